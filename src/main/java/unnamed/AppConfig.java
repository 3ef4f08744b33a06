package unnamed;

/** Build-wide switches. */
public class AppConfig {
    /** Debug logging of the SDKs the app starts. */
    public static boolean debug = false;
}
