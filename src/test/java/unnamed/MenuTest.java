/*
 * Drives the menu canvas and the settings list by calling their key and command handlers directly
 * on the one MIDlet shared by every test class. Tests run in name order, and the exit test's name
 * sorts last. Settings changed by a test are put back, because later classes use the same MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

// Exit ends the MIDlet, so it runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends GameHelper {

    private Object current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    @Test
    public void infoShowsTheCreditsAndAnyKeyClosesThem() {
        MenuCanvas menu = midlet.menu;
        // Any key ends the credits screen; LEFT stands in for all of them here.
        menu.commandAction(menu.infoCommand, menu);
        assertTrue(menu.showingCredits);
        menu.keyPressed(menu.getKeyCode(Canvas.LEFT));
        assertFalse(menu.showingCredits);
    }

    @Test
    public void settingsApplyTheirChoicesAndGoBackToTheMenu() throws Exception {
        MenuCanvas menu = midlet.menu;
        menu.commandAction(menu.settingsCommand, menu);
        final List settings = midlet.settings;
        // The test waits until the display really shows the settings list, and only then changes
        // it.
        waitFor(new Check() {
            public boolean done() {
                return current() == settings;
            }
        });
        assertEquals(3, settings.size());
        // Only the third choice, the colour background, is ticked. OK copies all three flags into
        // the MIDlet and shows the menu again.
        settings.setSelectedFlags(new boolean[] { false, false, true });
        midlet.commandAction(midlet.okCommand, settings);
        assertFalse(midlet.vibrationEnabled);
        assertTrue(midlet.colorBackground);
        waitFor(new Check() {
            public boolean done() {
                return current() == midlet.menu;
            }
        });
        // Restores the defaults, because the static MIDlet outlives this test.
        midlet.vibrationEnabled = true;
        midlet.colorBackground = false;
    }

    @Test
    public void theTitleCodeStartsOnTheThirdLevelAndTheRedKeyGoesBack() throws Exception {
        MenuCanvas menu = midlet.menu;
        // UP, RIGHT, DOWN and then FIRE on the title screen set cheatLevel to 3.
        menu.keyPressed(menu.getKeyCode(Canvas.UP));
        menu.keyPressed(menu.getKeyCode(Canvas.RIGHT));
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        assertEquals(3, midlet.cheatLevel);
        play(3);
        // levelIndex counts from 0, so the third level is 2.
        assertEquals(2, game.levelIndex);
        assertTrue(menu.loading);
        // Key code -12 stops the game loop. SpriteTest.showMenu then clears the menu's loading
        // flag and brings the menu back.
        game.keyPressed(-12);
        assertFalse(game.running);
        assertFalse(menu.loading);
        waitFor(new Check() {
            public boolean done() {
                return current() == midlet.menu;
            }
        });
    }

    @Test
    public void aWrongKeyBreaksTheTitleCode() {
        MenuCanvas menu = midlet.menu;
        midlet.cheatLevel = 0;
        // The same keys with RIGHT and DOWN swapped leave cheatLevel at 0.
        menu.keyPressed(menu.getKeyCode(Canvas.UP));
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        menu.keyPressed(menu.getKeyCode(Canvas.RIGHT));
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        assertEquals(0, midlet.cheatLevel);
    }

    @Test
    public void zzExitEndsTheMidlet() throws Exception {
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        midlet.menu.commandAction(midlet.menu.exitCommand, midlet.menu);
        // After the Exit command the emulator no longer reports this MIDlet as the current one.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
