/*
 * Holds key strings (pathologicalId, selectedDrugsList, patientDetailsEntity, patientName) and
 * relative server paths for patient, doctor, drug, side-effect, enquiry-record and voice
 * endpoints, plus a lookup that turns label text into a numeric operation code. Every path starts
 * with a slash and has no host, so the caller must join it to a base address. getOperationType
 * reads the texts through BaseApplication.getInstance().resources on each call, so its matches
 * follow the app's current language.
 */
package unnamed

import com.beldavio.base.base.BaseApplication

/**
 * 病症id
 */
const val pathologicalIdData="pathologicalId"

/**
 * 下拉数据
 */
const val selectedDrugsListData="selectedDrugsList"

/**
 * 病人信息对象
 */
const val patientDetailsEntityData="patientDetailsEntity"


//病人新增
const val patient_addPatientBaseInfo="/beldavio-zyxq-api/edocyundtx-patient/patient/addPatientBaseInfo"

// 保存患者病理分析结果
const val patient_addPatientPathologicalInfo = "/beldavio-zyxq-api/edocyundtx-patient/patient/addPatientPathologicalInfoDTO"

//更新治疗方案信息
const val patient_addPatientTreatmentPlanInfo = "/beldavio-zyxq-api/edocyundtx-patient/myhome/updatePatientTreatmentPlanInfo"

//医生搜索病人
const val patient_queryPatientList="/beldavio-zyxq-api/edocyundtx-doctor/doctor/queryPatient"

// 根据patientId查询病人基础信息和治疗信息
const val patient_getPatientInfo="/beldavio-zyxq-api/edocyundtx-patient/patient/getPatientInfo"

//获取随机昵称
const val patient_getRandomNickname = "/beldavio-zyxq-api/edocyundtx-patient/patient/getRandomNickName"

//医生身份证校验
const val patient_doctorIdCardCheck = "/beldavio-zyxq-api/edocyundtx-doctor/doctor/doctorIdCardCheck"

//根据病症查询药品
const val patient_getListDrug="/beldavio-zyxq-api/edocyundtx-patient/drug/listByDisease"

//查询药品
const val patient_getSearchListDrug = "/beldavio-zyxq-api/edocyundtx-patient/myhome/queryDrugs"

//个人中心信息查询
const val patient_getArchivesPatientInfo="/beldavio-zyxq-api/edocyundtx-patient/myhome/getPatientTreatmentInfo"

//获取第一条病历信息
const val enquiryRecordFirstUrl="/beldavio-zyxq-api/edocyundtx-patient/enquiryRecord/firstEnterApp"

//新建问诊记录
const val enquiryRecordCreateUrl="/beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/create"

//继续问诊
const val enquiryRecordContinueUrl="/beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/continue"

//跳转下一个问题
const val enquiryRecordNextUrl="/beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/next"

/**
 * The create, continue, next and quit enquiry paths sit under the patientmultidis prefix, while
 * the first-record path uses the patient prefix.
 */
const val enquiryRecordQuitUrl="/beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/quit" //退出问诊


//查询所有药品
const val getSpiritDrugsUrl="/beldavio-zyxq-api/edocyundtx-patient/drug/listDrugs"

//查询副作用
const val getSpiritEffectsUrl="/beldavio-zyxq-api/edocyundtx-patient/sideEffect/listSideEffect"


//保存药品
const val saveDrugsUrl = "/beldavio-zyxq-api/edocyundtx-patient/drug/saveDrugs"

//查询问诊记录明细
const val enquiryRecordDetailsUrl = "/beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/detail"

//语音合成同步
const val enquiryGetAudioByText = "/beldavio-zyxq-api/edocyundtx-comp/voice/huaweiyun/sync"

//时间轴
const val patient_listScrollBar="/beldavio-zyxq-api/edocyundtx-patient/patient/listScrollBar"

/**
 * Queries the relation between a disease and its pathological data; the path shares the patient
 * prefix used by most other paths here.
 */
const val getDiseasePathologicalRelation="/beldavio-zyxq-api/edocyundtx-patient/patient/getDiseasePathologicalRelation" //查询病症

const val patient_getlistMyzh="/beldavio-zyxq-api/edocyundtx-patient/patient/listMyzh"//套餐查询
/**
 * Returns the remaining count or remaining package for a patient, alongside the package query path
 * just above.
 */
const val patient_getRemainingTimes="/beldavio-zyxq-api/edocyundtx-patient/patient/getRemainingTimes"  //剩余次数/剩余套餐

/**
 * A plain key string like the other three Data constants at the top, not a server path.
 */
const val patientNameData="patientName"


/**
 * Compares the given text with string resources in order and returns the matching code as a
 * string; the first equal branch wins, so if two resources share the same text the lower code is
 * returned.
 */
fun getOperationType(operation:String?):String?{
    // Each branch loads its resource text again on every call, so the whole chain may run for a
    // text that matches nothing.
    return when(operation){
        // If operation equals the current-language text of R.string.patient_confirm_date, the
        // result is "1"; the tumor stage text gives "3".
        BaseApplication.getInstance().resources.getString(R.string.patient_confirm_date) -> "1"
        BaseApplication.getInstance().resources.getString(R.string.patient_pathological_analysis) -> "2"
        BaseApplication.getInstance().resources.getString(R.string.patient_tumor_stage) -> "3"
        BaseApplication.getInstance().resources.getString(R.string.patient_clinical_stage) -> "4"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_HR) -> "5"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_HER) -> "6"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_BRCA) -> "7"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_EGFR) -> "8"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_ALK) -> "9"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_ROS1) -> "10"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_BRAF) -> "11"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_NTRK) -> "12"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_MET) -> "13"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_RET) -> "14"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_KRAS) -> "15"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_HER2) -> "16"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_PD_L1) -> "17"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_MSI) -> "18"
        BaseApplication.getInstance().resources.getString(R.string.patient_drug_RAS) -> "19"
        BaseApplication.getInstance().resources.getString(R.string.patient_treat_start_time) -> "20"
        BaseApplication.getInstance().resources.getString(R.string.patient_operation_mode) -> "21"
        BaseApplication.getInstance().resources.getString(R.string.patient_radiotherapy_duration) -> "22"
        // The last mapped code is "23". Any text not matched above, including null, falls to the
        // else branch and yields an empty string, so this function never returns null despite its
        // nullable type.
        BaseApplication.getInstance().resources.getString(R.string.patient_radiotherapy_start_time) -> "23"
        else -> return ""
    }

}
