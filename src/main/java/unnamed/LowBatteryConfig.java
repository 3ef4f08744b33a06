package unnamed;

/** Whether the low-battery notice is showing and whether the user has confirmed it. */
public class LowBatteryConfig {
    private static boolean confirmed;
    private static boolean showing;

    public static void setConfirmed(boolean confirmed) {
        LowBatteryConfig.confirmed = confirmed;
    }

    public static void setShowing(boolean showing) {
        LowBatteryConfig.showing = showing;
    }

    public static boolean isConfirmed() {
        return confirmed;
    }

    public static boolean isShowing() {
        return showing;
    }
}
