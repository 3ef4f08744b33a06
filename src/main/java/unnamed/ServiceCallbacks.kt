package unnamed

import android.os.Bundle

// Callback and bean types named in the service interfaces (mycommon/service, common/service).
// Nothing calls a member on them yet except SpeechCallback, whose members are those its users override.

interface SpeechCallback {
    fun onSpeakBegin()
    fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?)
    fun onSpeakPaused()
    fun onSpeakResumed()
    fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int)
    fun onSpeakError(str: String?)
    fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?)
}

interface UploadCallback
interface MultiUploadCallback
interface LifeQuestionCallback
interface LifeQuestionListCallback
interface AnswerCallback
interface QuestionCallback
interface MsgNoticeCallback
interface MsgNoticeListCallback
interface ShareCallback
interface CaCertificateCallback
interface CaSignatureCallback
interface OssUploadListener
interface OssMultiUploadListener
class UserInfoBean
