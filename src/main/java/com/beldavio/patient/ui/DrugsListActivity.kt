/*
 * Runs a two-pane drug picker. Categories are on the left, the drugs of the highlighted category
 * are on the right, and the picked drugs sit in a horizontal strip. The category list comes from
 * the view model's drugsListInfo LiveData, which is requested on start and again on retry. Every
 * selection change, whether from the right list, the strip or the search screen, goes through
 * selectedDrugsChange, which keeps the category counters, the strip and the confirm button in
 * step. Confirming opens a confirmation screen for a result, and an OK reply from it is passed
 * back to this screen's caller before closing.
 */
package com.beldavio.patient.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivityVM
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.impl.ITitleView
import com.beldavio.mycommon.entity.response.DrugsListEntity
import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.patient.R
import com.beldavio.patient.adapter.DrugsLeftAdapter
import com.beldavio.patient.adapter.DrugsRightAdapter
import com.beldavio.patient.adapter.DrugsSelectedListAdapter
import com.beldavio.patient.viewmodel.PatientSearchViewModel
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.patient_activity_drugs_list.*
import unnamed.GsonUtils as JsonUtils
import unnamed.MySimpleDialog
import unnamed.SearchTitleView
import unnamed.ToastUtils
import unnamed.clickNoRepeat
import unnamed.gone
import unnamed.show

@Route(path = "/patient/PatientDrugsList")
class DrugsListActivity : KMyLoadSirActivityVM<PatientSearchViewModel>(R.layout.patient_activity_drugs_list) {

    /**
     * These request codes tell the two results apart in onActivityResult: DRUGS_SELECT_CODE is the
     * search screen and SEARCH_DRUGS_CODE is the confirmation screen.
     */
    val DRUGS_SELECT_CODE = 0x101
    val SEARCH_DRUGS_CODE = 0x102
    /**
     * Position of the highlighted category in adapterL; fillData uses it to choose which drug list
     * fills the right pane.
     */
    var mLeftIndex = 0

    /**
     * ARouter injects this from the launching route's extras. fillData marks these drugs as
     * selected and enabled, so the right list keeps them locked.
     */
    @Autowired
    @JvmField
    var selectedDrugsList: ArrayList<DrugsListEntity.DrugsListBean> = ArrayList<DrugsListEntity.DrugsListBean>()

    val adapterL: DrugsLeftAdapter by lazy {
        DrugsLeftAdapter()
    }

    val adapterR: DrugsRightAdapter by lazy {
        DrugsRightAdapter()
    }

    val adapterB: DrugsSelectedListAdapter by lazy {
        DrugsSelectedListAdapter()
    }

    override fun getTitleView(): ITitleView? {
        return SearchTitleView(this)
    }

    override fun isDefaultShowLoading(): Boolean {
        return true
    }

    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        getDrugsList()
    }

    override fun getViewModel(): PatientSearchViewModel? = ViewModelProvider(this).get(PatientSearchViewModel::class.java)

    override fun initView() {
        getTitleBar()?.getTitleTextView()?.hint = resources.getString(R.string.patient_please_enter_drugs_name)
        getTitleBar()?.getTitleTextView()?.clickNoRepeat {
            // The search screen is started for a result, and a drug picked there comes back under
            // "data".
            ARouter.getInstance().build("/patient/PatientDrugsSearchActivity").navigation(this@DrugsListActivity, DRUGS_SELECT_CODE)
        }

        getTitleBar()?.getBackView()?.show()

        (getTitleBar()?.getBackView() as AppCompatImageView).setImageResource(R.drawable.mycommon_icon_back_black)

        tvConfirm.clickNoRepeat {
            confirmSelect()
        }

        rvLeft.layoutManager = LinearLayoutManager(this)

        rvRight.layoutManager = LinearLayoutManager(this)

        rvSelected.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        rvLeft.adapter = adapterL

        rvRight.adapter = adapterR

        rvSelected.adapter = adapterB

        // Clicking the category already highlighted does nothing. Otherwise the old highlight is
        // cleared before mLeftIndex moves, then the right list is replaced and scrolled to the
        // top.
        adapterL.setOnItemClickListener { adapter, view, position ->
            if (adapterL.data[position].isSelect) {
                return@setOnItemClickListener
            }
            Logger.i("setOnItemClickListener")
            adapterL.data[mLeftIndex].isSelect = false
            adapterL.notifyItemChanged(mLeftIndex)
            mLeftIndex = position
            adapterL.data[position].isSelect = true
            adapterL.notifyItemChanged(position)
            adapterR.setList(adapterL.data[position].drugsList)
            rvRight.scrollToPosition(0)
        }

        adapterR.setOnItemClickListener { adapter, view, position ->
            if (adapterR.data[position].isEnable) {
                ToastUtils.show(BaseApplication.getInstance(), resources.getString(R.string.patient_medicine_added))
                return@setOnItemClickListener
            }
            adapterR.data[position].isSelect = !adapterR.data[position].isSelect
            adapterR.notifyItemChanged(position)
            selectedDrugsChange(adapterR.data[position].isSelect, adapterR.data[position])
        }

        adapterB.setOnItemChildClickListener { adapter, view, position ->
            selectedDrugsChange(false, adapterB.data[position])
        }

        // The button starts disabled because the strip is empty.
        setConfirmBtnEnable(false)
    }

    override fun initData() {
        // Each emission refills both lists.
        baseViewModel?.drugsListInfo?.observe(this, { result: MutableList<DrugsListEntity>? ->
            fillData(result)
        })

        getDrugsList()
    }

    private fun getDrugsList() {
        baseViewModel?.getDrugsList()
    }

    private fun fillData(result: MutableList<DrugsListEntity>?) {
        // A null or empty result leaves both lists as they are, and only the first category is
        // flagged as highlighted.
        if (result != null && result.size > 0) {
            result[0].isSelect = true
            // Drugs are matched by id against every preloaded drug, so 3 categories of 10 drugs
            // and 2 preloaded drugs give 60 comparisons. Matches also copy startTime and cycle.
            // They are not put in the strip or counted, so confirm stays disabled until a new drug
            // is picked.
            if (selectedDrugsList.size > 0) {
                for (item in result) {
                    for (dl in item.drugsList) {
                        for (sd in selectedDrugsList) {
                            if (TextUtils.equals(dl.id, sd.id)) {
                                dl.isSelect = true
                                dl.isEnable = true
                                dl.startTime = sd.startTime
                                dl.cycle = sd.cycle
                            }
                        }
                    }
                }
            }
            adapterL.setList(result)
            adapterR.setList(result[mLeftIndex].drugsList)
        }
    }

    private fun confirmSelect() {
        // Collects drugs picked in this session, meaning selected but not preloaded; this list is
        // only logged, while the strip contents are what get sent on.
        val selList = ArrayList<DrugsListBean>()
        for (item in adapterL.data) {
            for (it in item.drugsList) {
                if (!it.isEnable && it.isSelect) {
                    selList.add(it)
                }
            }
        }

        Logger.i("onActivityResult: ${JsonUtils.toJson(selList)}")

        val postcard = ARouter.getInstance().build("/patient/DrugsConfirmActivity")
            .withParcelableArrayList("selectedDrugsList", adapterB.data as ArrayList<DrugsListBean>)
        // Resolve the route so the target activity can be started for a result
        LogisticsCenter.completion(postcard)
        // The intent is built from the resolved destination and extras so startActivityForResult
        // can carry SEARCH_DRUGS_CODE.
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        startActivityForResult(intent, SEARCH_DRUGS_CODE)
    }

    private fun setConfirmBtnEnable(enable: Boolean) {
        // A disabled button is drawn at half opacity.
        tvConfirm.alpha = if (enable) 1f else 0.5f
        tvConfirm.isEnabled = enable
    }

    private fun maskChange() {
        // The mask is hidden (alpha 0) when the right list is at its bottom and shown otherwise.
        val isSlideToBottom = isSlideToBottom(rvRight)
        Logger.i(">= $isSlideToBottom")
        if (isSlideToBottom) {
            vMask.alpha = 0f
        } else {
            vMask.alpha = 1f
        }
    }

    /**
     * 判断RecyclerView是否滚动到底部
     */
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) return false
        // A zero scroll range, such as nothing laid out, counts as not at the bottom.
        if (recyclerView!!.computeVerticalScrollRange() == 0) return false
        // The list is at the bottom when extent plus offset reaches the range; for example, range
        // 2000, extent 800 and offset 1200 gives true.
        return if (recyclerView!!.computeVerticalScrollExtent() + recyclerView!!.computeVerticalScrollOffset() >= recyclerView!!.computeVerticalScrollRange()) true else false
    }

    /**
     * 更新选中状态
     */
    private fun selectedDrugsChange(isSelected: Boolean, item: DrugsListBean) {

        // Finds the first category whose drugType equals the drug's type, sets the drug's flag,
        // and adjusts that category's selectNumber by one before the loop breaks.
        for ((index1, it) in adapterL.data.withIndex()) {
            if (TextUtils.equals(it.drugType, item.type)) {
                item.isSelect = isSelected
                // The right-list row is refreshed only when the drug's category is the one on
                // display.
                if (it.isSelect) {
                    val index = it.drugsList.indexOf(item)
                    // indexOf returns -1 when the drug is missing, and this range check skips the
                    // refresh in that case.
                    if (index in 0..(adapterR.data.size - 1)) {
                        adapterR.notifyItemChanged(index)
                    }
                }
                if (isSelected) {
                    it.selectNumber += 1
                } else {
                    it.selectNumber -= 1
                }
                adapterL.notifyItemChanged(index1)
                break
            }
        }

        if (isSelected) {
            // New picks go to the front of the strip, and the strip scrolls to show them; a
            // deselect removes the item itself.
            adapterB.addData(0, item)
            rvSelected.scrollToPosition(0)
        } else {
            adapterB.remove(item)
        }

        // The confirm button and the strip's visibility follow whether the strip holds any drug.
        if (adapterB.data.size > 0) {
            setConfirmBtnEnable(true)
            llDrugSelected.show()
        } else {
            setConfirmBtnEnable(false)
            llDrugSelected.gone()
        }

        tvSelectedNumber.text = adapterB.data.size.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open override fun onBack() {
        // An enabled confirm button means the strip has picks, so leaving asks first; only the
        // confirm choice finishes the screen, and cancel stays.
        if (tvConfirm.isEnabled) {
            MySimpleDialog.Builder(this)
                .setConfirmText(resources.getString(R.string.common_confirm))
                .setCancleText(resources.getString(R.string.common_cancel))
                .setContent(resources.getString(R.string.patient_medicine_add_back_tip))
                .setCallBack(object : MySimpleDialog.SelectCallBack {
                    override fun selectCallBack(status: Boolean) {
                        if (status) {
                            finish()
                        }
                    }
                }).show()
        } else {
            super.onBack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                DRUGS_SELECT_CODE -> {
                    if (data != null) {
                        val drug = data.getParcelableExtra<DrugsListBean>("data")
                        if (drug != null) {
                            for (item in adapterL.data) {
                                for ((index1, it) in item.drugsList.withIndex()) {
                                    // A drug returned from search is matched by id in every
                                    // category. An already-selected drug only gets a toast;
                                    // otherwise it is flagged, its row is refreshed if its
                                    // category is on display, and it is counted and added to the
                                    // strip.
                                    if (TextUtils.equals(drug.id, it.id)) {
                                        if (it.isSelect) {
                                            ToastUtils.show(BaseApplication.getInstance(), resources.getString(R.string.patient_medicine_added))
                                        } else {
                                            ToastUtils.show(BaseApplication.getInstance(), resources.getString(R.string.patient_medicine_add_success))
                                            it.isSelect = true
                                            if (item.isSelect) {
                                                adapterR.notifyItemChanged(index1)
                                            }
                                            selectedDrugsChange(true, it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                SEARCH_DRUGS_CODE -> {
                    if (data != null) {
                        // The confirmation screen's list is forwarded unchanged under "data" to
                        // this screen's caller, and this screen finishes; with null data the
                        // screen stays open.
                        val selList = data.getParcelableArrayListExtra<DrugsListBean>("data")
                        val intent = Intent()
                        intent.putParcelableArrayListExtra("data", selList)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }
}
