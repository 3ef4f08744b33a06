package unnamed

/**
 * 功能描述：首页常量
 */

/**
 * 医生信息
 */
const val DOCTOR_INFO_PATH = "/beldavio-zyxq-api/edocyundtx-doctor/doctor/getDoctorInfo"
/**
 * 数据统计
 */
const val ICON_STATISTICS_PATH =
    "/beldavio-zyxq-api/edocyundtx-doctor/doctor/iconStatistics"
/**
 * 医生IM信息
 */
const val DOCTOR_IM_INFO_PATH = "/beldavio-zyxq-api/edocyundtx-doctor/doctor/getDoctorIMINfo"

/**
 * 退出登录
 */
const val LOGOUT_PATH = "/beldavio-zyxq-api/edocyundtx-auth/logout"
/**
 * 请求头部
 */
const val AUTHORIZATION_HEADER = "Authorization"

/**
 * 医生令牌键
 */
const val DOCTOR_TOKEN_KEY = "doctorToken"

/**
 * 医生IM账号键
 */
const val DOCTOR_IM_ID_KEY = "doctorImId"
