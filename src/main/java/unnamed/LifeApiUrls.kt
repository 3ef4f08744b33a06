package unnamed

// 获取未完成的QOL问卷
const val qolNotFinishedUrl = "/beldavio-zyxq-api/edocyundtx-patient/qol/notFinished"

// 创建QOL问卷
const val qolCreateUrl = "/beldavio-zyxq-api/edocyundtx-patient/qol/create"

// 开始GAD问卷
const val gadStartUrl = "/beldavio-zyxq-api/edocyundtx-patient/gad/start"

// 获取QOL下一题及答案信息
const val qolNextQuestionInfoUrl = "/beldavio-zyxq-api/edocyundtx-patient/qol/getNextQuestionAndAnswerInfo"

// 获取GAD下一题及答案
const val gadNextQuestionUrl = "/beldavio-zyxq-api/edocyundtx-patient/gad/getNextQuestionAndAnswer"

// 提交QOL问卷
const val qolCommitUrl = "/beldavio-zyxq-api/edocyundtx-patient/qol/commitQuestionnaire"

// 提交GAD问卷
const val gadCommitUrl = "/beldavio-zyxq-api/edocyundtx-patient/gad/commitQuestionnaire"

// QOL问卷回答
const val qolAnswerUrl = "/beldavio-zyxq-api/edocyundtx-patient/qol/answer"

// QOL问卷结果
const val qolResultUrl = "/beldavio-zyxq-api/edocyundtx-patient/qol/result"

// 副作用列表
const val listSideEffectUrl = "/beldavio-zyxq-api/edocyundtx-patient/sideEffect/listSideEffect"

// 副作用报告分页列表
const val pageReportUrl = "/beldavio-zyxq-api/edocyundtx-patient/sideEffect/pageReport"

// QOL趋势线
const val qolLineUrl = "/beldavio-zyxq-api/edocyundtx-patient/qol/line"

// 获取完整的QOL记录信息
const val completeQolRecordInfoUrl = "/beldavio-zyxq-api/edocyundtx-patient/qol/getCompleteQolRecordInfo"

// 副作用详情
const val sideEffectDetailUrl = "/beldavio-zyxq-api/edocyundtx-patient/sideEffect/detail"

// LifeMirror列表
const val lifeMirrorListUrl = "/beldavio-zyxq-api/edocyundtx-patient/LifeMirror/list"

// LifeMirror报告列表
const val lifeMirrorReportListUrl = "/beldavio-zyxq-api/edocyundtx-patient/LifeMirror/reportList"

// 获取未完成的GAD问卷
const val gadNotFinishedUrl = "/beldavio-zyxq-api/edocyundtx-patient/gad/notFinished"

// 创建GAD问卷
const val gadCreateUrl = "/beldavio-zyxq-api/edocyundtx-patient/gad/create"

// GAD问卷回答
const val gadAnswerUrl = "/beldavio-zyxq-api/edocyundtx-patient/gad/answer"

// GAD结果列表
const val gadResultsUrl = "/beldavio-zyxq-api/edocyundtx-patient/gad/results"

// GAD结果
const val gadResultUrl = "/beldavio-zyxq-api/edocyundtx-patient/gad/result"
