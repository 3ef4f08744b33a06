package unnamed

/**
 * 手机号快速登录接口
 */
const val flashMobileLoginUrl =
    "/beldavio-zyxq-api/beldavio-auth/app/flashMobileLogin"

/**
 * 查找用户未完成的问诊记录
 */
const val unfinishedEnquiryRecordUrl =
    "/beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/unfinished"

/**
 * 按类型获取鹿对话信息
 */
const val deerDialogueInfoByTypeUrl: String =
    "/beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/getDeerDialogueInfoByType"

/**
 * 获取患者的BPP状态
 */
const val homepageBppStatusUrl: String =
    "/beldavio-zyxq-api/edocyundtx-patient/homepage/getBppStatus"

/**
 * 获取已删除的药物列表
 *
 * 用于获取患者已删除的药物信息
 */
const val deletedDrugsUrl: String =
    "/beldavio-zyxq-api/edocyundtx-patient/homepage/getDeletedDrugs"

/**
 * 更新患者药物关系状态
 *
 * 用于更新药物关系状态
 */
const val updatePatientDrugRelationStatusUrl: String =
    "/beldavio-zyxq-api/edocyundtx-patient/homepage/updatePatientDrugRelationStatus"

/**
 * 手机号的键名
 */
const val phoneNumberKey = "phoneNumber"

/**
 * 账户信息的键名
 */
const val accountInfoKey = "accountInfo"

/**
 * 注册页面地址
 */
const val registerUrl =
    "https://www.portal.example/register.html"
/**
 * 记录单次时长的接口url
 */
const val recordOnceDurationUrl: String =
    "/beldavio-zyxq-api/edocyundtx-managementsystem/patientloginlog/recordOnceDuration"
/**
 * 保存患者登录日志的接口
 */
const val patientLoginLogSaveUrl: String =
    "/beldavio-zyxq-api/edocyundtx-managementsystem/patientloginlog/save"
/**
 * 计算视频完成率的接口
 */
const val calculateVideoCompleteRateUrl: String =
    "/beldavio-zyxq-api/edocyundtx-managementsystem/anchordayrecord/calculateVideoCompleteRate"
