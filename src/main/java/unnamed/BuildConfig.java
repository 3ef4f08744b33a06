package unnamed;

/** The build's flags as the Android build generates them (a release build). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
