package unnamed;

/** A play position for the play report. */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    /** Milliseconds as whole seconds, e.g. 90500 gives "90". */
    public static String format(int ms) {
        return String.valueOf(ms / 1000);
    }
}
