/*
 * Shows a bottom-anchored dialog that lists strings; tapping a row hands that string to the
 * registered callback and closes the dialog, while the cancel text and icon only close it. The
 * builder's init wires the layout, list and click handlers, and each setter returns the builder
 * for chaining.
 */
package unnamed

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.beldavio.common.views.dialog.base.BaseDialog
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.common.R
import com.beldavio.common.views.click.CImageView
import com.beldavio.common.views.click.CTextView

class BottomSelectCancleDialog {

    interface SelectCallBack {
        fun selectCallBack(data: String)
    }

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private val tvCancle by lazy { findViewById<CTextView>(R.id.tvCancle) }
        private val civCancle by lazy { findViewById<CImageView>(R.id.civCancle) }
        private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
        private val rvContent by lazy { findViewById<RecyclerView>(R.id.rvContent) }
        private val adapter by lazy { BottomSelectAdapter() }
        /**
         * Stays null until setCallBack is called, and is read only when a row is tapped.
         */
        private var mCallBack: SelectCallBack? = null

        init {
            // The layout is set first because the lazy view fields are first resolved just below.
            setContentView(R.layout.common_dialog_bottom_select_cancle)
            setGravity(BaseDialog.DialogGravity.BOTTOM)
            rvContent.layoutManager = LinearLayoutManager(activity)
            tvCancle.onClick {
                dismiss()
            }
            civCancle.onClick {
                dismiss()
            }

            rvContent.adapter = adapter
            // Since the callback is looked up at tap time, one set after construction still
            // receives the choice; without one, a tap only dismisses.
            adapter.setOnItemClickListener { _, _, position ->
                mCallBack?.selectCallBack(adapter.getItem(position) as String)
                dismiss()
            }
        }

        //设置数据
        fun setData(datas: List<String>): Builder {
            adapter.setList(datas)
            return this
        }

        //设置回调
        fun setCallBack(callBack: SelectCallBack): Builder {
            mCallBack = callBack
            return this
        }

        fun setDefaultText(data: String): Builder {
            adapter.setDefaultSel(data)
            return this
        }

        fun setTitle(title: String): Builder {
            tvTitle.text = title
            return this
        }
    }
}
