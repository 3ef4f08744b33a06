package unnamed;

/** Build-wide switches. */
public class AppConfig {
    /** Debug logging of the SDKs the app starts. */
    public static boolean debug = false;

    /** Shows the prompt dialogs' close icon to everyone. */
    public static boolean hideStatus = false;
}
