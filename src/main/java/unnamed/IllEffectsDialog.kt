/*
 * Shows a bottom-anchored dialog where the user picks one or more effect entries from a flow
 * layout, and hands the picked entries to a callback. The Builder observes two LiveData streams on
 * a SpiritViewModel scoped to the activity. The list stream feeds fillData, and the status stream
 * switches among the loading, timeout and content panels. Both streams are ignored while the
 * dialog is hidden. Data can also be set ahead of time with bindData, and bindView then renders
 * it. Selection lives in each entity's isSelect flag, which is toggled on tap and read back by
 * getSelected when confirm is pressed.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.views.click.CTextView
import com.beldavio.mycommon.views.autoflowlayout.AutoFlowLayout
import com.beldavio.mycommon.views.dialog.BaseDialog
import com.beldavio.patient.R
import com.beldavio.patient.entity.response.EffectListEntity
import com.beldavio.patient.viewmodel.SpiritViewModel
import com.flyco.roundview.RoundTextView
import com.beldavio.mycommon.views.autoflowlayout.AutoFlowAdapter
import unnamed.ToastUtils
import unnamed.gone
import unnamed.hide
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.setTextFont14_18
import unnamed.setTextFont18_22
import unnamed.show

class IllEffectsDialog {

    /**
     * The Builder is the dialog itself, since it extends BaseDialog. Its setters return this so
     * calls can be chained.
     */
    class Builder(activity: FragmentActivity) : BaseDialog(activity) {

        private val autoFlowLayout by lazy {
            findViewById<AutoFlowLayout<EffectListEntity>>(R.id.autoFlowLayout)!!
        }

        /**
         * bindData and fillData both assign the given list here rather than copying it, so
         * isSelect toggles change the caller's own entities.
         */
        private var dataList: MutableList<EffectListEntity> = mutableListOf()
        private val tvConfirm by lazy { findViewById<CTextView>(R.id.tvConfirm)!! }
        private var mCallBack: SelectCallBack? = null

        /**
         * Taken from the activity's ViewModelProvider, so the dialog shares one SpiritViewModel
         * instance with the activity.
         */
        val viewModel by lazy {
            ViewModelProvider(activity).get(SpiritViewModel::class.java)
        }

        private val llContent by lazy {
            findViewById<LinearLayout>(R.id.llContent)!!
        }

        private val llLoading by lazy {
            findViewById<LinearLayout>(R.id.ll_loading)!!
        }
        private val llTimeout by lazy {
            findViewById<LinearLayout>(R.id.ll_timeout)!!
        }

        /**
         * The observers are tied to the activity's lifecycle, not the dialog's, so they stay
         * registered after dismiss. The isShowing check stops updates from touching a hidden
         * dialog's views.
         */
        init {
            viewModel.effectsSpiritListInfo.observe(activity) {
                if (isShowing) {
                    fillData(it)
                }
            }

            viewModel.pageStatus.observe(activity) {
                if (isShowing) {
                    initPageStatus(it)
                }
            }
        }

        override fun getLayoutRes(): Int {
            return R.layout.patient_dialog_ill_effects
        }

        override fun bindView(v: View?) {
            tvConfirm.setTextFont18_22()
            // Tapping the timeout panel asks the view model to fetch again, and the result comes
            // back through the observers set up in init.
            llTimeout.onClick { viewModel.getSpiritEffectsList() }

            // Every bind starts in the loading state. Content appears only when status 0 arrives
            // or fillData receives a non-empty list.
            llLoading.show()
            llTimeout.gone()
            llContent.hide()

            val roundDrawable = R.drawable.patient_shape_f2ffffff_r12
            llLoading.setBackgroundResource(roundDrawable)
            llTimeout.setBackgroundResource(roundDrawable)
            // Renders a list given by bindData before showing, because the observers skip any
            // update that arrives while the dialog is hidden.
            if (dataList.size > 0) {
                fillData(dataList)
            }
        }

        override fun getWindowAnimations(): Int {
            return R.style.patient_dialog_bottom_anim
        }

        override fun getGravity(): Int {
            return Gravity.BOTTOM
        }

        // 0 shows the loaded content, 4 shows the timeout view
        private fun initPageStatus(status: Int?) {
            // Any other status leaves the panels unchanged, and status 4 leaves llContent's
            // visibility as it was.
            when (status) {
                0 -> {
                    llContent.show()
                    llLoading.gone()
                    llTimeout.gone()
                }
                4 -> {
                    llLoading.gone()
                    llTimeout.show()
                }
            }
        }


        fun fillData(list: MutableList<EffectListEntity>) {
            dataList = list
            // An empty list keeps the loading panel up, while a list of three entities switches to
            // the content panel.
            if (dataList.size > 0) {
                initPageStatus(0)
            }
            autoFlowLayout.clearViews()

            autoFlowLayout.setAdapter(object :
                AutoFlowAdapter<EffectListEntity>(dataList) {
                override fun getView(index: Int): View {
                    val view = View.inflate(
                        context,
                        R.layout.patient_dialog_drug_auto_flow_select_item,
                        null /* root */
                    )
                    val tvName = view.findViewById<RoundTextView>(R.id.tvName)
                    tvName.text = dataList[index].effectName
                    tvName.setTextFont14_18()
                    // Selected entries get the accent background and white text. Unselected ones
                    // keep whatever the item layout defines.
                    if (dataList[index].isSelect) {
                        tvName.delegate.setBackgroundColor(
                            ContextCompat.getColor(
                                BaseApplication.getInstance(),
                                R.color.mycommon_color_5E9F7A
                            )
                        )
                        tvName.setTextColor(
                            ContextCompat.getColor(
                                BaseApplication.getInstance(),
                                R.color.base_white
                            )
                        )
                    }
                    return view
                }
            })

            autoFlowLayout?.setOnItemClickListener { index, view -> onItemClick(index, view) }
            tvConfirm.onClick {
                val selectedItems = getSelected()
                // getSelected never returns null, so the emptiness test is the one that matters.
                // With nothing selected, a toast is shown and the dialog stays open.
                if (selectedItems == null || selectedItems.isEmpty()) {
                    ToastUtils.show(BaseApplication.getInstance(), "请选择症状")
                    return@onClick
                }
                // The callback receives the same entity objects held in dataList, and the dialog
                // is dismissed after the callback returns.
                mCallBack?.selectCallBack(selectedItems)
                dismiss()
            }
        }

        private fun onItemClick(position: Int, view: View?) {
            // Indexes at or beyond the list size are ignored.
            if (position >= dataList.size) return
            dataList[position].isSelect = !dataList[position].isSelect

            // Casts the view passed in to LinearLayout and its first child to RoundTextView. Any
            // other item structure throws ClassCastException.
            val linearLayout = view as LinearLayout

            val roundLayout: View = linearLayout.getChildAt(0)
            val roundTextView = roundLayout as RoundTextView
            // Recolours the tapped view in place instead of rebuilding the adapter. Selected
            // entries get the same colours getView uses.
            if (dataList[position].isSelect) {
                roundTextView.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        R.color.mycommon_color_5E9F7A
                    )
                )
                roundTextView.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        R.color.base_white
                    )
                )
            } else {
                roundTextView.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        R.color.base_colorTransparent
                    )
                )
                roundTextView.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        R.color.mycommon_color_5E9F7A
                    )
                )
            }
        }


        fun setCallBack(callBack: SelectCallBack): Builder {
            this.mCallBack = callBack
            return this
        }

        /**
         * Only stores the list. Nothing is drawn until bindView runs or fillData is called.
         */
        fun bindData(list: MutableList<EffectListEntity>): Builder {
            this.dataList = list
            return this
        }

        /**
         * Walks dataList in order and collects the entries whose isSelect is true. For example,
         * flags false, true, true yield the second and third entries, and no selection yields an
         * empty list.
         */
        fun getSelected(): MutableList<EffectListEntity>? {
            val list = mutableListOf<EffectListEntity>()
            for (item in dataList) {
                if (item.isSelect) {
                    list.add(item)
                }
            }
            return list
        }
    }

    /**
     * Receives the selected entries when confirm is pressed with at least one selected.
     */
    interface SelectCallBack {
        fun selectCallBack(list: List<EffectListEntity>)
    }
}
