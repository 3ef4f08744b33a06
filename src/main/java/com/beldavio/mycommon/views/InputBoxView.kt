/*
 * An EditText that passes its text to a String callback after each change and returns its content
 * as a String.
 */
package com.beldavio.mycommon.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A multi-line text box; each change of its text goes to the listener. */
class InputBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /**
     * Each call adds another watcher, so after two calls both listeners are invoked.
     */
    fun setListener(listener: (String?) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Passes null only if the Editable is null.
            override fun afterTextChanged(s: Editable?) = listener(s?.toString())
        })
    }

    fun getEditTextContent(): String = text.toString()
}
