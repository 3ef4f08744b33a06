/*
 * Collects the request paths of the patient-side web API as compile-time string constants, next to
 * a base server address and a stored-status key.
 */
package unnamed

const val enquiryRecordUnfinishedUrl = "/example-zyxq-api/exampledtx-patient/enquiryRecord/unfinished"
const val web_getVideoList = "/example-zyxq-api/exampledtx-patient/video/page"
const val web_getTaskList = "/example-zyxq-api/exampledtx-patient/treeTask/list"
const val web_getVideoTotalNumber = "/example-zyxq-api/exampledtx-patient/video/totalCount"

const val web_treeGuideComplete = "/example-zyxq-api/exampledtx-patient/tree/guide"
const val web_getTreatmentShow = "/example-zyxq-api/exampledtx-patient/patient/getTreatmentShow"
const val web_feedbackSaveUrl = "/example-zyxq-api/exampledtx-patient/feedback/save" //反馈意见保存

/**
 * Unlike the paths above, this one sits under the exampledtx-patientmultidis prefix.
 */
const val web_isHaveHistory = "/example-zyxq-api/exampledtx-patientmultidis/enquiryRecord/isHaveHistory"
const val mainWebUrl = "http://203.0.113.10:8888/"
const val homeGuideStatusData = "homeGuideStatus"
