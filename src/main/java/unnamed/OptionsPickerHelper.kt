package unnamed

import android.app.Activity
import android.view.View
import kotlin.jvm.JvmStatic

/** The one-column options picker with a unit label after each option (shown as "option unit"). */
object OptionsPickerHelper {
    @JvmStatic
    fun showOptionsPicker(
        activity: Activity?, title: String, unit: String, options: List<String>,
        onPicked: (options1: Int, options2: Int, options3: Int, view: View?) -> Unit
    ) {
        val context = activity ?: return
        PickerDialogs.showOptionsPicker(context, title, options.map { "$it $unit" }, onPicked)
    }
}
