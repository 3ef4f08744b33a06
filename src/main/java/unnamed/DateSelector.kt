/*
 * Shows a bounded platform date picker from an Activity and passes the chosen day to onSelect,
 * always with a null view.
 */
package unnamed

import android.app.Activity
import android.app.DatePickerDialog
import android.view.View
import java.util.Calendar
import java.util.Date

/** A date picker between two dates; the callback gets the chosen day. */
object DateSelector {
    fun showDatePicker(
        activity: Activity, title: String, selected: Calendar, start: Calendar, end: Calendar,
        onSelect: (Date, View?) -> Unit
    ) {
        val dialog = DatePickerDialog(activity, { _, year, month, day ->
            val c = Calendar.getInstance()
            // The month arrives zero-based from the picker, matching Calendar's own numbering, so
            // it is passed on unchanged.
            c.set(year, month, day, 0, 0, 0)
            onSelect(c.time, null)
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH))
        dialog.setTitle(title)
        dialog.datePicker.minDate = start.timeInMillis
        dialog.datePicker.maxDate = end.timeInMillis
        dialog.show()
    }
}
