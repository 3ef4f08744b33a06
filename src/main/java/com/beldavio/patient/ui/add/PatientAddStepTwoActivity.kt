/*
 * Lets the user record a patient's diagnosis: a disease, then up to three levels of choices
 * (pathological classification, clinical stage, tumor stage) shown as grids, plus a confirm date,
 * and submits them through PatientViewModel. initData registers LiveData observers and then
 * requests both the disease tree and the patient's saved details. Whichever result arrives second
 * lets fillData restore the saved choices. fillList decides which grids are visible and what each
 * one holds for the current disease and classification, and confirm reads the selections back in
 * that same layout to build a PatientPathologicalInfoDTOV1. A successful submit updates the cached
 * patient info, broadcasts a refresh event and navigates on.
 */
package com.beldavio.patient.ui.add

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.views.click.CTextView
import com.beldavio.mycommon.entity.response.PatientInfoDetailsEntityV1
import com.beldavio.mycommon.event.RefreshDataEvent
import com.beldavio.patient.R
import com.beldavio.patient.adapter.SelectAdapterV1
import com.beldavio.patient.entity.request.PatientPathologicalInfoDTOV1
import com.beldavio.patient.entity.response.DiseaseTypeInfoEntity
import com.beldavio.patient.viewmodel.PatientViewModel
import com.beldavio.patient.widget.HealthRecordsView
import com.orhanobut.logger.Logger
import unnamed.DatePickerDialogs
import unnamed.DateTimeUtils
import unnamed.RxBus
import unnamed.GsonUtils as JsonUtils
import unnamed.PickerDialogs
import unnamed.SPManager
import unnamed.ToastUtils
import unnamed.gone
import unnamed.hide as invisible
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.setTextFont17_18
import unnamed.show as visible
import java.util.Calendar

@Route(path = "/patient/PatientAddStepTwo")
class PatientAddStepTwoActivity: KMyLoadSirActivity(R.layout.patient_activity_add_step_two) {

    /** 待编辑或者查看的 */
    @JvmField
    @Autowired
    var patientDetailsEntity: PatientInfoDetailsEntityV1? = null

    //当前选中的疾病
    private var diseaseTypePosition = 0

    /**
     * Sent as the patient id by confirm only while patientDetailsEntity is null; once details are
     * loaded, the id from their base info is used instead.
     */
    @JvmField
    @Autowired
    var patientId: String = ""

    /**
     * The disease tree from the ViewModel, indexed by diseaseTypePosition; each entry carries its
     * classifications in children and a disease-level tumorStageList that is used when children is
     * empty.
     */
    var diseaseTypeInfoEntity = mutableListOf<DiseaseTypeInfoEntity>()

    /**
     * Level one: the chosen disease's pathological classifications or, when it has none, its tumor
     * stages.
     */
    private val adapter1 by lazy { SelectAdapterV1() }

    /**
     * Level two: the clinical stages or, failing those, the tumor stages of the selected
     * classification.
     */
    private val adapter2 by lazy { SelectAdapterV1() }

    /**
     * Level three: tumor stages, filled only when the selected classification has both clinical
     * and tumor stages.
     */
    private val adapter3 by lazy { SelectAdapterV1() }

    /**
     * Overlay shown until pageStatus reports 0 or 4.
     */
    private val loadingView by lazy { findViewById<LinearLayout>(R.id.ll_loading) }

    private val timeoutView by lazy { findViewById<LinearLayout>(R.id.ll_timeout) }


    /**
     * Every request and result of this screen goes through this ViewModel's LiveData.
     */
    val viewHolder by lazy { ViewModelProvider(this).get(PatientViewModel::class.java) }

    override fun initView() {
        // The form starts hidden behind the loading overlay; pageStatus 0 in initData reveals it.
        with(loadingView) { visible() }
        with(findViewById<NestedScrollView>(R.id.scrollView)) { invisible() }
        loadingView.setBackgroundColor(ContextCompat.getColor(this, R.color.base_colorTransparent))
        timeoutView.setBackgroundColor(ContextCompat.getColor(this, R.color.base_colorTransparent))
        // Retrying from the timeout overlay reloads only the disease tree, not the patient
        // details.
        timeoutView.onClick {
            viewHolder.getDiseasePathologicalRelation()
        }
        findViewById<HealthRecordsView>(R.id.hrvDiagnose).onClick {
            showDiseasePickerStage()
        }

        findViewById<HealthRecordsView>(R.id.hrvConfirmDate).onClick {
            showTimePicker()
        }

        findViewById<CTextView>(R.id.tvConfirm).onClick {
            confirm()
        }

        // Kept in a variable because its span lookup is set further down.
        val gridLayoutManager1 = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rvContent1).layoutManager = gridLayoutManager1
        findViewById<RecyclerView>(R.id.rvContent2).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rvContent3).layoutManager = GridLayoutManager(this, 2)

        findViewById<RecyclerView>(R.id.rvContent1).adapter = adapter1
        findViewById<RecyclerView>(R.id.rvContent2).adapter = adapter2
        findViewById<RecyclerView>(R.id.rvContent3).adapter = adapter3

        // Tapping a classification rebuilds levels two and three for that index and then passes
        // its name on.
        adapter1.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvName){
                fillList(position)
                setAdapterSelectStr()
            }
        }

        // With two columns, names of up to 7 characters take one cell and longer ones take the
        // whole row; for example, a 9-character name returns 2 and sits alone on its line.
        gridLayoutManager1.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val entity: DiseaseTypeInfoEntity.DataDTO = adapter1.data[position]
                return if (entity.name.length <= 7) {
                    1
                } else {
                    2
                }
            }
        }

        // A stage can be picked only after a classification is chosen, and items whose selected
        // field is nonzero are ignored, leaving the current choice unchanged.
        adapter2.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvName){
                if (adapter1.selectedPosition < 0){
                    ToastUtils.show(BaseApplication.getInstance(), "请先选择病理分型")
                    return@setOnItemChildClickListener
                }
                val entity: DiseaseTypeInfoEntity.DataDTO = adapter2.data[position]
                if (entity.selected == 0) {
                    adapter2.selectedPosition = position
                }
            }
        }

        // Same rule as level two, applied to the tumor stages in level three.
        adapter3.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvName){
                if (adapter1.selectedPosition < 0){
                    ToastUtils.show(BaseApplication.getInstance(), "请先选择病理分型")
                    return@setOnItemChildClickListener
                }
                val entity: DiseaseTypeInfoEntity.DataDTO = adapter3.data[position]
                if (entity.selected == 0) {
                    adapter3.selectedPosition = position
                }
            }
        }

        setFontMode()
    }

    private fun setFontMode() {
        findViewById<TextView>(R.id.tvTitlePre3).setTextFont17_18()
        findViewById<TextView>(R.id.tvTitlePre4).setTextFont17_18()
        findViewById<TextView>(R.id.tvTitlePre5).setTextFont17_18()
    }

    override fun initData() {
        //监听数据变化
        viewHolder.diseaseTypeInfoEntity.observe(this, Observer { list ->
            showPageInfo(list)
        })
        //监听状态变化
        viewHolder.pageStatus.observe(this, Observer { pageStatus ->
            when(pageStatus){
                // Status 0 means the data loaded: show the form and hide both overlays.
                0 -> {
                    findViewById<NestedScrollView>(R.id.scrollView).visible()
                    loadingView.gone();timeoutView.gone()
                }
                // Status 4 swaps loading for the tappable timeout overlay; other values leave the
                // overlays as they are.
                4 -> { loadingView.gone();timeoutView.visible() }
            }
        })
        // Details may arrive before or after the disease tree, so fillData runs both here and in
        // showPageInfo; it only matches something once the tree is present, because it walks
        // diseaseTypeInfoEntity.
        viewHolder.patientDetailsV1Info.observe(this, Observer {
            if (it != null) {
                patientDetailsEntity = it
                if (it.patientPathologicalInfo != null){
                    fillData()
                }
            }
        })
        // Receives the raw response string of the submission made in confirm.
        viewHolder.addStepTwoInfo.observe(this, Observer {
            showConfirmSuccess(it)
        })

        //获取用户信息
        viewHolder.getPatientDetailsStepTwoV1()
        //获取疾病、病理分型、临床分期、肿瘤分期
        viewHolder.getDiseasePathologicalRelation()
    }

    /**
     * The override adds no behaviour of its own.
     */
    override fun onBack() {

    }

    /**
     * Replaces the tree, labels the diagnosis row with the disease at diseaseTypePosition (0 on
     * first load), rebuilds the grids with no explicit pick, then reapplies any saved record.
     */
    private fun showPageInfo(it: MutableList<DiseaseTypeInfoEntity>){
        diseaseTypeInfoEntity = it
        Logger.i(JsonUtils.toJson(it))
        findViewById<HealthRecordsView>(R.id.hrvDiagnose).setHealthValue(diseaseTypeInfoEntity[diseaseTypePosition].name)
        fillList(-1)
        fillData()
    }

    /**
     * The chosen classification's name always goes to adapter3, and to adapter2 only when there is
     * no third level; with three levels adapter2 gets an empty string instead.
     */
    fun setAdapterSelectStr(){
        if (adapter3.data.isNullOrEmpty()){
            adapter2.setSelectedName(adapter1.getSelectedName())
        }else{
            adapter2.setSelectedName("")
        }
        adapter3.setSelectedName(adapter1.getSelectedName())
    }

    /**
     * position < 0 reloads adapter1 and uses whatever selection adapter1 still holds, falling back
     * to index 0; position >= 0 is an explicit pick of that classification index. The level-one
     * title is reset first because the no-children branch relabels it as tumor stage.
     */
    private fun fillList(position:Int){
        findViewById<TextView>(R.id.tvTitlePre3).text = resources.getString(R.string.patient_pathological_analysis)

        var selectPosition = position
        if (position < 0){
            adapter1.setList(diseaseTypeInfoEntity[diseaseTypePosition].children)
            Logger.i(JsonUtils.toJson(diseaseTypeInfoEntity[diseaseTypePosition]))
            selectPosition = adapter1.selectedPosition
            if (selectPosition < 0){
                selectPosition = 0
            }
        } else{
            adapter1.selectedPosition = position
        }

        // A disease without classifications either has nothing to choose, so all three sections
        // are hidden, or shows its own tumor stages alone in level one.
        if (diseaseTypeInfoEntity[diseaseTypePosition].children.isNullOrEmpty()){
            if (diseaseTypeInfoEntity[diseaseTypePosition].tumorStageList.isNullOrEmpty()){
                adapter1.setList(null)
                adapter2.setList(null)
                adapter3.setList(null)
                findViewById<ConstraintLayout>(R.id.clContent1).gone()
                findViewById<ConstraintLayout>(R.id.clContent2).gone()
                findViewById<ConstraintLayout>(R.id.clContent3).gone()
            } else {
                adapter1.setList(diseaseTypeInfoEntity[diseaseTypePosition].tumorStageList)
                findViewById<TextView>(R.id.tvTitlePre3).text = resources.getString(R.string.patient_tumor_stage)
                adapter2.setList(null)
                adapter3.setList(null)
                findViewById<ConstraintLayout>(R.id.clContent1).visible()
                findViewById<ConstraintLayout>(R.id.clContent2).gone()
                findViewById<ConstraintLayout>(R.id.clContent3).gone()
            }
        } else if (!diseaseTypeInfoEntity[diseaseTypePosition].children[selectPosition].clinicalStageList.isNullOrEmpty()){
            // The classification has clinical stages: they fill level two, and level three appears
            // only if it also has tumor stages.
            adapter2.setList(diseaseTypeInfoEntity[diseaseTypePosition].children[selectPosition].clinicalStageList)
            adapter3.setList(null)
            findViewById<TextView>(R.id.tvTitlePre4).text = resources.getString(R.string.patient_clinical_stage)
            findViewById<ConstraintLayout>(R.id.clContent1).visible()
            findViewById<ConstraintLayout>(R.id.clContent2).visible()
            findViewById<ConstraintLayout>(R.id.clContent3).gone()

            if (!diseaseTypeInfoEntity[diseaseTypePosition].children[selectPosition].tumorStageList.isNullOrEmpty()){
                adapter3.setList(diseaseTypeInfoEntity[diseaseTypePosition].children[selectPosition].tumorStageList)
                findViewById<TextView>(R.id.tvTitlePre5).text = resources.getString(R.string.patient_tumor_stage)
                findViewById<ConstraintLayout>(R.id.clContent3).visible()
            }
        }else if (!diseaseTypeInfoEntity[diseaseTypePosition].children[selectPosition].tumorStageList.isNullOrEmpty()){
            // The classification has tumor stages only: they move up to level two under a tumor
            // stage title, and confirm then sends the level-two pick as the tumor stage.
            adapter2.setList(diseaseTypeInfoEntity[diseaseTypePosition].children[selectPosition].tumorStageList)
            findViewById<TextView>(R.id.tvTitlePre4).text = resources.getString(R.string.patient_tumor_stage)
            findViewById<ConstraintLayout>(R.id.clContent1).visible()
            findViewById<ConstraintLayout>(R.id.clContent2).visible()
            adapter3.setList(null)
            findViewById<ConstraintLayout>(R.id.clContent3).gone()
        }
        // Only an explicit pick passes the classification name on; a reload with -1 does not.
        if (position >= 0){
            setAdapterSelectStr()
        }
    }

    /**
     * Restores a saved record: the date, then the disease by id, then the classification, clinical
     * stage and tumor stage by id, each applied as a selected index in its adapter.
     */
    private fun fillData(){
        if (patientDetailsEntity != null && patientDetailsEntity?.patientPathologicalInfo != null){
            patientDetailsEntity?.patientPathologicalInfo?.confirmDate?.let { setValue2(it) }
            // Matching is by id; the first match wins, and the break at the end of the body stops
            // the search.
            for ((index,entity) in diseaseTypeInfoEntity.withIndex()){
                if (TextUtils.equals(entity.id,patientDetailsEntity?.patientPathologicalInfo?.diseaseId)){
                    diseaseTypePosition = index
                    findViewById<HealthRecordsView>(R.id.hrvDiagnose).setHealthValue(entity.name)
                    // Resets the grids for this disease before any saved selection is applied on
                    // top.
                    fillList(-1)

                    var isFillChildData: Boolean = false
                    var pathologicalPosition: Int = -1

                    //病理分型赋值
                    if (TextUtils.isEmpty(patientDetailsEntity?.patientPathologicalInfo?.pathologicalClassificationId)){

                    }else{
                        // isFillChildData is true only when a classification id is saved and the
                        // disease has classifications, even if no id matches.
                        if (!entity.children.isNullOrEmpty()){
                            isFillChildData = true
                            for ((p, entity1) in entity.children.withIndex()){
                                if (TextUtils.equals(patientDetailsEntity?.patientPathologicalInfo?.pathologicalClassificationId,entity1.id)){
                                    pathologicalPosition = p
                                    // Loads levels two and three for the matched classification;
                                    // the index is assigned again afterwards because fillList may
                                    // replace adapter1's list.
                                    fillList(pathologicalPosition)
                                    adapter1.selectedPosition = pathologicalPosition
                                    setAdapterSelectStr()
                                    break
                                }
                            }
                        }
                    }

                    // Stages are restored under a matched classification; otherwise the else
                    // branch looks for the tumor stage in the disease-level list.
                    if (isFillChildData && pathologicalPosition >= 0){
                        // Becomes true when a clinical stage id is saved and the classification
                        // has clinical stages, whether or not an id matches; it decides which grid
                        // holds the tumor stage below.
                        var clinicalStageHaveData: Boolean = false
                        var clinicalStagePosition: Int = -1
                        //临床分期赋值
                        if (TextUtils.isEmpty(patientDetailsEntity?.patientPathologicalInfo?.clinicalStageId)){

                        }else {
                            if (!entity.children[pathologicalPosition].clinicalStageList.isNullOrEmpty()){
                                clinicalStageHaveData = true
                                for ((p, entity1) in entity.children[pathologicalPosition].clinicalStageList.withIndex()){
                                    if (TextUtils.equals(patientDetailsEntity?.patientPathologicalInfo?.clinicalStageId,entity1.id)){
                                        clinicalStagePosition = p
                                        adapter2.selectedPosition = clinicalStagePosition
                                        break
                                    }
                                }
                            }
                        }

                        //肿瘤分期
                        if (TextUtils.isEmpty(patientDetailsEntity?.patientPathologicalInfo?.tumorStageId)){

                        }else {
                            if (!entity.children[pathologicalPosition].tumorStageList.isNullOrEmpty()){
                                var tumorStagePosition: Int = -1
                                for ((p, entity1) in entity.children[pathologicalPosition].tumorStageList.withIndex()){
                                    if (TextUtils.equals(patientDetailsEntity?.patientPathologicalInfo?.tumorStageId,entity1.id)){
                                        tumorStagePosition = p
                                        // The tumor stage sits in level three when clinical stages
                                        // occupy level two, and in level two otherwise, matching
                                        // the layout fillList built.
                                        if (clinicalStageHaveData){
                                            adapter3.selectedPosition = tumorStagePosition
                                        }else{
                                            adapter2.selectedPosition = tumorStagePosition
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }else{
                        // In this case the tumor stages live in level one, so the matching index
                        // is passed to fillList and set on adapter1.
                        if (TextUtils.isEmpty(patientDetailsEntity?.patientPathologicalInfo?.tumorStageId)){

                        }else if (!entity.tumorStageList.isNullOrEmpty()){
                            var tumorStagePosition: Int = -1
                            for ((p, entity1) in entity.tumorStageList.withIndex()){
                                if (TextUtils.equals(patientDetailsEntity?.patientPathologicalInfo?.tumorStageId,entity1.id)){
                                    tumorStagePosition = p
                                    fillList(tumorStagePosition)
                                    // Assigned again after fillList, which sets the position
                                    // before it reloads adapter1's list.
                                    adapter1.selectedPosition = tumorStagePosition
                                    break
                                }
                            }
                        }
                    }
                    break
                }
            }
        }
    }

    //填充确诊日期
    private fun setValue2(data: String){
        // The text of this view is the only place the date is kept: confirm and showTimePicker
        // both read it back from here.
        findViewById<HealthRecordsView>(R.id.hrvConfirmDate).setHealthValue(data)
        findViewById<HealthRecordsView>(R.id.hrvConfirmDate).tvHealthValue?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * Validates the form, builds the DTO and submits it; the answer comes back through
     * addStepTwoInfo to showConfirmSuccess.
     */
    private fun confirm(){
        // A confirm date is required before anything else is checked.
        if (TextUtils.isEmpty(findViewById<HealthRecordsView>(R.id.hrvConfirmDate).tvHealthValue?.text.toString())) {
            ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.patient_please_select_confirm_date))
            return
        }

        val patientPathologicalInfo = PatientPathologicalInfoDTOV1()
        if (patientDetailsEntity == null){
            patientPathologicalInfo.patientId = patientId
        }else{
            patientPathologicalInfo.patientId = patientDetailsEntity?.patientBaseInfoVO?.id
        }
        patientPathologicalInfo.diseaseId = diseaseTypeInfoEntity[diseaseTypePosition].id
        patientPathologicalInfo.diseaseName = diseaseTypeInfoEntity[diseaseTypePosition].name
        patientPathologicalInfo.confirmDate = findViewById<HealthRecordsView>(R.id.hrvConfirmDate).tvHealthValue?.text?.toString() ?: "null"

        // The deepest non-empty list decides the shape: with three levels, classification,
        // clinical and tumor stage are all required, and each missing one stops with its own toast
        // before anything is sent.
        if (adapter3.data.isNotEmpty()){
            if (adapter1.selectedPosition < 0) {
                ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.patient_please_select_blfx))
                return
            }
            val entity1: DiseaseTypeInfoEntity.DataDTO = adapter1.data[adapter1.selectedPosition]
            patientPathologicalInfo.pathologicalClassificationId = entity1.id
            patientPathologicalInfo.pathologicalClassificationName = entity1.name

            if (adapter2.selectedPosition < 0) {
                ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.patient_please_select_lcfq))
                return
            }
            val entity2: DiseaseTypeInfoEntity.DataDTO = adapter2.data[adapter2.selectedPosition]
            patientPathologicalInfo.clinicalStageId = entity2.id
            patientPathologicalInfo.clinicalStageName = entity2.name

            if (adapter3.selectedPosition < 0) {
                ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.patient_please_select_zlfq))
                return
            }
            val entity3: DiseaseTypeInfoEntity.DataDTO = adapter3.data[adapter3.selectedPosition]
            patientPathologicalInfo.tumorStageId = entity3.id
            patientPathologicalInfo.tumorStageName = entity3.name
        }else if (adapter2.data.isNotEmpty()){
            if (adapter1.selectedPosition < 0) {
                ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.patient_please_select_blfx))
                return
            }
            val entity1: DiseaseTypeInfoEntity.DataDTO = adapter1.data[adapter1.selectedPosition]
            patientPathologicalInfo.pathologicalClassificationId = entity1.id
            patientPathologicalInfo.pathologicalClassificationName = entity1.name

            if (adapter2.selectedPosition < 0) {
                ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.patient_please_select_zlfq))
                return
            }
            val entity3: DiseaseTypeInfoEntity.DataDTO = adapter2.data[adapter2.selectedPosition]
            patientPathologicalInfo.tumorStageId = entity3.id
            patientPathologicalInfo.tumorStageName = entity3.name
        }else if (adapter1.data.isNotEmpty()){
            if (adapter1.selectedPosition < 0) {
                ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.patient_please_select_zlfq))
                return
            }
            val entity3: DiseaseTypeInfoEntity.DataDTO = adapter1.data[adapter1.selectedPosition]
            patientPathologicalInfo.tumorStageId = entity3.id
            patientPathologicalInfo.tumorStageName = entity3.name
        }

        // When all three lists are empty, only the patient, disease and date are sent.
        viewHolder.addPatientPathologicalInfoV1(patientPathologicalInfo)
    }

    //回调确诊成功
    private fun showConfirmSuccess(result: String?) {
        // An empty or null result is ignored; otherwise it is parsed as CommonResponseStrDTO.
        if (!TextUtils.isEmpty(result)) {
            val data = JsonUtils.fromJson(result, CommonResponseStrDTO::class.java)
            // The code is compared as the string "200".
            if (data.code == "200") {
                // Marks the cached patient info with isFilled = 2, stores it back and posts
                // RefreshDataEvent(1) to RxBus subscribers.
                var patientInfo = SPManager.getPatientInfo()
                patientInfo?.isFilled = 2
                SPManager.setPatientInfo(patientInfo)
                RxBus.getDefault().post(RefreshDataEvent(1))

                // Opens the video player route in landscape, with the main screen as its next
                // path, and then closes this screen.
                ARouter.getInstance().build("/gsyevideo/SimplePlayer")
                    .withString("videoPath","https://media.example/videos/intro.mp4")
                    .withString("nextPath","/main/MainActivity")
                    .withBoolean("isLandscape",true)
                    .navigation()

                finish()
            } else {
                // For any other code, the server's msg is shown as a toast.
                ToastUtils.show(BaseApplication.getInstance(), data.msg)
            }
        }
    }

    //选择疾病
    private fun showDiseasePickerStage() {
        // Picker rows are disease names in list order, so options1 is directly an index into
        // diseaseTypeInfoEntity.
        val mStagesList = ArrayList<String>()
        for (it in diseaseTypeInfoEntity) {
            mStagesList.add(it.name)
        }
        PickerDialogs.showOptionsPicker(
            this,
            resources.getString(R.string.patient_select_disease),
            mStagesList
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            findViewById<HealthRecordsView>(R.id.hrvDiagnose).setHealthValue(mStagesList[options1])
            diseaseTypePosition = options1
            // Rebuilds the grids for the newly picked disease with no explicit classification.
            fillList(-1)
        }
    }

    private fun showTimePicker(){
        val selectedDate = Calendar.getInstance()
        // The picker opens on the date already shown, parsed as yyyy-MM-dd, or on today when none
        // is set.
        if (!TextUtils.isEmpty(findViewById<HealthRecordsView>(R.id.hrvConfirmDate).tvHealthValue?.text.toString())){
            selectedDate.time = DateTimeUtils.string2Date(findViewById<HealthRecordsView>(R.id.hrvConfirmDate).tvHealthValue?.text?.toString() ?: "null", "yyyy-MM-dd");
        }
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900; the end of the range
        // is the current moment.
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        DatePickerDialogs.showDatePicker(
            this, BaseApplication.getInstance().resources.getString(R.string.patient_select_year_month_day), selectedDate, startDate, endDate
        ) { date, v ->
            val s: String = DateTimeUtils.date2String(date, DateTimeUtils.FORMAT_SHORT)
            // Formats the date with FORMAT_SHORT and writes it through setValue2, which is where
            // confirm reads it from.
            setValue2(s)
        }
    }
}
