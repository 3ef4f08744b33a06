/*
 * Holds app-wide constants and a few mutable flags: keys for storing or passing values, fixed page
 * and agreement addresses, the server base and API prefix, paging parameter names and request
 * paths. The top-level vars are shared global state that any caller can read or change, with no
 * synchronization.
 */
package unnamed

/** 留言反馈的内容*/
const val feedbackContentData = "feedbackContentData"

/** 当前音频埋点数据*/
const val audioBuriedDTOCacheData = "audioBuriedDTOCacheData"

/**
 * Held only in memory, so it is false again whenever the process starts fresh.
 */
var mycommon_main_dialogShow = false //主页是否弹窗了

/** Whether the anxiety-rehabilitation enquiry is still offered (false once only disease education is left). */
var showEnquiryAnxietyRehabilitation = true

/**
 * Points into the bundled assets, so the home page loads from the package itself.
 */
const val h5HomeUrl: String = "file:///android_asset/dist/index.html"
/**
 * h5QolUrl and h5TreeUrl point at the same page and differ only in the gameentry query value.
 */
const val h5QolUrl = "https://test.example/game/?gameentry=qol"
const val h5TreeUrl = "https://test.example/game/?gameentry=tree"
const val mycommonPaymentGuideVideoUrl = "https://media.example/dev/1654485729261.mp4"//缴费指引视频
const val mycommonWorldOutlookGuideVideoUrl = "https://media.example/dev/1654485912714.mp4"
const val mycommon_secret_agreement = "https://test.example/demo-web/agreement/privacy_agreement_patient.html"//隐私协议-患者
const val mycommon_secret_agreement_large = "https://test.example/demo-web/agreement/privacy_agreement_patient_large.html"//隐私协议-大屏
const val mycommon_regist_agreement = "https://test.example/demo-web/agreement/use_agreement_patient.html"//用户协议-患者
const val mycommon_regist_agreement_large = "https://test.example/demo-web/agreement/use_agreement_patient_large.html"//用户协议-大屏
const val RequestBaseUrl = "https://test.example/"
const val RequestPreamble = "/demo-api"//api前缀
const val H5RequestPreamble: String = "game/"
/**
 * The constants from here to firstOpen are key names under which values are stored or passed, not
 * the values themselves.
 */
const val registrationIdData = "registrationId"
const val patientIdData = "patientId"
const val PatientInfoJson = "PatientInfoJson"
const val isFromTaskListData = "isFromTaskList"  //是否从任务列表跳转
const val isJumpSquareData = "isJumpSquare"  //进入广场
const val isShowTaskCompletedDialogData = "isShowTaskCompletedDialog"  //是否从任务列表完成后，显示任务列表的弹框
const val TreeEnergyValueData = "treeEnergyValue" //存储能量值
const val isPaymentGuideToMain = "isPaymentGuideToMain"
const val isJpushNoticeEnableData = "isJpushNoticeEnable"
const val firstOpen: String = "firstOpen"

/**
 * Paging goes out under the parameter names current and size, not under the constant names.
 */
const val pageNumData = "current"
const val pageSizeData = "size"
const val MYCOMMON_REQUEST_LIST_CODE = 1120

const val mycommon_PictureResourceData = "pictureResource"
const val mycommon_PositionData = "position"
const val mycommon_videoGroupTypeData = "videoGroupTypeData"

/** 公共接口*/
const val getAppVersionUrl = "/demo-api/demo-patient/version/latestVersionUpgradeType"//获取最新版本
/**
 * Every request path here already begins with the same text as RequestPreamble, so each is a full
 * path rather than one built from that prefix.
 */
const val mycommon_getPatientInfoByID = "/demo-api/demo-patient/patientLoginClient/getPatientInfoByID"//获取患者信息
const val mycommon_treeTaskFinish = "/demo-api/demo-patient/tree/eventSync"
const val mycommon_msgNoticeRead = "/demo-api/demo-patient/notice/read"//通知已读
const val mycommon_getShareEntity = "/demo-api/demo-patient/share/"//资讯分享路径
const val mycommon_getPatientPreInfo = "/demo-api/demo-patient/patient/getPatientPreInfo"

/**
 * APP登录相关
 */
const val currentUserPhoneData = "currentUserPhone"

/**
 * 直接显示首页-问诊版
 */
var mycommon_Show_Enquiry_Anxiety_Rehabilitation = true
