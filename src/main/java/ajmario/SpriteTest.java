package ajmario;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;
import unnamed.MenuCanvas;
import unnamed.Strings;

/**
 * The MIDlet: holds the settings and moves between the menu, the settings list and the game.
 */
public class SpriteTest extends MIDlet implements CommandListener {

    public boolean soundEnabled = true;
    public boolean vibrationEnabled = true;
    // Off: levels show their background image; on: the plain colour of BackgroundLayer.
    public boolean colorBackground = false;
    public boolean actionEnabled = false;
    // The level the title-screen code starts the game on; 0 when it was not entered.
    public int cheatLevel = 0;

    public MenuCanvas menu;
    public List settings;
    public Command okCommand = new Command("OK", Command.OK, 0);

    protected void startApp() {
        if (menu == null) {
            menu = new MenuCanvas(this);
            menu.addMenuCommands();
        }
        Display.getDisplay(this).setCurrent(menu);
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void startGame() {
        GameScreen game = new GameScreen(this);
        game.loadAssets();
        game.startLevel(cheatLevel > 0 ? cheatLevel : 1);
        Display.getDisplay(this).setCurrent(game);
    }

    public void showSettings() {
        settings = new List(Strings.SETTINGS_TEXT_CS, Choice.MULTIPLE, new String[] {
                Strings.SOUND_TEXT_CS, Strings.VIBRATION_TEXT_CS, Strings.BACKGROUND_OFF_TEXT_CS }, null);
        settings.setSelectedFlags(new boolean[] { soundEnabled, vibrationEnabled, colorBackground });
        settings.addCommand(okCommand);
        settings.setCommandListener(this);
        Display.getDisplay(this).setCurrent(settings);
    }

    public void showMenu() {
        menu.loading = false;
        menu.addMenuCommands();
        Display.getDisplay(this).setCurrent(menu);
    }

    // The settings list's command: applies the three choices and goes back to the menu.
    public void commandAction(Command c, Displayable s) {
        boolean[] flags = new boolean[3];
        settings.getSelectedFlags(flags);
        soundEnabled = flags[0];
        vibrationEnabled = flags[1];
        colorBackground = flags[2];
        showMenu();
    }
}
