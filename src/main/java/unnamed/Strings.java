package unnamed;

/**
 * Menu and info labels. Each English field has a localized partner (suffixed _CS), and
 * MenuCanvas builds its commands and credits from the localized ones.
 */
public class Strings {

	public static String EXIT_TEXT = "Exit";
	public static String EXIT_TEXT_CS = "Konec";

	public static String START_GAME_TEXT = "Start Game";
	public static String NEW_GAME_TEXT_CS = "Nová hra";

	public static String OPTIONS_TEXT = "Options";
	public static String SETTINGS_TEXT_CS = "Nastavení";

	public static String ABOUT_TEXT = "About";
	public static String AUTHOR_INFO_TEXT_CS = "Info Autor";

	public static String AUDIO_TEXT = "Audio";
	public static String SOUND_TEXT_CS = "Zvuk";

	public static String VIBRA_TEXT = "Vibra";
	public static String VIBRATION_TEXT_CS = "Vibrace";

	public static String NO_BACKGROUNDS_TEXT = "No Backgrounds";
	public static String BACKGROUND_OFF_TEXT_CS = "Vypnout pozadí";

	/**
	 * The credits screen appends the version number directly after the _CS prefix, so the trailing
	 * space is needed.
	 */
	public static String VERSION_PREFIX_TEXT = "Version: ";
	public static String VERSION_PREFIX_TEXT_CS = "Verze: ";

	public static String MIDP1_SIE_TEXT = "MIDP1-Sie";
	public static String WEBSITE_TEXT = "www.publisher.example";
}
