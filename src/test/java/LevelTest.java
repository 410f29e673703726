/*
 * Drives level 1 of the single shared game through the keys and the game loop, checking the state
 * each step leaves behind. The methods run in name order and each one starts where the last
 * stopped: a loads the level, b takes off and flies, c and d change the counters in flight and
 * then land, and e restarts and aborts from the pause menu. The enemy and land helpers are also
 * called by CombatTest and MissionTest. Positions are checked in 16-pixel tiles.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Jobs 6, 7, 13, 16 and 18 on level 1 of one running game, in order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTest {
    /**
     * Game actions, which Host.key turns into this device's key codes.
     */
    static final int RIGHT = Canvas.RIGHT, LEFT = Canvas.LEFT, UP = Canvas.UP, DOWN = Canvas.DOWN;

    /**
     * Returns the first aircraft that is not the player; the loop has no bound, so the level must
     * hold at least one such aircraft.
     */
    static Actor enemy(Game game) {
        for (int n = 0; ; n++) if (game.aircraft[n] != game.player) return game.aircraft[n];
    }

    @Test
    public void a_newGameLoadsLevelOne() throws Exception {
        Game game = Host.title();
        Host.press(-6);
        Host.press(-5);
        // Screen 4 comes before play, and the transition must start before the loop reaches screen
        // 2.
        assertEquals(4, game.screenState);
        Host.await(() -> game.transition == null || game.transition.progress > 0, 5000);
        Host.await(() -> game.screenState == 2, 20000);
        assertEquals(1, game.landings);
        assertEquals(64, game.stage.mapWidth);
        assertEquals(12, game.stage.mapHeight);
        Actor player = game.player;
        assertEquals(5, player.state);
        // The player starts in the middle of tile column 4: 4 * 16 + 8 = 72.
        assertEquals(4 * 16 + 8, player.baseX);
        // The frame's image height below baseY puts the wheels on the top of tile row 8, at y 128.
        assertEquals(8 * 16, player.baseY + player.animation.frames[player.frame].imageHeight);
        assertEquals(22, game.stage.layers[1].cells[4][8].sprite.sheetId);
        assertEquals(2, game.aircraftCount);
        assertEquals(15, enemy(game).state);
        // Level 1 holds the player and one enemy in the air, and four ground units.
        assertEquals(4, game.vehicleCount);
        Host.frames(1);
        assertNotNull(game.rocketIcon);
        // After one drawn frame the HUD caches match the counters: 3 lives and a full gun of 99.
        assertEquals(3, game.prevLives);
        assertEquals(99, game.prevGunAmmo);
    }

    @Test
    public void b_taxiTurnTakeOffAndFly() throws Exception {
        Game game = Host.start();
        Actor player = game.player;
        // Holding LEFT while parked turns the plane into state 6, shown with frame 6.
        Host.hold(Host.key(LEFT), () -> player.state == 6);
        assertEquals(6, player.frame);
        // Holding RIGHT takes it back to state 5, now with a rightward speed.
        Host.hold(Host.key(RIGHT), () -> player.state == 5 && player.speedX > 0);
        int startX = player.baseX;
        // The roll keeps going until frame 12, moving the plane right.
        Host.hold(Host.key(RIGHT), () -> player.frame == 12);
        assertTrue(player.baseX > startX);
        // UP at that speed lifts it into flight, state 1.
        Host.hold(Host.key(UP), () -> player.state == 1);
        assertFalse(player.landed);
        int groundY = player.baseY;
        Host.hold(Host.key(UP), () -> player.baseY < groundY - 40);
        int top = player.baseY;
        Host.hold(Host.key(DOWN), () -> player.baseY > top + 5);
        // Flying right, the camera settles a quarter width ahead and has scrolled past half a
        // screen.
        Host.await(() -> game.cameraOffsetX == game.camera.quarterWidth, 3000);
        assertTrue(game.camera.scrollX > game.camera.halfWidth);
        // LEFT in flight runs the turn through state 4 into state 2, which flies left.
        Host.hold(Host.key(LEFT), () -> player.state == 4);
        Host.await(() -> player.state == 2, 3000);
        int turnedX = player.baseX;
        Host.frames(3);
        assertTrue(player.baseX < turnedX);
        // Near the left edge the plane is steered back right, whatever the keys say.
        player.baseX = 20;
        Host.hold(Host.key(LEFT), () -> player.state == 3 || player.state == 1);
    }

    /**
     * Comes in over the runway flying right, one step nose down, levels out as the wheels touch and
     * stops: the plane lands where it touched, with no life lost.
     */
    static void land(Game game) throws Exception {
        // Starts in state 1 with frame 14 at tile column 6, 96 px, and 6 px above the runway top
        // at 128.
        Actor player = game.player;
        int lives = game.lives;
        player.state = 1;
        player.frame = 14;
        player.speedX = 1;
        player.speedY = 0;
        player.baseX = 6 * 16;
        player.baseY = 8 * 16 - 6;
        // DOWN is held only until speedY reaches 1, one step of descent.
        Host.hold(Host.key(DOWN), () -> player.speedY == 1);
        // hitBottom reaching 128 means the wheels are on the runway.
        Host.await(() -> player.hitBottom >= 8 * 16, 3000);
        int touchX = player.baseX;
        Host.hold(Host.key(RIGHT), () -> player.state == 5);
        assertTrue(player.landed);
        assertEquals(lives, game.lives);
        // The respawn point is taken from where the plane touched down, at most 3 px further on.
        assertTrue(game.respawnX >= touchX && game.respawnX <= touchX + 3);
        // Holding LEFT on the ground brakes to a stop.
        Host.hold(Host.key(LEFT), () -> player.speedX == 0);
    }

    @Test
    public void d_landOnRunwayRepairsAndReloads() throws Exception {
        Game game = Host.start();
        Actor player = game.player;
        // Damaged and short of ammunition.
        game.keyReleased(Host.key(LEFT));
        Host.frames(1);
        player.health = 50;
        game.gunAmmo = 20;
        land(game);
        // The gun is back to 99 while health is still rising, so the two refill separately.
        Host.await(() -> game.gunAmmo == 99, 20000);
        assertTrue(player.health > 50);
        Host.await(() -> player.health == 100, 20000);
    }

    @Test
    public void c_hudFollowsTheCounters() throws Exception {
        Game game = Host.start();
        game.player.health = 50;
        game.bombAmmo = 7;
        game.lives = 2;
        Host.frames(1);
        // With health 50 the bar shows level 5, one level for every 10 points.
        assertEquals(5, game.prevHealthLevel);
        int[] px = new int[2];
        // Reads pixels at x 5 and 6 of row 1: the first is red, the second black, so the bar stops
        // after level 5.
        game.healthBarIcon.getRGB(px, 0, 2, 5, 1, 2, 1);
        assertEquals(0xff0000, px[0] & 0xff0000);
        assertEquals(0, px[1] & 0xffffff);
        assertEquals(7, game.prevBombs);
        // With 7 bombs the pixel at x 15 of row 1 of the bomb icon is black.
        game.bombIcon.getRGB(px, 0, 2, 15, 1, 2, 1);
        assertEquals(0, px[0] & 0xffffff);
        assertEquals(2, game.prevLives);
        Actor enemy = enemy(game);
        enemy.baseX = game.player.baseX + 100;
        // An enemy 100 px ahead becomes the HUD's target.
        Host.await(() -> game.target == enemy, 3000);
        enemy.health = 30;
        Host.frames(1);
        // 30 health shows as level 3 on the target's bar.
        assertEquals(3, game.prevTargetHealthLevel);
    }

    @Test
    public void e_pauseMenuContinueRestartAbort() throws Exception {
        Game game = Host.start();
        Actor player = game.player;
        // Key -7 pauses into screen 3 with continue selected, and -5 resumes play.
        Host.press(-7);
        assertEquals(3, game.screenState);
        assertEquals("continue", game.menu.getSelectedValue());
        Host.press(-5);
        assertEquals(2, game.screenState);
        // Each change is undone by restart, which the asserts below check.
        game.gunAmmo = 5;
        game.lives = 1;
        game.vehicles[0].health = 0;
        player.baseX += 40;
        Host.press(-7);
        Host.press(Host.key(DOWN));
        assertEquals("restart", game.menu.getSelectedValue());
        Host.press(-5);
        assertEquals(2, game.screenState);
        assertEquals(4 * 16 + 8, player.baseX);
        assertEquals(5, player.state);
        assertEquals(99, game.gunAmmo);
        assertEquals(3, game.lives);
        assertEquals(15, enemy(game).state);
        assertEquals(15, game.vehicles[0].state);
        Host.press(-7);
        // UP from continue lands on abort, so the selection wraps from the top to the last item.
        Host.press(Host.key(UP));
        assertEquals("abort", game.menu.getSelectedValue());
        Host.press(-5);
        Host.await(() -> game.screenState == 0, 10000);
        // Abort returns to the title and drops the level.
        assertNull(game.stage);
    }
}
