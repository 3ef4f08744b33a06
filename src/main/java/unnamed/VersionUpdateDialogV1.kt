/*
 * Builds a centred update dialog that the user cannot cancel. It shows scrollable release text and
 * an update-now button. A second button can be hidden or relabelled by setUpdateStatus. Either
 * button passes true or false to the registered UpdateCallBack and then dismisses the dialog.
 */
package unnamed

import org.jetbrains.anko.sdk27.coroutines.onClick
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.dialog.base.BaseDialog

/**
 * 更新弹框
 */
class VersionUpdateDialogV1 {


    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {


        /**
         * Lazy lookups run on first use in init, after setContentView has inflated the layout.
         */
        private val tvCancle by lazy { findViewById<CRoundTextView>(R.id.tvCancel) }

        private val tvUpdateContent by lazy { findViewById<TextView>(R.id.tvUpdateContent) }

        private val tvUpdateNow by lazy { findViewById<CTextView>(R.id.tvUpdateNow) }


        init {

            setContentView(R.layout.mycommon_dialog_update)
            setGravity(BaseDialog.DialogGravity.CENTER)
            setCancelable(false)
            tvUpdateContent.movementMethod = ScrollingMovementMethod.getInstance()
            // The callback is read when the click happens, so setCallBack may be called after
            // construction.
            tvUpdateNow.onClick { callBack?.update(true);dismiss() }

            tvCancle.onClick { callBack?.update(false);dismiss() }
        }


        /**
         * Declared after init, so its null initializer runs once the click listeners exist; it
         * replaces nothing because no listener has fired yet.
         */
        private var callBack: UpdateCallBack? = null

        /**
         * Empty content keeps whatever text the layout already has.
         */
        fun setContent(content: String): Builder {
            if (!TextUtils.isEmpty(content)) {
                tvUpdateContent.text = content
            }
            return this
        }

        /**
         * 1 hides the second button; 2 and 3 show it with different labels; any other value leaves
         * it unchanged.
         */
        fun setUpdateStatus(updateStatus: Int): Builder {
            when (updateStatus) {
                1 -> {//强制更新
                    tvCancle.gone()
                }
                2 -> {
                    tvCancle.show()
                    tvCancle.text = activity.resources.getString(R.string.mycommon_next_time)
                }
                3 -> {
                    tvCancle.show()
                    tvCancle.text = activity.resources.getString(R.string.mycommon_jump_current_version)
                }
            }
            return this
        }


        fun setCallBack(callBack: UpdateCallBack): Builder {
            this.callBack = callBack
            return this
        }

        override fun dismiss() {
            super.dismiss()
        }

    }

    /**
     * Receives true from the update-now button and false from the other button.
     */
    interface UpdateCallBack {
        fun update(status: Boolean)
    }

}
