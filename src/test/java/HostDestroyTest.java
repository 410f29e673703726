/*
 * Destroys the running MIDlet through MicroEmulator's bridge, as the host would, and checks that
 * the game loop stops.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class HostDestroyTest {
    @Test
    public void hostDestroyAppStopsLoop() throws Exception {
        Game game = Host.title();
        MIDletBridge.getMIDletAccess(Host.midlet).destroyApp(true);
        assertTrue(game.stopped);
        // Lets any frame already under way finish before the count is sampled.
        Thread.sleep(300);
        long frames = game.frameCount;
        Thread.sleep(500);
        assertEquals(frames, game.frameCount);
        assertNotSame(Host.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
