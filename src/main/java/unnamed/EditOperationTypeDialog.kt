/*
 * Builds a centered, non-cancelable dialog with a text field and confirm and cancel buttons, and
 * reports the result through SelectCallBack. The callback must be set with setCallBack before a
 * click, or the result is dropped.
 */
package unnamed

import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.dialog.base.BaseDialog
import com.beldavio.patient.R

class EditOperationTypeDialog {

    interface SelectCallBack {
        fun editCallBack(result: String)
    }

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private var mCallBack: SelectCallBack? = null

        private val editText by lazy { findViewById<EditText>(R.id.tvName) }
        private val tvCancle by lazy { findViewById<CTextView>(R.id.tvCancle) }
        private val tvConfirm by lazy { findViewById<CTextView>(R.id.tvConfirm) }

        init {
            setContentView(R.layout.patient_dialog_spirit_edit_operation_type)
            setGravity(Gravity.CENTER)
            setAnimStyle(BaseDialog.AnimAction.ANIM_SCALE)
            setCancelable(false)
            // initView must run after setContentView, because the lazy views are first looked up
            // here.
            initView()
        }

        fun initView() {
            tvConfirm.clickNoRepeat {
                // Input that is only whitespace counts as empty and only shows a toast. Accepted
                // text is passed on untrimmed, so " ab " stays " ab ".
                if (TextUtils.isEmpty(editText.text.toString()) || TextUtils.isEmpty(editText.text.toString().trim())) {
                    ToastUtils.showToast(BaseApplication.getInstance(), "请先输入相关内容，再进行提交")
                } else {
                    mCallBack?.editCallBack(editText.text.toString())
                    dismiss()
                }
            }

            tvCancle.clickNoRepeat {
                // Cancel still calls back, with an empty string; confirm rejects blank input, so a
                // blank result comes only from cancel.
                mCallBack?.editCallBack("")
                dismiss()
            }
        }

        fun setCallBack(callBack: SelectCallBack): Builder {
            mCallBack = callBack
            return this
        }
    }
}
