/*
 * Shows a patient's medication list so it can be edited, then submits it as part of the treatment
 * plan. The adapter holds the working list. `selectedDrugsList` is the baseline, and the adapter
 * gets a JSON deep copy of it, so edits never touch the baseline. Drugs are added through a picker
 * opened for result, and removed through a confirm dialog. After each removal or value edit,
 * `checkValuesIsChange` compares the adapter against the baseline to enable or disable the confirm
 * button. Confirm sends a `PatientTreatmentPlanInfoDTO` built from the fetched archive details
 * plus the adapter list. When the view model reports success, the list is returned to the caller
 * and the screen finishes.
 */
package com.beldavio.patient.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import unnamed.MySimpleDialog
import com.beldavio.mycommon.entity.response.DrugsListEntity
import com.beldavio.patient.R
import com.beldavio.patient.adapter.DrugsInfoAdapter
import com.beldavio.patient.entity.request.PatientTreatmentPlanInfoDTO
import com.beldavio.patient.entity.response.PatientDetailsEntity
import com.beldavio.patient.viewmodel.PatientViewModel
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.patient_activity_drugs_info.*
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.beldavio.patient.R as BaseR
import android.view.View

/**
 *  @ Describe 药品信息变更
 */

@Route(path = "/patient/DrugsInfoActivity")
class DrugsInfoActivity : KMyLoadSirActivity(R.layout.patient_activity_drugs_info), DrugsInfoAdapter.CallBack {
    /**
     * Source for the operation, radiotherapy and pathological fields in `upLoadTreatmentPlan`;
     * while it is null those DTO fields stay unset. Being null when `initData` runs is what
     * triggers the archive fetch.
     */
    var patientDetailsEntity: PatientDetailsEntity? = null


    private val viewModel: PatientViewModel by lazy {
        ViewModelProvider(this).get(
            PatientViewModel::class.java
        )
    }

    /**
     * Filled by ARouter autowiring from the launching route. It is the reference the change check
     * compares against, so it must not share item objects with the adapter.
     */
    @Autowired
    @JvmField
    var selectedDrugsList: ArrayList<DrugsListEntity.DrugsListBean> = ArrayList()
    /**
     * `onActivityResult` only handles results that carry this request code.
     */
    private val DRUGS_SELECT_CODE = 0x101


    /**
     * Inflated once on first use and reused on every call to `setAdapterEmpty`.
     */
    private val emptyView by lazy {
        View.inflate(this, BaseR.layout.base_layout_empty_green, null)
    }

    val adapter: DrugsInfoAdapter by lazy {
        DrugsInfoAdapter(this)

    }

    override fun getTitleResId(): Int = R.string.patient_drug_information_changes

    override fun initView() {
        (getTitleBar()?.backView as AppCompatImageView).setImageResource(R.drawable.mycommon_icon_back_black)
        val padding10 = resources.getDimension(R.dimen.base_dp_10).toInt()
        (getTitleBar()?.backView as AppCompatImageView).setPadding(
            padding10,
            padding10,
            padding10,
            padding10
        )
        getTitleBar()?.titleTextView?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.base_black))
        emptyView.backgroundColorResource = R.color.mycommon_color_F6F8F7


        rvDrugsInfo.layoutManager = LinearLayoutManager(this)
        rvDrugsInfo.adapter = adapter
        // 弹出药物删除对话框
        adapter.setOnItemChildClickListener { _, _, position ->
            MySimpleDialog.Builder(this)
                .setConfirmText(resources.getString(R.string.common_confirm))
                .setCancleText(resources.getString(R.string.common_cancel))
                .setContent(resources.getString(R.string.patient_do_you_want_to_delete_this_medicine))
                .setCallBack {
                    // True means the user pressed confirm; cancel leaves the list untouched.
                    if (it) {
                        // Removes only from the adapter; the baseline keeps the item, so the
                        // comparison sees the deletion.
                        adapter.remove(position)
                        checkValuesIsChange()
                        //添加判断如果列表空了 显示空View
                        setAdapterEmpty()
                        Logger.i("删除这个药品: " + GsonUtils.toJson(adapter.data))
                        Logger.i("删除这个药品: " + GsonUtils.toJson(selectedDrugsList))
                    }

                }.show()
        }


        civAddDrugs.onClick {
            toDrugsChoose()
        }

        tvConfirm.onClick {
            confirm()
        }
        // Starts disabled; only a detected change, or drugs returned by the picker, enables it.
        setConfirmBtnEnable(false)
    }

    override fun initData() {
        // An empty routed list is replaced with a fresh `ArrayList`, and the adapter keeps its
        // default data.
        if (selectedDrugsList.isNullOrEmpty()) {
            selectedDrugsList = ArrayList()
        } else {
            // The round trip through JSON gives the adapter new bean instances. Editing
            // `startTime` or `cycle` in a row, or setting `drugId` on submit, therefore never
            // alters the baseline items.
            val json = GsonUtils.toJson(selectedDrugsList)
            val list =
                GsonUtils.fromJson<ArrayList<DrugsListEntity.DrugsListBean>>(json, object :
                    TypeToken<ArrayList<DrugsListEntity.DrugsListBean>>() {
                }.type)
            adapter.setNewData(list)
        }
        //adapter没有数据时 显示空View
        setAdapterEmpty()

        // Observers are registered and the fetch is made only when no details are held yet.
        if (patientDetailsEntity == null) {
            viewModel.patientDetailsInfo.observe(this) {
                getPatientDetailsSuccess(it)
            }
            viewModel.addStepThreeInfo.observe(this) {
                addStepThreeInfoSuccess()
            }
            viewModel.getPatientArchivesDetails()
        }
    }


    private fun getPatientDetailsSuccess(it: PatientDetailsEntity?) {
        patientDetailsEntity = it
        // If the server plan has no drugs, the routed list and the adapter are left as they were.
        if (patientDetailsEntity?.patientTreatmentPlanInfo?.drugsLists.isNullOrEmpty()
        ) {
        } else {
            // The server's drug list becomes the new baseline, and the adapter again gets a
            // separate copy of it.
            selectedDrugsList.clear()
            patientDetailsEntity?.patientTreatmentPlanInfo?.drugsLists?.let {
                selectedDrugsList.addAll(it)
            }
            val json = GsonUtils.toJson(selectedDrugsList)
            val list =
                GsonUtils.fromJson<ArrayList<DrugsListEntity.DrugsListBean>>(json, object :
                    TypeToken<ArrayList<DrugsListEntity.DrugsListBean>>() {
                }.type)
            adapter.setNewData(list)

            //adapter为空时 显示空View
            setAdapterEmpty()
        }
    }

    /**
     * @description: 设置Adapter Empty View
     */
    private fun setAdapterEmpty() {
        // Only attaches the empty view; when data is present nothing is changed here.
        if (adapter.data.isEmpty()) {
            adapter.setEmptyView(emptyView)
        }
    }

    private fun addStepThreeInfoSuccess() {
        val data = Intent()
        // Casts the adapter list to `ArrayList` and returns it under `"data"` to the caller.
        data.putParcelableArrayListExtra("data", adapter.data as ArrayList<DrugsListEntity.DrugsListBean>)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * @description: 检测该界面的值 是否被修改
     */
    private fun checkValuesIsChange() {


        //遍历列表，如果列表里有一个和selectList的值不一样 则说明数据被修改了
        var isPasss = false
        // Different sizes always count as changed. For equal sizes, each baseline item must find
        // an adapter item with equal `id`, `startTime` and `cycle`. For example, baseline [id1,
        // t1, c1] against adapter [id1, t1, c2] finds no match, so `isPasss` stays false and the
        // button is enabled.
        if (adapter.data.size == selectedDrugsList.size) {
            // With both lists empty the loop never runs, so this preset is the result and confirm
            // stays disabled.
            if (adapter.data.size == 0) {
                isPasss = true
            }
            for (selectItem in selectedDrugsList) {
                // Reset for each baseline item; it becomes true only when a matching adapter item
                // is found.
                isPasss = false
                for (dataItem in adapter.data) {
                    if (TextUtils.equals(
                            selectItem.id,
                            dataItem.id
                        ) && TextUtils.equals(
                            selectItem.startTime,
                            dataItem.startTime
                        ) && TextUtils.equals(selectItem.cycle, dataItem.cycle)
                    ) {
                        isPasss = true
                        break
                    }
                }
                // Stops at the first baseline item without a match, leaving `isPasss` false.
                if (!isPasss) break
                Logger.i("ispass:" + isPasss)
            }
            //如果遍历完了还没有跳出循环 则说明两个列表没有不一样值,该界面的输入值没有被修改过
            Logger.i("药品list: " + GsonUtils.toJson(adapter.data))
            Logger.i("药品list: " + GsonUtils.toJson(selectedDrugsList))
            // No difference found means nothing to submit, so the button is disabled.
            setConfirmBtnEnable(!isPasss)
        } else {
            setConfirmBtnEnable(true)
        }

    }

    /**
     * @description: 确认按钮点击
     */
    private fun confirm() {
        //添加档案 第3步
        upLoadTreatmentPlan()
    }

    private fun toDrugsChoose() {
        val postcard: Postcard =
            ARouter.getInstance().build("/patient/PatientDrugsList").withParcelableArrayList(
                "selectedDrugsList", adapter.data as ArrayList<DrugsListEntity.DrugsListBean>
            )
        // Resolves the route's destination class so a plain `Intent` can be used with
        // `startActivityForResult` and the request code.
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        startActivityForResult(intent, DRUGS_SELECT_CODE)
    }

    /**
     * @description:提交治疗计划
     */
    private fun upLoadTreatmentPlan() {
        // Built fresh on each submit; the optional fields are copied only when the source string
        // is non-empty.
        val patientPathologicalInfoDTO =
            PatientTreatmentPlanInfoDTO()

        //手术时间
        if (!TextUtils.isEmpty(patientDetailsEntity?.patientTreatmentPlanInfo?.operationDate)) {
            patientPathologicalInfoDTO.operationDate =
                patientDetailsEntity?.patientTreatmentPlanInfo?.operationDate

        }
        //病例编号
        val id = patientDetailsEntity?.patientPathologicalInfo?.id
        patientPathologicalInfoDTO.pathologicalId = id


        if (adapter.data.isNotEmpty()) {
            for (medicationDTO in adapter.data) {
                // Mutates the adapter's own items in place, copying `id` into the `drugId` field
                // the request expects.
                medicationDTO.drugId = medicationDTO.id

            }
            // Assigns the adapter list itself, not a copy; with an empty list `medicationDTOList`
            // keeps its default.
            patientPathologicalInfoDTO.medicationDTOList = adapter.data
        }


        //放疗时间
        val radiotherapyDate = patientDetailsEntity?.patientTreatmentPlanInfo?.radiotherapyDate
        if (!TextUtils.isEmpty(radiotherapyDate)) {
            patientPathologicalInfoDTO.radiotherapyDate =
                patientDetailsEntity?.patientTreatmentPlanInfo?.radiotherapyDate
        }
        //周期
        val chemotherapyCycle = patientDetailsEntity?.patientTreatmentPlanInfo?.radiotherapyCycle
        if (!TextUtils.isEmpty(chemotherapyCycle)) {
            patientPathologicalInfoDTO.radiotherapyCycle =
                patientDetailsEntity?.patientTreatmentPlanInfo?.radiotherapyCycle
        }
        //手术方法id
        val surgeryId = patientDetailsEntity?.patientTreatmentPlanInfo?.operationId
        if (!TextUtils.isEmpty(surgeryId)) {
            patientPathologicalInfoDTO.operationId =
                patientDetailsEntity?.patientTreatmentPlanInfo?.operationId
        }
        //手术方法
        val surgeryMethods = patientDetailsEntity?.patientTreatmentPlanInfo?.operationName
        if (!TextUtils.isEmpty(surgeryMethods)) {
            patientPathologicalInfoDTO.operationName =
                patientDetailsEntity?.patientTreatmentPlanInfo?.operationName
        }

        // Success arrives through the `addStepThreeInfo` observer, which returns the list and
        // finishes the screen.
        viewModel.addPatientTreatmentPlanInfo(patientPathologicalInfoDTO)
    }

    /**
     * @description: 设置确认按钮可用不可用
     */
    private fun setConfirmBtnEnable(enable: Boolean) {
        // A disabled button is shown at half opacity as well as being non-clickable.
        tvConfirm.alpha = if (enable) 1f else 0.5f
        tvConfirm.isEnabled = enable
    }

    override fun onBack() {
        // An enabled confirm button marks unsaved changes, so leaving asks first; cancelling the
        // dialog keeps the screen open.
        if (tvConfirm.isEnabled) {
            MySimpleDialog.Builder(this).setConfirmText(resources.getString(R.string.common_confirm))
                .setCancleText(resources.getString(R.string.common_cancel))
                .setContent(resources.getString(R.string.patient_medicine_add_back_tip1))
                .setCallBack { state ->
                    if (state) {
                        finish()
                    }
                }.show()

        } else {
            super.onBack()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //药品选择回来
        if (resultCode == Activity.RESULT_OK && requestCode == DRUGS_SELECT_CODE) {
            if (data != null) {
                val list =
                    data.getParcelableArrayListExtra<DrugsListEntity.DrugsListBean>("data")
                Logger.i("onActivityResult: " + GsonUtils.toJson(list))
                // Appends the picked drugs and enables confirm without running the comparison.
                adapter.addData(list)
                setConfirmBtnEnable(true)
            }
        }
    }

    /**
     * Called by `DrugsInfoAdapter` when a row's value is edited, so the button state follows each
     * edit.
     */
    override fun onValueChange() {
        checkValuesIsChange()
    }


}
