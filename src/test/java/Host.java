import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the Spitfire MIDlet once per test JVM in MicroEmulator's headless host and drives its
// running Game with keys and the game loop.
class Host {
    static Spitfire midlet;
    static Game game;

    static synchronized Game start() throws Exception {
        if (game != null) return game;
        System.setProperty("java.awt.headless", "true");
        Thread host = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Spitfire"}));
        host.setDaemon(true);
        host.start();
        long end = System.currentTimeMillis() + 20000;
        while (!(MIDletBridge.getCurrentMIDlet() instanceof Spitfire) || ((Spitfire) MIDletBridge.getCurrentMIDlet()).canvas == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the host did not start Spitfire");
            Thread.sleep(20);
        }
        midlet = (Spitfire) MIDletBridge.getCurrentMIDlet();
        game = midlet.canvas;
        return game;
    }

    /** Skips the first splash's five seconds and waits for the title. */
    static Game title() throws Exception {
        start();
        if (game.screenState == 8) game.frameCount = 40;
        await(() -> game.screenState == 0, 5000);
        return game;
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void await(Condition c, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }

    /** Waits for n more frames of the game loop to be done. */
    static void frames(int n) throws Exception {
        long target = game.frameCount + n;
        await(() -> game.frameCount >= target, n * 400L + 2000);
        idle();
    }

    /**
     * Waits for the pause between two frames of the loop, so that fields the test sets next are not
     * overwritten by a frame in progress.
     */
    static void idle() throws Exception {
        await(() -> {
            long since = System.currentTimeMillis() - game.lastFrameTime;
            return since >= 60 && since < 110;
        }, 2000);
    }

    /** Holds a key for two frames of the loop, as a person does, then releases it. */
    static void press(int keyCode) throws Exception {
        game.keyPressed(keyCode);
        frames(2);
        game.keyReleased(keyCode);
        frames(1);
    }

    /** Chooses NEW GAME on the title and waits for level 1 to be in play. */
    static Game newGame() throws Exception {
        title();
        press(-6);
        press(-5);
        await(() -> game.screenState == 2, 20000);
        return game;
    }

    /** Holds a key until the condition holds, then releases it. */
    static void hold(int keyCode, Condition until) throws Exception {
        game.keyPressed(keyCode);
        try {
            await(until, 20000);
        } finally {
            game.keyReleased(keyCode);
        }
    }

    static int key(int gameAction) {
        return game.getKeyCode(gameAction);
    }
}
