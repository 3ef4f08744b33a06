/*
 * An edit text that calls its callback after every text change and returns its content as a plain
 * string.
 */
package com.beldavio.plaza.widget.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** One field of the health-record template (sleep, diet ...); each change goes to the callback. */
class TemplateInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    fun setCallBack(callBack: () -> Unit) {
        // Each call adds another watcher and keeps the earlier ones, so calling it twice runs the
        // callback twice per change.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = callBack()
        })
    }

    /**
     * Returns the whole text untrimmed.
     */
    fun getEditContent(): String = text.toString()
}
