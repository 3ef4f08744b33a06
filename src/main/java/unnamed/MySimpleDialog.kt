/*
 * Builds a confirm/cancel dialog on the BaseDialog builder. Construction inflates the layout, sets
 * a scale animation, wires both buttons and applies fonts. Chained setters then change the texts,
 * colour, cancel visibility and callback. Either button reports true for confirm or false for
 * cancel to the callback, if one is set, and then dismisses the dialog.
 */
package unnamed

import org.jetbrains.anko.sdk27.coroutines.onClick
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.dialog.base.BaseDialog

class MySimpleDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {

        /**
         * Nullable so the buttons still dismiss without a callback. It is read at click time, so
         * setCallBack may be called after construction.
         */
        private var mCallBack: SelectCallBack? = null

        //内容
        private val tvContent by lazy { findViewById<TextView>(R.id.tvContent) }

        fun setContent(content: String): Builder {
            // Empty content leaves the layout's default text in place, and the confirm and cancel
            // titles follow the same rule.
            if (!TextUtils.isEmpty(content)) {
                tvContent.text = content
            }
            return this
        }

        //取消按钮
        private val tvCancle by lazy { findViewById<CTextView>(R.id.tvCancle) }
        private val viewTvLine by lazy { findViewById<View>(R.id.viewTvLine) }

        //确定按钮
        private val tvConfirm by lazy { findViewById<CTextView>(R.id.tvConfirm) }

        /**
         * setContentView must come first because each lazy view runs findViewById on its first
         * access in the click wiring below.
         */
        init {
            setContentView(R.layout.mycommon_dialog_simple)
            setAnimStyle(BaseDialog.AnimAction.ANIM_SCALE)

            tvCancle.onClick {
                mCallBack?.selectCallBack(false)
                dismiss()
            }

            tvConfirm.onClick {
                mCallBack?.selectCallBack(true)
                dismiss()
            }
            setFontMode()
        }

        private fun setFontMode() {

            tvContent.setTextFont17_18()
            tvCancle.setTextFont17_19()
            tvConfirm.setTextFont17_19()
        }

        fun setConfirmText(title: String): Builder {
            if (!TextUtils.isEmpty(title)) {
                tvConfirm.text = title
            }
            return this
        }

        fun setConfirmTextColor(color: Int): Builder {
            tvConfirm.setTextColor(color)
            return this
        }

        fun setCancleText(title: String): Builder {
            if (!TextUtils.isEmpty(title)) {
                tvCancle.text = title
            }
            return this
        }

        /**
         * The divider is shown or gone together with the cancel button. gone removes both from the
         * layout.
         */
        fun setCancleStatus(status: Boolean): Builder {
            if (status) {
                tvCancle.show()
                viewTvLine.show()
            } else {
                tvCancle.gone()
                viewTvLine.gone()
            }
            return this
        }

        fun setCallBack(callBack: SelectCallBack): Builder {
            this.mCallBack = callBack
            return this
        }
    }

    fun interface SelectCallBack {
        fun selectCallBack(status: Boolean)
    }
}
