import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Jobs 8 to 12 on level 1 of one running game, in order. Each test arranges the world through the
// game's own fields; the action and its result go through the keys and the game loop.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CombatTest {
    static Game game;
    static Actor player;

    /** Puts the player in level flight at (x, y) with the given speed, no keys held. */
    static void fly(int x, int y, int speed) throws Exception {
        if (game == null) {
            game = Host.newGame();
            player = game.player;
        }
        Host.idle();
        player.state = (byte) (speed < 0 ? 2 : 1);
        player.frame = (byte) (speed < 0 ? 20 : 14);
        player.landed = false;
        player.speedX = (byte) speed;
        player.speedY = 0;
        player.baseX = x;
        player.baseY = y;
        player.health = 100;
    }

    /** Puts the level's first Messerschmitt at (x, y), flying left at no speed, unhurt. */
    static Actor enemyAt(int x, int y) throws Exception {
        Actor enemy = LevelTest.enemy(game);
        Host.idle();
        enemy.state = 2;
        enemy.frame = 20;
        enemy.baseX = x;
        enemy.baseY = y;
        enemy.speedX = 0;
        enemy.speedY = 0;
        enemy.health = 100;
        return enemy;
    }

    static Vehicle unit(int sheetId) {
        for (int n = 0; ; n++) if (game.vehicles[n].sprite.sheetId == sheetId) return game.vehicles[n];
    }

    @Test
    public void a_gunBurstsHitAndShootDown() throws Exception {
        fly(300, 60, 0);
        Actor enemy = enemyAt(330, 60);
        // The gun's refire countdown runs only in flight.
        Host.frames(6);
        enemy.baseX = 330;
        enemy.baseY = 60;
        Host.press(javax.microedition.lcdui.Canvas.KEY_NUM5);
        Host.await(() -> player.shotTimer == 0, 3000);
        assertEquals(98, game.gunAmmo);
        Host.await(() -> {
            enemy.baseY = 60;
            return enemy.health < 100;
        }, 3000);
        enemy.health = 10;
        // The next burst waits for the gun's refire countdown.
        Host.frames(10);
        enemy.baseX = player.baseX + 30;
        enemy.baseY = player.baseY;
        Host.press(javax.microedition.lcdui.Canvas.KEY_NUM5);
        Host.await(() -> {
            if (enemy.health > 0) enemy.baseY = player.baseY;
            return enemy.state == 9 || enemy.state == 10;
        }, 3000);
        player.baseY = 10;
        Host.await(() -> enemy.state == 11 || enemy.state == 12, 10000);
        Host.await(() -> enemy.state == 14, 10000);
    }

    /**
     * Holds the unit still and puts the player 16 px above it at x; set again until a frame of the
     * loop has kept it, since the loop writes the same fields.
     */
    static void over(Vehicle unit, int x) throws Exception {
        Host.await(() -> {
            Host.idle();
            unit.move = 0;
            unit.moveTimer = 120;
            player.baseX = x;
            player.baseY = unit.top - 16;
            Host.frames(1);
            return player.baseX == x && player.baseY == unit.top - 16 && unit.moveTimer > 100;
        }, 5000);
    }

    @Test
    public void b_bombsDestroyGroundUnits() throws Exception {
        fly(200, 60, 0);
        Vehicle tank = unit(6);
        over(tank, tank.x);
        Host.press(javax.microedition.lcdui.Canvas.KEY_NUM1);
        assertTrue(game.bomber.visible);
        Host.press(javax.microedition.lcdui.Canvas.KEY_NUM1);
        assertEquals(9, game.bombAmmo);
        Host.await(() -> tank.state == 14, 5000);
        assertEquals(5, tank.frame);
        // A near miss beside a soldier.
        Vehicle soldier = unit(28);
        Host.await(() -> !game.bomber.visible, 5000);
        over(soldier, soldier.x + soldier.right - soldier.left + 3);
        Host.press(javax.microedition.lcdui.Canvas.KEY_NUM1);
        assertEquals(8, game.bombAmmo);
        Host.await(() -> !game.bomber.visible, 5000);
        Host.await(() -> soldier.state == 14, 2000);
        assertEquals(7, soldier.frame);
    }

    @Test
    public void c_rocketLocksAndHits() throws Exception {
        fly(300, 50, 1);
        Actor enemy = enemyAt(420, 50);
        Host.frames(2);
        // Both planes are held in place while the reticle homes in; a lock lost before the second
        // press is searched for again.
        for (int tries = 0; game.rocketAmmo == 3; tries++) {
            assertTrue(tries < 5);
            if (!game.reticle.visible) Host.press(javax.microedition.lcdui.Canvas.KEY_NUM3);
            assertTrue(game.reticle.visible);
            Host.await(() -> {
                enemyAt(420, 50);
                player.baseX = 300;
                player.health = 100;
                return game.reticle.locked || !game.reticle.visible;
            }, 15000);
            if (game.reticle.locked) {
                assertSame(enemy, game.reticle.target);
                Host.press(javax.microedition.lcdui.Canvas.KEY_NUM3);
            }
        }
        assertEquals(2, game.rocketAmmo);
        assertFalse(game.reticle.visible);
        Sprite missile = game.playerMissile;
        assertNotNull(missile);
        Host.await(() -> game.playerMissile == null || game.cameraTargetX == missile.x, 2000);
        // The target is held in level flight until the missile reaches it.
        Host.await(() -> {
            enemy.state = 2;
            enemy.frame = 20;
            enemy.speedX = 0;
            enemy.speedY = 0;
            enemy.baseX = 420;
            enemy.baseY = 50;
            player.health = 100;
            return game.rescuing || game.playerMissile == null;
        }, 5000);
        assertTrue(enemy.health < 100);
        assertEquals(game.rescueX, game.cameraTargetX);
    }

    /** Waits for the next shot, which takes the next bullet slot, and checks it is aimed at the player. */
    static void shoots() throws Exception {
        int slot = game.nextBulletSlot;
        Host.await(() -> game.nextBulletSlot != slot, 2000);
        assertSame(player, game.bullets[slot].target);
    }

    static int shotsAtPlayer() {
        int count = 0;
        for (Sprite s : game.bullets) if (s.visible && s.target == player) count++;
        return count;
    }

    @Test
    public void d_enemiesWakeFlyAndFightBack() throws Exception {
        fly(300, 60, 0);
        Actor enemy = enemyAt(800, 60);
        enemy.state = 15;
        Host.frames(2);
        assertEquals(15, enemy.state);
        enemy.baseX = 360;
        Host.await(() -> enemy.state != 15, 2000);
        Host.await(() -> shotsAtPlayer() > 0, 10000);
        // Above the enemy, so that a chase climbs after the player rather than holding level.
        Host.idle();
        player.baseY = 30;
        int x = enemy.baseX, y = enemy.baseY;
        Host.await(() -> enemy.baseX != x || enemy.baseY != y, 5000);
        Host.idle();
        enemy.state = 14;
        player.health = 100;
        Vehicle bunker = unit(26);
        bunker.state = 14;
        Vehicle tank = unit(6);
        tank.state = 15;
        tank.health = 100;
        tank.x = tank.startX;
        tank.move = 1;
        tank.moveTimer = 100;
        player.baseX = tank.x;
        player.baseY = 40;
        Host.frames(3);
        assertTrue(tank.x < tank.startX);
        // Where the ground ahead ends, the tank turns around.
        Cell[][] ground = game.stage.layers[1].cells;
        int edge = (tank.x - 8) / 16, below = tank.y / 16 + 1;
        Cell left = ground[edge - 1][below], ahead = ground[edge][below];
        ground[edge - 1][below] = null;
        ground[edge][below] = null;
        Host.await(() -> tank.move == 2, 2000);
        ground[edge - 1][below] = left;
        ground[edge][below] = ahead;
        // Once the sky is clear, the tank, then the bunker, is the only one left that shoots.
        Host.await(() -> shotsAtPlayer() == 0, 10000);
        Host.idle();
        tank.move = 3;
        tank.moveTimer = 11;
        shoots();
        Host.idle();
        tank.state = 14;
        player.baseX = bunker.x + 100;
        Host.await(() -> shotsAtPlayer() == 0, 10000);
        Host.idle();
        bunker.state = 15;
        bunker.fireTimer = 1;
        shoots();
        Host.idle();
        bunker.state = 14;
        Vehicle launcher = unit(27);
        player.baseX = launcher.x + 60;
        launcher.frame = 0;
        launcher.fireTimer = 1;
        Host.await(() -> game.targetWarning, 3000);
        assertEquals(1, launcher.frame);
        Sprite missile = null;
        for (Sprite m : game.missiles) if (m.visible && m.target == player) missile = m;
        assertEquals(2, missile.kind);
        Sprite homing = missile;
        // Up to the player's height, then it turns towards the player.
        Host.await(() -> homing.kind != 2 || !homing.visible, 10000);
        assertEquals(1, homing.kind);
        assertTrue(homing.y <= player.baseY);
    }

    @Test
    public void e_damageSmokeCrashRespawnAndMissionFailed() throws Exception {
        Vehicle launcher = unit(27);
        fly(launcher.x + 4, 60, 0);
        game.lives = 2;
        launcher.state = 15;
        launcher.health = 100;
        launcher.frame = 0;
        launcher.fireTimer = 1;
        Host.await(() -> player.health < 100, 10000);
        launcher.state = 14;
        Host.await(() -> {
            for (Particle p : game.sparks) if (p.active && p.type == 0 && Math.abs(p.startX - player.baseX) < 6) return true;
            return false;
        }, 10000);
        Host.hold(Host.key(javax.microedition.lcdui.Canvas.DOWN), () -> player.health == 0);
        Host.await(() -> player.state == 11 || player.state == 12, 5000);
        Host.await(() -> player.state == 5, 10000);
        assertEquals(1, game.lives);
        assertEquals(game.respawnX, player.baseX);
        assertEquals(100, player.health);
        fly(200, 60, 1);
        Host.hold(Host.key(javax.microedition.lcdui.Canvas.DOWN), () -> player.health == 0);
        Host.await(() -> game.screenState == 5, 15000);
        assertNotNull(game.missionImage);
        Host.press(-6);
        Host.await(() -> game.screenState == 2, 20000);
        assertEquals(3, game.lives);
        assertEquals(1, game.landings);
        assertEquals(5, game.player.state);
    }
}
