import static org.junit.Assert.*;

import org.junit.Test;

// The geometry and pool rules that the combat jobs rest on, on the running game's own methods.
public class RulesTest {
    @Test
    public void rectanglesAndPointsIncludeTheirEdges() throws Exception {
        Game game = Host.start();
        assertTrue(game.rectsOverlap(0, 0, 10, 10, 10, 10, 20, 20));
        assertFalse(game.rectsOverlap(0, 0, 10, 10, 11, 0, 20, 10));
        assertFalse(game.rectsOverlap(11, 0, 20, 10, 0, 0, 10, 10));
        assertFalse(game.rectsOverlap(0, 0, 10, 10, 0, 11, 10, 20));
        assertFalse(game.rectsOverlap(0, 11, 10, 20, 0, 0, 10, 10));
        assertTrue(game.pointInRect(0, 0, 10, 10, 10, 0));
        assertTrue(game.pointInRect(0, 0, 10, 10, 0, 10));
        assertFalse(game.pointInRect(0, 0, 10, 10, -1, 5));
        assertFalse(game.pointInRect(0, 0, 10, 10, 5, 11));
    }

    @Test
    public void bulletsAimInFixedPointAndShareARing() throws Exception {
        Game game = Host.start();
        game.bullets = new Sprite[] {new Sprite(), new Sprite()};
        game.nextBulletSlot = 0;
        game.fireBullet(100, 50, 130, 50, 3, 60, 2, 15, null, true);
        Sprite shot = game.bullets[0];
        // 3 px a frame along a 30 px aim: 3 / 30 in 16.16 is 6553 a pixel of distance.
        assertEquals(30L * 6553, shot.dirX);
        assertEquals(0L, shot.dirY);
        assertEquals((100L << 16) + 2 * shot.dirX, shot.fixedX);
        assertEquals(50L << 16, shot.fixedY);
        assertEquals(15, shot.damage);
        assertEquals(60, shot.timerB);
        assertTrue(shot.blocked);
        // The octagonal distance: 40 + 30 - 30 / 2 = 55 for a 40 by 30 aim.
        game.fireBullet(0, 0, 40, -30, 5, 50, 0, 10, null, false);
        long step = (5L << 32) / (55L << 16);
        assertEquals(40 * step, game.bullets[1].dirX);
        assertEquals(-30 * step, game.bullets[1].dirY);
        assertEquals(0, game.nextBulletSlot);
        // A busy slot drops the shot, and so does a target on the start point.
        game.fireBullet(0, 0, 10, 0, 5, 50, 0, 10, null, false);
        assertEquals(30L * 6553, game.bullets[0].dirX);
        game.bullets[0].visible = false;
        game.fireBullet(7, 7, 7, 7, 5, 50, 0, 10, null, false);
        assertFalse(game.bullets[0].visible);
    }

    @Test
    public void sparksFillTheRingAndSmokeNeverOverwrites() throws Exception {
        Game game = Host.start();
        game.sparks = new Particle[] {new Particle(), new Particle(), new Particle()};
        game.nextSparkSlot = 0;
        game.spawnSparks(50, 60, 0, 0, 2, 4, 1, -1, (byte) 1);
        assertTrue(game.sparks[0].active && game.sparks[1].active);
        assertEquals(50, game.sparks[0].startX);
        assertEquals(4, game.sparks[0].maxAge);
        assertEquals(2, game.nextSparkSlot);
        // Explosions wrap round and overwrite; smoke stops at the first live slot.
        game.spawnSparks(10, 10, 5, 3, 2, 2, 0, 0, (byte) 1);
        assertEquals(1, game.nextSparkSlot);
        assertEquals(1, game.sparks[0].type);
        assertTrue(Math.abs(game.sparks[0].startX - 10) < 5);
        assertTrue(game.sparks[0].step <= 0 && game.sparks[0].step > -3);
        game.spawnSparks(90, 90, 0, 0, 1, 2, 0, -1, (byte) 0);
        assertEquals(1, game.nextSparkSlot);
        assertEquals(1, game.sparks[1].type);
        game.sparks[1].active = false;
        game.spawnSparks(90, 90, 0, 0, 3, 2, 0, -1, (byte) 0);
        assertEquals(0, game.sparks[1].type);
        assertEquals(2, game.nextSparkSlot);
    }
}
