/*
 * Shows and edits a patient's treatment plan: operation mode, operation date, drugs, radiotherapy
 * date and radiotherapy cycle in weeks. initData shows the loading view and asks PatientViewModel
 * for the patient details. The observer stores the result and calls fillData, which fills the
 * operation-mode flow layout, the drug adapter and the value text views. The user edits these
 * through date and option pickers, the drug selection screen and chip taps. confirm reads the
 * values back from the views into a PatientTreatmentPlanInfoDTO and saves it; once the view model
 * reports the save, the screen returns RESULT_OK and closes.
 */
package com.beldavio.patient.ui.add

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import unnamed.gone
import unnamed.show
import unnamed.ColorLoader as ColorUtils
import unnamed.DateTimeUtils
import com.beldavio.base.utils.ListUtils
import unnamed.ToastUtils
import com.beldavio.base.utils.TextViewUtils
import com.beldavio.common.activity.KMyLoadSirActivity
import unnamed.DatePickerDialogs as DatePickerHelper
import com.gyf.immersionbar.ImmersionBar as ImmersionHelper
import unnamed.OptionsPickerHelper as OptionPickerHelper
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.common.views.click.CRoundLinearLayout
import com.beldavio.common.views.click.CTextView
import unnamed.MySimpleDialog
import com.beldavio.mycommon.entity.response.DrugsListEntity
import com.beldavio.mycommon.entity.response.OperationModeEntity
import com.beldavio.mycommon.entity.response.PatientInfoDetailsEntityV1
import com.beldavio.mycommon.views.autoflowlayout.AutoFlowAdapter
import com.beldavio.mycommon.views.autoflowlayout.AutoFlowLayout
import com.beldavio.patient.R
import unnamed.SpiritDrugsAdapter
import com.beldavio.patient.entity.request.PatientTreatmentPlanInfoDTO
import com.beldavio.patient.viewmodel.PatientViewModel
import com.flyco.roundview.RoundTextView
import com.orhanobut.logger.Logger
import java.util.Calendar
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/patient/PatientAddStepThreeActivity")
class PatientAddStepThreeActivity : KMyLoadSirActivity(R.layout.patient_activity_add_step_three) {

    @JvmField
    @Autowired
    var mTitle: String? = null

    /**
     * Holds the last details response that had pathological info; it stays null until one arrives,
     * so confirm then sends a null pathologicalId.
     */
    var patientDetailsEntity: PatientInfoDetailsEntityV1? = null
    /**
     * Tells showTimePicker which field to read and write: 0 means tvValue1 (operation date) and 2
     * means tvValue6 (radiotherapy date).
     */
    private var timeType = 0
    var drugsList = ArrayList<DrugsListEntity.DrugsListBean>()
    // request code for the drug selection screen
    private val DRUGS_SELECT_CODE = 0x101

    /**
     * Operation modes shown as chips; fillData replaces the list, and each entry's isSelect flag
     * drives the chip colours.
     */
    var dataList = mutableListOf<OperationModeEntity>()

    val adapter by lazy { SpiritDrugsAdapter() }
    private val loadingView by lazy { findViewById<LinearLayout>(R.id.ll_loading) }
    private val timeoutView by lazy { findViewById<LinearLayout>(R.id.ll_timeout) }
    private val viewModel by lazy {
        ViewModelProvider(this)[PatientViewModel::class.java]
    }
    private val autoFlowLayout by lazy { findViewById<AutoFlowLayout<OperationModeEntity>>(R.id.autoFlowLayout) }
    /**
     * Index into dataList of the chosen mode, or -1 for none; confirm sends the mode's id and name
     * only when this index is within dataList.
     */
    private var selectedOperationModePosition = -1

    override fun initImmersion() {
        super.initImmersion()
        ImmersionHelper.setTitleBar(this, findViewById<ConstraintLayout>(R.id.clTitle))
    }

    override fun initView() {
        if (!TextUtils.isEmpty(mTitle)){
            findViewById<TextView>(R.id.tvTitle).text = mTitle
        }
        // Tapping anywhere on the title bar closes the screen without saving.
        findViewById<ConstraintLayout>(R.id.clTitle).onClick {
            finish()
        }
        // The timeout view doubles as a retry button that repeats the details request.
        findViewById<LinearLayout>(R.id.ll_timeout).onClick {
            viewModel.getPatientDetailsV1()
        }
        findViewById<CTextView>(R.id.tvConfirm).onClick {
            confirm()
        }
        findViewById<CLinearLayout>(R.id.llValue1).onClick {
            timeType = 0
            showTimePicker()
        }
        findViewById<CRoundLinearLayout>(R.id.llAddDrug).onClick {
            // Passes the drugs already in the adapter to the list screen, and the picked drugs
            // return in onActivityResult under DRUGS_SELECT_CODE. The cast requires adapter.data
            // to be an ArrayList at runtime.
            ARouter.getInstance().build("/patient/PatientDrugsList")
                .withParcelableArrayList("selectedDrugsList", adapter.data as ArrayList<DrugsListEntity.DrugsListBean>)
                .navigation(this@PatientAddStepThreeActivity, DRUGS_SELECT_CODE)
        }
        findViewById<CLinearLayout>(R.id.llValue6).onClick {
            timeType = 2
            showTimePicker()
        }
        findViewById<CLinearLayout>(R.id.llValue7).onClick {
            showTimePickerStage()
        }
        findViewById<RecyclerView>(R.id.rvDrugs).run {
            layoutManager = LinearLayoutManager(this@PatientAddStepThreeActivity)
            adapter = this@PatientAddStepThreeActivity.adapter
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.llValue3 -> {
                    ARouter.getInstance().build("/patient/PatientDrugsList")
                        .withParcelableArrayList("selectedDrugsList", adapter.data as ArrayList<DrugsListEntity.DrugsListBean>)
                        .navigation(this, DRUGS_SELECT_CODE)
                }
                R.id.ivDelete -> {
                    MySimpleDialog.Builder(getActivity())
                        .setConfirmText(resources.getString(R.string.common_confirm))
                        .setCancleText(resources.getString(R.string.common_cancel))
                        .setContent(resources.getString(R.string.patient_do_you_want_to_delete_this_medicine))
                        .setCallBack(object : MySimpleDialog.SelectCallBack {
                            override fun selectCallBack(status: Boolean) {
                                if (status){
                                    // The position is the one captured when the delete icon was
                                    // tapped, and the row is removed only if the user confirms the
                                    // dialog.
                                    adapter.remove(position)
                                }
                            }

                        })
                        .show()
                }
            }
        }
    }

    override fun initData() {
        loadingView.setBackgroundColor(ColorUtils.getColor(BaseApplication.getInstance(),R.color.mycommon_color_F2FFFFFF))
        timeoutView.setBackgroundColor(ColorUtils.getColor(BaseApplication.getInstance(),R.color.mycommon_color_F2FFFFFF))

        // The loading view stays up until the details observer or a page status of 0 or 4 hides
        // it.
        loadingView.show()
        viewModel.patientDetailsV1Info.observe(this){
            // A response without patientPathologicalInfo is handled like a failure: fillData is
            // skipped and the timeout view offers a retry.
            if (it != null && it.patientPathologicalInfo != null){
                timeoutView.gone()
                loadingView.gone()
                patientDetailsEntity = it
                fillData()
            }else{
                loadingView.gone()
                timeoutView.show()
            }
        }
        // Only statuses 0 and 4 are handled, and any other value leaves both overlay views as they
        // are.
        viewModel.pageStatus.observe(this){
            when(it){
                0 -> {
                    loadingView.gone()
                    timeoutView.gone()
                }
                4 -> {
                    loadingView.gone()
                    timeoutView.show()
                }
            }
        }
        // Any emitted value counts as a successful save, and its content is not read.
        viewModel.addStepThreeInfo.observe(this){
            showConfirmSuccess()
        }
        viewModel.getPatientDetailsV1()
    }

    fun initAutoFlowLayout(){
        // Existing chips are cleared first so that a second fillData does not add a duplicate set.
        autoFlowLayout.clearViews()
        autoFlowLayout.setAdapter(object : AutoFlowAdapter<OperationModeEntity>(dataList) {
            override fun getView(position: Int): View {
                val view = View.inflate(this@PatientAddStepThreeActivity, R.layout.patient_dialog_drug_auto_flow_select_item,null)
                val tvName = view.findViewById<RoundTextView>(R.id.tvName)
                tvName.text = dataList[position].name
                tvName.delegate.strokeWidth = 0
                // Each chip's colour comes from its entity's isSelect flag, so a mode preselected
                // in fillData appears highlighted from the start.
                tvName.delegate.backgroundColor = ColorUtils.getColor(BaseApplication.getInstance(),if (dataList[position].isSelect) R.color.mycommon_color_F246A479 else R.color.mycommon_color_99DDEBE2)
                TextViewUtils.setTextColor(tvName,ColorUtils.getColor(BaseApplication.getInstance(),if (dataList[position].isSelect) R.color.base_white else R.color.mycommon_color_7FB89E))
                return view
            }
        })
        autoFlowLayout.setOnItemClickListener { position, v ->
            if (position >= dataList.size){
                return@setOnItemClickListener
            }
            // reset the previously selected item
            if (selectedOperationModePosition >= 0 && selectedOperationModePosition < dataList.size){
                dataList[selectedOperationModePosition].isSelect = false
                // Assumes that the child index in the flow layout equals the index in dataList and
                // that each chip's first child is its RoundTextView.
                val view = autoFlowLayout.getChildAt(selectedOperationModePosition) as LinearLayout
                val tv = view.getChildAt(0) as RoundTextView
                tv.delegate.backgroundColor = ColorUtils.getColor(BaseApplication.getInstance(),R.color.base_color_05000000)
                TextViewUtils.setTextColor(tv,ColorUtils.getColor(BaseApplication.getInstance(),R.color.base_color_99000000))
            }
            // Example: with 1 selected, tapping 3 clears 1 and selects 3. Tapping 3 again clears
            // it above and then selects it again here, so a tap never leaves the screen with no
            // mode selected.
            if (!dataList[position].isSelect){
                selectedOperationModePosition = position
                dataList[position].isSelect = true
                val view = v as LinearLayout
                val tv = view.getChildAt(0) as RoundTextView
                tv.delegate.backgroundColor = ColorUtils.getColor(BaseApplication.getInstance(),R.color.mycommon_color_F246A479)
                TextViewUtils.setTextColor(tv,ColorUtils.getColor(BaseApplication.getInstance(),R.color.base_white))
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    private fun fillData(){
        if (!patientDetailsEntity?.operationList.isNullOrEmpty()){
            dataList = patientDetailsEntity?.operationList!!
            val operationName = patientDetailsEntity?.patientTreatmentPlanInfo?.operationName
            if (!TextUtils.isEmpty(operationName)){
                // Picks the first mode whose name equals the saved operationName; if none matches,
                // the index is -1 and nothing is preselected.
                val position = dataList.indexOfFirst { it -> TextUtils.equals(it.name,operationName) }
                if (position >= 0) {
                    selectedOperationModePosition = position
                    dataList[position].isSelect = true
                }
            }
            initAutoFlowLayout()
        }
        // Without a saved plan the operation modes are still shown, but the drugs, dates and cycle
        // keep their layout defaults.
        if (patientDetailsEntity?.patientTreatmentPlanInfo == null){
            return
        }
        if (!patientDetailsEntity?.patientTreatmentPlanInfo?.drugsLists.isNullOrEmpty()){
            // The shared buffer is refilled rather than replaced before it is handed to the
            // adapter, so a reload does not keep old entries.
            drugsList.clear()
            patientDetailsEntity?.patientTreatmentPlanInfo?.drugsLists?.let { drugsList.addAll(it) }
            adapter.setNewData(drugsList)
        }


        // The server's date string is shown unchanged; showTimePicker later parses this text as
        // yyyy-MM-dd.
        if (!patientDetailsEntity?.patientTreatmentPlanInfo?.operationDate.isNullOrEmpty()){
            setValue1(patientDetailsEntity?.patientTreatmentPlanInfo?.operationDate!!)
        }



        if (!patientDetailsEntity?.patientTreatmentPlanInfo?.radiotherapyDate.isNullOrEmpty()){
            setValue6(patientDetailsEntity?.patientTreatmentPlanInfo?.radiotherapyDate!!)
        }
        if (!patientDetailsEntity?.patientTreatmentPlanInfo?.radiotherapyCycle.isNullOrEmpty()){
            val temp = resources.getString(R.string.patient_week_format)
            // The cycle number is put into patient_week_format, and confirm removes the
            // patient_week text to get the number back.
            val value = String.format(temp, patientDetailsEntity?.patientTreatmentPlanInfo?.radiotherapyCycle)
            setValue7(value)
        }
    }

    private fun setValue1(data : String){
        findViewById<TextView>(R.id.tvValue1).text = data
        findViewById<TextView>(R.id.tvValue1).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Hides the hint shown while no operation date is set; setValue6 does the same with
        // tvValueTip3, and setValue7 has no hint.
        findViewById<TextView>(R.id.tvValueTip).gone()
    }
    private fun setValue6(data : String){
        findViewById<TextView>(R.id.tvValue6).text = data
        findViewById<TextView>(R.id.tvValue6).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tvValueTip3).gone()
    }

    private fun setValue7(data : String){
        findViewById<TextView>(R.id.tvValue7).text = data
        findViewById<TextView>(R.id.tvValue7).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun confirm(){
        val patientPathologicalInfoDTO = PatientTreatmentPlanInfoDTO()
        // Each field is copied only when its view has text, so an unset field keeps the DTO's
        // default value.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tvValue1).text.toString())){
            patientPathologicalInfoDTO.operationDate = findViewById<TextView>(R.id.tvValue1).text.toString()
        }
        if (selectedOperationModePosition >= 0 && selectedOperationModePosition < dataList.size){
            patientPathologicalInfoDTO.operationId = dataList[selectedOperationModePosition].id
            patientPathologicalInfoDTO.operationName = dataList[selectedOperationModePosition].name
        }
        patientPathologicalInfoDTO.pathologicalId = patientDetailsEntity?.patientPathologicalInfo?.id
        if (adapter.data.isNotEmpty()){
            for (item in adapter.data){
                // Writes each drug's id into drugId on the adapter's own items before the list is
                // attached to the DTO.
                item.drugId = item.id
            }
            patientPathologicalInfoDTO.medicationDTOList = adapter.data
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tvValue6).text.toString())){
            patientPathologicalInfoDTO.radiotherapyDate = findViewById<TextView>(R.id.tvValue6).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tvValue7).text.toString())){
            // strip the week unit, keep only the number
            patientPathologicalInfoDTO.radiotherapyCycle = findViewById<TextView>(R.id.tvValue7).text.toString().replace(resources.getString(R.string.patient_week),"")
        }
        // The result comes back through the addStepThreeInfo observer, which calls
        // showConfirmSuccess.
        viewModel.addPatientTreatmentPlanInfo(patientPathologicalInfoDTO)
    }

    private fun showConfirmSuccess(){
        ToastUtils.show(BaseApplication.getInstance(), resources.getString(R.string.common_save_success))
        // RESULT_OK tells the screen that opened this one that the plan was saved.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showTimePickerStage(){
        // Offers cycles of 1 to 6 weeks. Only options1 is read, as an index into this list; for
        // example, index 2 gives "3".
        val data = arrayListOf("1","2","3","4","5","6")
        OptionPickerHelper.showOptionsPicker(getActivity(),
            resources.getString(R.string.patient_select_stage_duration),
            resources.getString(R.string.patient_week),
            data
        ) { options1, options2, options3, v ->
            val temp = resources.getString(R.string.patient_week_format)
            val value = String.format(temp,data[options1])
            setValue7(value)
        }
    }

    private fun showTimePicker(){
        // Starts at the current date unless the target field already holds a date, which then
        // becomes the initial selection.
        val selectedDate = Calendar.getInstance()
        when(timeType){
            0 -> {
                if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tvValue1).text.toString())){
                    selectedDate.time = DateTimeUtils.string2Date(findViewById<TextView>(R.id.tvValue1).text.toString(),"yyyy-MM-dd")
                }
            }

            2 -> {
                if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tvValue6).text.toString())){
                    selectedDate.time = DateTimeUtils.string2Date(findViewById<TextView>(R.id.tvValue6).text.toString(),"yyyy-MM-dd")
                }
            }

        }
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so (1900, 0, 1) is the first of January 1900, the
        // earliest date the picker allows.
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        // The latest date allowed is December 31 of the year 100 years from now; for example, a
        // current year Y gives Y+100-12-31.
        endDate.add(Calendar.YEAR, 100)
        endDate.set(Calendar.MONTH,11)
        endDate.set(Calendar.DAY_OF_MONTH,31)
        DatePickerHelper.showDatePicker(this,BaseApplication.getInstance().resources.getString(R.string.patient_select_year_month_day),
            selectedDate, startDate, endDate
        ) { date, v ->
            when(timeType){
                0 -> {
                    // Each date is written back in DateTimeUtils.FORMAT_SHORT, which
                    // showTimePicker must be able to parse again as yyyy-MM-dd.
                    setValue1(DateTimeUtils.date2String(date, DateTimeUtils.FORMAT_SHORT))
                }

                2 -> {
                    setValue6(DateTimeUtils.date2String(date, DateTimeUtils.FORMAT_SHORT))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code or a missing intent leaves the drug list
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == DRUGS_SELECT_CODE && data != null){
            val result = data.getParcelableArrayListExtra<DrugsListEntity.DrugsListBean>("data")
            Logger.i("onActivityResult: ${ListUtils.toLogString(result)}")
            // Returned drugs are added after the rows already in the list, not in place of them.
            adapter.addData(result)
        }
    }

    override fun finish() {
        super.finish()
        // Sets the same exit animation for every way the screen closes, including the title bar
        // tap and a successful save.
        overridePendingTransition(-1,R.anim.base_dialog_bottom_out)
    }

}
