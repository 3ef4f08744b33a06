package unnamed;

/** Debug-bridge check each screen runs on creation; nothing is checked in this build. */
public class AdbUtil {
    public static void check() {
    }
}
