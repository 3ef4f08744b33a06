/*
 * Shows a dialog anchored to the bottom of the screen that does not close on an outside touch,
 * listing DetailListDTO entries in a two-column grid. The list given to setData is the one the
 * adapter displays and the one getSelected scans, so the selection is read from each entry's
 * select flag. Confirming with nothing selected shows a toast and keeps the dialog open; otherwise
 * the first selected entry goes to the registered SelectCallBack and the dialog closes.
 */
package unnamed

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.beldavio.common.views.dialog.base.BaseDialog
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.views.click.CTextView
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity.DetailListDTO
import com.beldavio.mycommon.views.MaxHeightRecyclerView

class SpiritSelectDialog {

    class Builder(activity: FragmentActivity) :
        BaseDialog.Builder<Builder>(activity) {
        private var dataList: MutableList<DetailListDTO> = ArrayList()
        private val recyclerView by lazy {
            findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
        }
        private val tvConfirm by lazy {
            findViewById<CTextView>(R.id.tvDialogConfirm)
        }

        init {
            setContentView(R.layout.patient_dialog_spirit_select)
            setGravity(Gravity.BOTTOM)
            setAnimStyle(R.style.patient_dialog_bottom_anim)
            setCanceledOnTouchOutside(false)
            // initView runs before the adapter and callBack declarations below are initialized, so
            // it must not reach showData while dataList is still the empty default.
            initView()
        }

        fun initView() {
            tvConfirm.onClick { v: View? ->
                if (getSelected() == null) {
                    ToastUtils.show(
                        BaseApplication.getInstance(),
                        "请选择确认信息"
                    )
                    return@onClick
                }
                if (null != callBack) {
                    getSelected()?.let { callBack!!.onSelected(it) }
                }
                dismiss()
            }
            if (dataList.isNotEmpty()) {
                showData(dataList)
            }
        }

        fun showData(it: MutableList<DetailListDTO>) {
            dataList = it
            // This runs on every setData, so the layout manager and adapter are attached again
            // each time.
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.setAdapter(adapter)
            adapter.setList(dataList)
        }

        fun setCallBack(callBack: SelectCallBack): Builder {
            this.callBack = callBack
            return this
        }

        fun setData(it: MutableList<DetailListDTO>): Builder {
            this.dataList = it
            showData(it)
            return this
        }
        private val adapter by lazy {
            DialogSelectAdapter()
        }
        private var callBack: SelectCallBack? = null

        /**
         * Returns the first entry whose select flag is set, scanning in list order; an empty list
         * or no selection yields null.
         */
        fun getSelected(): DetailListDTO? {
            for (i in dataList.indices) {
                if (dataList[i].select) {
                    return dataList[i]
                }
            }
            return null
        }
    }

    interface SelectCallBack {
        fun onSelected(result: DetailListDTO)
    }
}
