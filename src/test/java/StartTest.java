/*
 * Checks that the game starts on screen state 8 with a white background, still shows it after ten
 * frames, then reaches state 0 with black once frames pass five seconds.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void firstSplashThenTitle() throws Exception {
        Game game = Host.start();
        assertEquals(8, game.screenState);
        assertEquals(0xffffff, game.backgroundColor);
        Host.frames(10);
        assertEquals(8, game.screenState);
        Host.await(() -> game.screenState == 0, 8000);
        // The splash lasted longer than 5000, counted as frames times Game.MSPF.
        assertTrue(game.frameCount * Game.MSPF > 5000);
        assertEquals(0x000000, game.backgroundColor);
        System.out.println("size " + game.screenWidth + "x" + game.screenHeight + " splash " + game.splashImage);
    }
}
