/*
 * Holds string constants for the "mine" section: one short key and relative request paths that
 * share the same leading segment, followed by a service segment (doctor, patient, auth, bbs,
 * managementsystem) and an action.
 */
package unnamed

/**
 * Unlike every other constant here, this value is a plain key string rather than a request path.
 */
const val mine_PatientBaseInfo = "mPatientBaseInfo"

/** 医生信息相关接口URL */
const val mine_getDoctorInfo = "/acme-zyxq-api/acmedtx-doctor/doctor/getDoctorInfo"
const val mine_updateDoctorInfo = "/acme-zyxq-api/acmedtx-doctor/doctor/updateDoctorInfo"
/**
 * This phone-change captcha check sits under the patient service even though it is listed beside
 * the doctor paths.
 */
const val mine_checkCaptchaForModifyPhone =
    "/acme-zyxq-api/acmedtx-patient/patient/checkCaptchaForModifyPhone"
const val mine_phoneEditCode = "/acme-zyxq-api/acmedtx-auth/phoneEditCode"

/**
 * The relation paths share the bbs service: a count, paged fans and stars lists, and a focus
 * action.
 */
const val mine_relationCount = "/acme-zyxq-api/acmedtx-bbs/relation/count"

const val mine_relationFansPage = "/acme-zyxq-api/acmedtx-bbs/relation/fansPage"

const val mine_relationFocus = "/acme-zyxq-api/acmedtx-bbs/relation/focus"

const val mine_relationStarsPage = "/acme-zyxq-api/acmedtx-bbs/relation/starsPage"

const val mine_getPatientInfo = "/acme-zyxq-api/acmedtx-patient/patient/getPatientInfo"

const val mine_modifyNickName = "/acme-zyxq-api/acmedtx-patient/patient/modifyNickName"

const val mine_modifyConfirmDate = "/acme-zyxq-api/acmedtx-patient/patient/modifyConfirmDate"

const val mine_pageOrder = "/acme-zyxq-api/acmedtx-patient/order/pageOrder"

const val mine_noticePage = "/acme-zyxq-api/acmedtx-patient/notice/page"

const val mine_privacyGet = "/acme-zyxq-api/acmedtx-bbs/privacy/get"
const val mine_privacySetting = "/acme-zyxq-api/acmedtx-bbs/privacy/setting"

const val mine_modifyAvatar = "/acme-zyxq-api/acmedtx-patient/patient/modifyAvatar"
const val mine_readDeerMessage = "/acme-zyxq-api/acmedtx-patient/notice/readDeerMessage"
const val mine_getDeerMessageInfo = "/acme-zyxq-api/acmedtx-patient/notice/getDeerMessageInfo"
/**
 * Despite its name, the path fetches app version data by number.
 */
const val mine_getAboutUs = "/acme-zyxq-api/acmedtx-managementsystem/appversion/getAppVersionByNo"
/**
 * By their paths, these three form the account logoff flow: request a captcha, validate it, then
 * confirm the logoff.
 */
const val mine_getLogoutCode = "/acme-zyxq-api/acmedtx-auth/logoffCaptcha"
const val mine_checkLogoutCode = "/acme-zyxq-api/acmedtx-auth/logoffCaptcha/validate"
const val mine_confirmLogout = "/acme-zyxq-api/acmedtx-auth/logoff"
