/*
 * Builds a centered, cancelable prompt dialog with a title, content text, confirm and cancel
 * buttons and a close icon. Click handlers are attached once in init: cancel reports false and
 * confirm reports true to the SelectCallBack before dismissing, while the close icon only
 * dismisses. The other builder methods each adjust one view and return the builder for chaining.
 */
package unnamed

import com.beldavio.common.views.dialog.base.BaseDialog
import org.jetbrains.anko.sdk27.coroutines.onClick
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.common.views.click.CTextView

class PromptDialogV1 {
    class Builder(activity: FragmentActivity):BaseDialog.Builder<Builder>(activity){

        private var callBack: SelectCallBack? = null

        /**
         * Views are looked up lazily on first use, which happens in init after setContentView, so
         * the layout must be set before any of these are touched.
         */
        private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
        private val tvContent by lazy { findViewById<TextView>(R.id.tvContent) }
        private val tvCancle by lazy { findViewById<CRoundTextView>(R.id.tvCancle) }
        private val tvConfirm by lazy { findViewById<CTextView>(R.id.tvConfirm) }
        private val ivClose by lazy { findViewById<ImageView>(R.id.ivClose) }

        init {
            setContentView(R.layout.mycommon_dialog_promptv1)
            setGravity(BaseDialog.DialogGravity.CENTER)
            setCancelable(true)
            tvCancle.run {
                onClick{
                    // callBack is read at click time, so setCallBack may be called after
                    // construction; if it is never set, the dialog still dismisses without
                    // notifying anyone.
                    callBack?.selectCallBack(false)
                    dismiss()
                }
            }
            tvConfirm.onClick{
                callBack?.selectCallBack(true)
                dismiss()
            }
            // Closing through the icon calls neither selectCallBack(true) nor
            // selectCallBack(false), so callers get no result in this case.
            ivClose.onClick {
                dismiss()
            }
        }


        fun setTitle(title: String):Builder{
            // An empty title hides the title view, whereas the other text setters ignore an empty
            // string and keep the layout's default text.
            if (TextUtils.isEmpty(title)){
                gone(tvTitle)
            }else{
                tvTitle.text = title
                show(tvTitle)
            }
            return this
        }

        fun showCloseIcon(): Builder {
            show(ivClose)
            return this
        }

        fun JudgeTheme(): Builder {
            tvContent.setTextFont19_21()
            return this
        }

        fun setContent(content:String): Builder {
            if (!TextUtils.isEmpty(content)){
                tvContent.text = content
            }
            return this
        }

        fun setCancleText(text:String):Builder{
            if (!TextUtils.isEmpty(text)){
                tvCancle.text = text
            }
            return this
        }

        fun setConfirmText(text:String):Builder{
            if (!TextUtils.isEmpty(text)){
                tvConfirm.text = text
            }
            return this
        }

        /**
         * This can hide the icon again after showCloseIcon, so whichever of the two is called last
         * decides its visibility.
         */
        fun showCloseBtn(): Builder {
            val whitePhones = arrayListOf("13000000001", "13000000002")
            // The close button stays visible when hideStatus is set or for whitelisted phone numbers
            if (AppConfig.hideStatus || whitePhones.contains(SPManager.getCurrentUserPhone())){
                show(ivClose)
            }else{
                gone(ivClose)
            }
            return this
        }

        fun setCancleStatus(status:Boolean):Builder{
            if (status){
                show(tvCancle)
            }else{
                gone(tvCancle)
            }
            return this
        }

        fun setContextCenter(): Builder {
            tvContent.gravity = Gravity.CENTER
            return this
        }

        fun setContextPadding(): Builder {
            // The dimension is converted to pixels and truncated by toInt; setPadding also resets
            // the left, right and bottom padding to 0.
            val padding = BaseApplication.getInstance().resources.getDimension(R.dimen.base_dp_10).toInt()
            tvContent.setPadding(0,padding,0,0)
            return this
        }

        fun setCallBack(callBack: SelectCallBack): Builder {
            this.callBack = callBack
            return this
        }

        fun setConfirmCancelButtonBold(): Builder {
            tvCancle.typeface = Typeface.DEFAULT_BOLD
            tvConfirm.typeface = Typeface.DEFAULT_BOLD
            return this
        }
    }

    interface  SelectCallBack{
        fun selectCallBack(status:Boolean)
    }

}
