/*
 * Title screen canvas that paints the splash image, a loading screen or a credits band depending
 * on two flags. It also plays the splash music, which follows the midlet's sound setting on each
 * repaint. Its four commands go to the midlet: exit, settings, a credits toggle, and new game,
 * which first forces the loading screen to paint and stops the music, then calls startGame. Key
 * presses advance a four-key sequence and close the credits.
 */
package unnamed;

import ajmario.SpriteTest;

import com.siemens.mp.media.Manager;
import com.siemens.mp.media.MediaException;
import com.siemens.mp.media.Player;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas implements CommandListener {

	// labels

	public static final String EXIT_LABEL = Strings.EXIT_TEXT_CS;

	public static final String NEW_GAME_LABEL = Strings.NEW_GAME_TEXT_CS;

	public static final String SETTINGS_LABEL = Strings.SETTINGS_TEXT_CS;

	public static final String INFO_LABEL = Strings.AUTHOR_INFO_TEXT_CS;

	public Command newGameCommand;

	public Command exitCommand;

	public Command infoCommand;

	public Command settingsCommand;

	public SpriteTest midlet;

	public Image splashImage = null;

	public Image loadingImage = null;

	public boolean loading = false;

	/**
	 * Progress from 0 to 3 through the UP, RIGHT, DOWN, FIRE sequence handled in keyPressed.
	 */
	public int keySequence = 0;

	public boolean showingCredits = false;

	public Player music;

	public MenuCanvas(SpriteTest midlet)

	{

		newGameCommand = new Command(NEW_GAME_LABEL, Command.SCREEN, 0);

		exitCommand = new Command(EXIT_LABEL, Command.SCREEN, 0);

		infoCommand = new Command(INFO_LABEL, Command.SCREEN, 0);

		settingsCommand = new Command(SETTINGS_LABEL, Command.SCREEN, 0);

		// If either image fails to load, the exception is swallowed and the field stays null.
		try {
			splashImage = Image.createImage("/images/splash.png");

			loadingImage = Image.createImage("/images/load.png");

		} catch (Exception e) {
		}

		this.midlet = midlet;

		// this Canvas handles its own commands

		setCommandListener(this);

		try {
			// setLoopCount(2) plays the tune twice per start. If creation throws, music stays
			// null.
			music = Manager.createPlayer(this.getClass().getResourceAsStream(

					"/audio/splash.mid"), "audio/x-mid");

			music.setLoopCount(2);

		} catch (IOException ioe) {
		} catch (MediaException me) {
		}
	}

	public void addMenuCommands() {

		addCommand(newGameCommand);

		addCommand(settingsCommand);

		addCommand(infoCommand);

		addCommand(exitCommand);

	}

	/**
	 * New game calls this so the loading screen shows no menu commands.
	 */
	public void removeMenuCommands() {

		removeCommand(newGameCommand);

		removeCommand(settingsCommand);

		removeCommand(infoCommand);

		removeCommand(exitCommand);

	}

	public void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.drawImage(splashImage, getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);

		g.setColor(0, 0, 0);

		// The loading screen paints over the splash drawn above and clears showingCredits, so the
		// credits block below is skipped.
		if (loading) {
			showingCredits = false;
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 255, 255);
			g.drawImage(loadingImage, getWidth() / 2, getHeight() / 2,
					Graphics.VCENTER | Graphics.HCENTER);
		}

		if (showingCredits) {

			g.setColor(0, 0, 150);

			// The band covers the top 53 pixels, and the four text lines sit at y = 1, 14, 27 and
			// 40, 13 pixels apart.
			g.fillRect(0, 0, getWidth(), 53);

			g.setColor(255, 255, 0);

			g.drawString(Strings.VERSION_PREFIX_TEXT_CS + "1.03", getWidth() / 2, 1,
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(255, 255, 255);

			g.drawString("Example Games 2003-04", getWidth() / 2, 14, Graphics.TOP
					| Graphics.HCENTER);

			g.drawString("studio.example", getWidth() / 2, 27, Graphics.TOP
					| Graphics.HCENTER);

			g.drawString(Strings.WEBSITE_TEXT, getWidth() / 2, 40, Graphics.TOP
					| Graphics.HCENTER);

		}
		// Music follows midlet.soundEnabled on every repaint, so a settings change applies at the
		// next paint; any failure is ignored.
		try {
			if (!midlet.soundEnabled)
				music.stop();
			else
				music.start();
		} catch (Exception e) {
		}
	}

	/**
	 * UP, RIGHT, DOWN, FIRE in that order sets cheatLevel 3. One of these out of order resets the
	 * sequence, and other actions leave it alone. Any key closes the credits.
	 */
	public void keyPressed(int keyCode) {

		switch (getGameAction(keyCode))

		{

		case Canvas.UP:

			if (keySequence == 0) {

				keySequence = 1;

			} else {

				keySequence = 0;

			}

			break;

		case Canvas.RIGHT:

			if (keySequence == 1) {

				keySequence = 2;

			} else {

				keySequence = 0;

			}

			break;

		case Canvas.DOWN:

			if (keySequence == 2) {

				keySequence = 3;

			} else {

				keySequence = 0;

			}

			break;

		case Canvas.FIRE:

			if (keySequence == 3) {

				midlet.cheatLevel = 3;

				keySequence = 0;

			} else {

				keySequence = 0;

			}

			break;

		}

		if (showingCredits) {

			showingCredits = false;

			repaint();

		}

	}

	public void commandAction(Command c, Displayable s) {

		String label = c.getLabel();

		// Labels are compared by reference with the same constants the commands were created from.
		if (label == EXIT_LABEL) {

			midlet.destroyApp(false);

		} else if (label == NEW_GAME_LABEL) {

			// repaint followed by serviceRepaints waits until the loading screen has been painted
			// before startGame runs.
			loading = true;

			removeMenuCommands();
			repaint();
			serviceRepaints();
			try {
				// The forced paint just above restarts the music when sound is on, so it has to be
				// stopped after that paint.
				music.stop();
			} catch (Exception q) {
			}
			midlet.startGame();

		} else if (label == INFO_LABEL) {

			// Toggles the credits; keyPressed also closes them.
			showingCredits = !showingCredits;

			repaint();

		} else if (label == SETTINGS_LABEL) {

			midlet.showSettings();

		}

	}
}
