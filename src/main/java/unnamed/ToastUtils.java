/*
 * Shows short toasts, with at most one on screen. Each new message cancels the previous toast
 * before it shows. Empty or null messages are dropped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.beldavio.base.base.BaseApplication;

/** Short toasts; a new one replaces the one showing. Empty messages are not shown. */
public class ToastUtils {
    /**
     * This field holds the toast currently showing, so cancel can reach it later.
     */
    private static Toast toast;

    public static void show(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        cancel();
        // The application context keeps this static field from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(String message) {
        show(BaseApplication.getInstance(), message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
