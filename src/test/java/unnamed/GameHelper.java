package unnamed;

import ajmario.SpriteTest;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.After;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in the emulator once, as the phone does, and plays games on it: the game
 * loop runs on its own thread at its own pace, so the helpers wait for what it does.
 */
public abstract class GameHelper {

    static SpriteTest midlet;
    GameScreen game;

    @BeforeClass
    public static void startMidlet() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] { "--rms", "memory", "--device", "device/device.xml", "--appclassloader", "system", "ajmario.SpriteTest" });
            midlet = (SpriteTest) MIDletBridge.getCurrentMIDlet();
        }
        midlet.soundEnabled = false;
    }

    /** Starts a new game from the menu, on the given level by the title-screen code's level. */
    GameScreen play(int level) throws Exception {
        midlet.cheatLevel = level == 1 ? 0 : level;
        final Object before = Display.getDisplay(midlet).getCurrent();
        midlet.menu.commandAction(midlet.menu.newGameCommand, midlet.menu);
        waitFor(new Check() {
            public boolean done() {
                return Display.getDisplay(midlet).getCurrent() != before
                        && Display.getDisplay(midlet).getCurrent() instanceof GameScreen;
            }
        });
        game = (GameScreen) Display.getDisplay(midlet).getCurrent();
        waitFor(new Check() {
            public boolean done() {
                return game.gameThread != null;
            }
        });
        return game;
    }

    @After
    public void endGame() {
        if (game != null) {
            game.gameThread.interrupt();
        }
    }

    void press(int action) {
        game.keyPressed(game.getKeyCode(action));
    }

    void release() {
        game.keyReleased(game.getKeyCode(Canvas.FIRE));
    }

    /** Stands the player at a pixel position of the screen. */
    void put(int x, int y) {
        Player2 player = game.player;
        player.anchorX = x;
        player.posY = y;
        player.jumpStartY = y;
        player.setPosition(x, y);
    }

    interface Check {
        boolean done();
    }

    static void waitFor(Check check) throws InterruptedException {
        for (int tries = 0; tries < 600 && !check.done(); tries++) {
            Thread.sleep(20);
        }
        if (!check.done()) {
            throw new AssertionError("the game never got there");
        }
    }

    static void frames(int count) throws InterruptedException {
        Thread.sleep(count * 100L);
    }
}
