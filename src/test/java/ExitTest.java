/*
 * Opens the main menu, picks EXIT GAME and confirms it with key -5, then checks that the loop has
 * stopped, the host has moved on to another MIDlet and no further frames run.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitGameEndsLoopAndDestroysMidlet() throws Exception {
        Game game = MenuTest.openMenu();
        MenuTest.selectItem(game, "exit");
        game.keyPressed(-5);
        Host.await(() -> game.stopped, 3000);
        // The host's launcher replaces a destroyed MIDlet.
        Host.await(() -> MIDletBridge.getCurrentMIDlet() != Host.midlet, 3000);
        // Two reads of frameCount half a second apart must match.
        long frames = game.frameCount;
        Thread.sleep(500);
        assertEquals(frames, game.frameCount);
    }
}
