/*
 * Opens the platform DatePickerDialog within start..end and hands the picked day back as a Date at
 * midnight in the default time zone.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

object DatePickerDialogs {
    /** A date picker opened on selected, limited to start..end; the picked day goes to onPicked. */
    @JvmStatic
    fun showDatePicker(
        context: Context, title: String, selected: Calendar, start: Calendar, end: Calendar,
        onPicked: (date: Date, view: View?) -> Unit
    ) {
        val dialog = DatePickerDialog(context, { view, year, month, day ->
            val picked = Calendar.getInstance()
            // clear() zeroes the time fields, so the Date marks the start of the picked day rather
            // than carrying the current time.
            picked.clear()
            picked.set(year, month, day)
            onPicked(picked.time, view)
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH))
        dialog.setTitle(title)
        dialog.datePicker.minDate = start.timeInMillis
        dialog.datePicker.maxDate = end.timeInMillis
        dialog.show()
    }
}
