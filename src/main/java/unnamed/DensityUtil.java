/*
 * Reads DisplayMetrics from the context's resources to give pixel sizes, the physical diagonal and
 * conversions between dp, px and sp.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen measures in pixels and inches, and dp to px. */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The diagonal in inches, from the pixel size and the physical densities. */
    public static double getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // xdpi and ydpi are physical pixels per inch on each axis. For example, 1080 px at 400 dpi
        // is 2.7 inches.
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int px2sp(Context context, float px) {
        // Uses scaledDensity, which includes the user's font scale, and rounds the same way as
        // dp2px.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
