/*
 * Runs the mission cycle on the shared game: a level is cleared, the mission ends, landings is
 * saved, and the next level or the end screens follow. Tests run in name order and each carries on
 * from the last, ending with RESUME loading the count saved by the one before it.
 */
import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Jobs 14, 15 and 17 on one running game, in order: the mission cycle and RESUME.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MissionTest {
    /** Destroys every enemy of the level in play; the player waits stopped on the runway. */
    static void destroyEnemies(Game game) {
        // State 14 is what a shot-down enemy ends in, so setting it counts as destroyed.
        for (int n = 0; n < game.aircraftCount; n++) if (game.aircraft[n] != game.player) game.aircraft[n].state = 14;
        for (int n = 0; n < game.vehicleCount; n++) game.vehicles[n].state = 14;
    }

    @Test
    public void a_missionCompleteSavesAndLoadsNextLevel() throws Exception {
        Game game = Host.newGame();
        // Airborne when the last enemy goes down: the mission waits for the landing.
        game.player.state = 1;
        game.player.frame = 14;
        game.player.landed = false;
        game.player.baseY -= 40;
        destroyEnemies(game);
        Host.await(() -> game.allDestroyed, 3000);
        Host.frames(2);
        // allDestroyed alone does not end the mission: play goes on.
        assertEquals(2, game.screenState);
        LevelTest.land(game);
        Host.await(() -> game.screenState == 6, 10000);
        // Landing ends the mission, screen 6, and raises landings from 1 to 2.
        assertEquals(2, game.landings);
        assertNotNull(game.completeImage);
        // Clearing the count and reading it back shows the 2 was saved.
        game.landings = 0;
        assertTrue(game.loadLandings());
        assertEquals(2, game.landings);
        Host.press(-5);
        Host.await(() -> game.screenState == 2, 20000);
        assertEquals(64, game.stage.mapWidth);
        // The next level holds the player and two enemies.
        assertEquals(3, game.aircraftCount);
        assertFalse(game.allDestroyed);
    }

    @Test
    public void b_sixthMissionWinsTheGame() throws Exception {
        Game game = Host.start();
        // The player is parked after the last landing, so clearing level 6 ends the mission at
        // once.
        game.landings = 6;
        destroyEnemies(game);
        Host.await(() -> game.screenState == 6, 10000);
        assertEquals(7, game.landings);
        Host.press(-5);
        // Screen 7 shows the game-over image, and -5 from there returns to the title.
        Host.await(() -> game.screenState == 7, 10000);
        assertNotNull(game.gameOverImage);
        Host.press(-5);
        Host.await(() -> game.screenState == 0, 10000);
        // The saved count stops at the sixth mission.
        assertTrue(game.loadLandings());
        assertEquals(6, game.landings);
    }

    @Test
    public void c_resumeLoadsTheSavedMission() throws Exception {
        Game game = Host.title();
        // A nonzero landing count makes the menu show RESUME second.
        game.landings = 1;
        Host.press(-6);
        assertEquals("NEW GAME|RESUME|HELP|ABOUT|EXIT GAME|CANCEL|", MenuTest.labels(game.menu));
        Host.press(Host.key(javax.microedition.lcdui.Canvas.DOWN));
        assertEquals("resume", game.menu.getSelectedValue());
        Host.press(-5);
        Host.await(() -> game.screenState == 2, 20000);
        // RESUME replaces the count with the saved 6 and loads that level: 80 tiles wide with five
        // aircraft.
        assertEquals(6, game.landings);
        assertEquals(80, game.stage.mapWidth);
        assertEquals(5, game.aircraftCount);
    }
}
