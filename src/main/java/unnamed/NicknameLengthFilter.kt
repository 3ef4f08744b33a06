package unnamed

import android.text.InputFilter
import android.text.Spanned
import com.beldavio.base.base.BaseApplication

/** Keeps a field to maxLength characters; input that would go past it is cut and tip is toasted. */
class NicknameLengthFilter(private val maxLength: Int, private val tip: String) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val room = maxLength - (dest.length - (dend - dstart))
        if (room >= end - start) return null
        ToastUtils.show(BaseApplication.getInstance(), tip)
        return if (room <= 0) "" else source.subSequence(start, start + room)
    }
}
