package unnamed

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that passes the text (with start, before, count) to doAfterTextHasSet after each change. */
class DynamicTextWatcher(
    private val doAfterTextHasSet: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit
) : TextWatcher {
    private var start = 0
    private var before = 0
    private var count = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this.start = start
        this.before = before
        this.count = count
    }

    override fun afterTextChanged(s: Editable?) {
        doAfterTextHasSet(s, start, before, count)
    }
}
