/*
 * Wraps two notice requests behind callbacks. loadNotices fetches the notice page and passes on
 * only its records list. markRead sends the relationId and reports the outcome as a Boolean.
 * Neither keeps state, and on failure each runs the base callback's error handling before telling
 * the caller.
 */
package com.beldavio.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mycommon.entity.response.NoticeDTO
import com.beldavio.mycommon.service.MsgNoticeService
import unnamed.ApiException
import unnamed.HttpClient
import unnamed.MsgNoticeCallback
import unnamed.MsgNoticeListCallback
import unnamed.mine_noticePage
import unnamed.mycommon_msgNoticeRead

/** The patient's notices: the list, and marking one read (a tapped push names its notice by relationId). */
@Route(path = "/msgnoticeservice/MsgNotice")
class MsgNoticeServiceImpl : MsgNoticeService {

    override fun init(context: Context?) {}

    override fun loadNotices(callback: MsgNoticeListCallback?) {
        // No current or size parameters are sent here, unlike NoticeActivity's paged requests to
        // the same URL.
        HttpClient.get(mine_noticePage)
            .execute(object : CommonCallBack<NoticePage>(false) {
                override fun onSuccess(result: NoticePage?) {
                    // A null result or null records both reach the callback as null, just as an
                    // error does.
                    callback?.onResult(result?.records)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    callback?.onResult(null)
                }
            })
    }

    override fun markRead(relationId: String?, callback: MsgNoticeCallback?) {
        HttpClient.get(mycommon_msgNoticeRead)
            .params("relationId", relationId)
            .execute(object : CommonCallBack<String>(false) {
                override fun onSuccess(result: String?) {
                    // Any success counts as read, and the String body is not looked at.
                    callback?.onResult(true)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    callback?.onResult(false)
                }
            })
    }

    /** One page of notices as notice/page answers. */
    class NoticePage(val records: List<NoticeDTO>?)
}
