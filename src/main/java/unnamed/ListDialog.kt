/*
 * The Builder keeps the strings and one listener until show, which builds an AlertDialog from
 * them; the position reported is an index into that same list.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A list of choices in a dialog; a tap reports the item and its position, then closes it. */
class ListDialog {
    fun interface OnItemClickListener {
        fun onItemClick(data: String, position: Int)
    }

    class Builder(private val activity: Activity) {
        /**
         * Empty until setItems, so calling show alone gives a dialog with no rows.
         */
        private var items: List<String> = emptyList()
        private var listener: OnItemClickListener? = null

        fun setItems(items: List<String>): Builder {
            this.items = items
            return this
        }

        fun setOnItemClickListener(listener: OnItemClickListener): Builder {
            this.listener = listener
            return this
        }

        fun show() {
            AlertDialog.Builder(activity)
                .setItems(items.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    // The dialog is asked to close before the listener runs; with no listener, a
                    // tap only closes it.
                    listener?.onItemClick(items[which], which)
                }
                .show()
        }
    }
}
