package unnamed

import android.app.Dialog
import kotlin.jvm.JvmStatic

object DialogUtils {
    /** Closes the dialog if it is showing; null is ignored. */
    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}
