package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.JvmStatic

object PickerDialogs {
    /** One-column options picker: the tapped option's index goes to onPicked (the other two columns are 0). */
    @JvmStatic
    fun showOptionsPicker(
        context: Context, title: String, options: List<String>,
        onPicked: (options1: Int, options2: Int, options3: Int, view: View?) -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(options.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onPicked(which, 0, 0, null)
            }
            .show()
    }
}
