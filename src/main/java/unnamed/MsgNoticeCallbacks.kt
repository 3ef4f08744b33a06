package unnamed

import com.beldavio.mycommon.entity.response.NoticeDTO

/** Told whether a notice was marked read. */
interface MsgNoticeCallback {
    fun onResult(success: Boolean)
}

/** Given the patient's notices, or null when they could not be loaded. */
interface MsgNoticeListCallback {
    fun onResult(notices: List<NoticeDTO>?)
}
