/*
 * Shows the notice list through NoticeAdapter, paging with pageNumber and a fixed pageSize of 20
 * through AdapterPageHelper. Each resume and each retry start again from page 1, and load-more
 * asks for the next page. Every answer switches the screen to the empty, content or timeout state.
 * Tapping a row first fetches that notice's message info by relationId, and only then opens the
 * detail screen with it.
 */
package com.beldavio.mine.ui.notice

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mine.entity.response.NoticeListDTO
import com.beldavio.mycommon.entity.response.MessageInfoDTO
import unnamed.AdapterPageHelper
import unnamed.HttpClient
import unnamed.NoticeAdapter
import unnamed.R
import unnamed.mine_getDeerMessageInfo
import unnamed.mine_noticePage

/** My notices, page by page; a notice opens its detail, fetched with the newest version. */
@Route(path = "/mine/NoticeActivity")
class NoticeActivity : KMyLoadSirActivity(R.layout.mine_activity_notice) {

    private val adapter by lazy { NoticeAdapter() }
    private var pageNumber = 1
    private val pageSize = 20

    override fun getTitleResId(): Int = R.string.mine_notice

    override fun initView() {
        val rvNotice = findViewById<RecyclerView>(R.id.rvNotice)
        rvNotice.layoutManager = LinearLayoutManager(this)
        rvNotice.adapter = adapter
        // Only onSuccess navigates, so a failed fetch opens no detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            HttpClient.get(mine_getDeerMessageInfo)
                .params("relationId", adapter.getItem(position).relationId)
                .execute(object : CommonCallBack<MessageInfoDTO>() {
                    override fun onSuccess(result: MessageInfoDTO?) {
                        ARouter.getInstance().build("/mine/MsgDetailsActivity")
                            .withParcelable("messageInfo", result)
                            .navigation(this@NoticeActivity)
                    }
                })
        }
        AdapterPageHelper.onLoadMore(adapter) {
            // pageNumber is raised before the request, so loadPage asks for the next page, for
            // example 2 after the first.
            pageNumber++
            loadPage()
        }
    }

    override fun initData() {
    }

    /** The list is loaded again on each return, so a notice read in its detail shows as read. */
    override fun onResume() {
        super.onResume()
        // onResume also runs after the first start, so this call is also the list's first load.
        pageNumber = 1
        loadPage()
    }

    override fun onRetryBtnClick() {
        pageNumber = 1
        loadPage()
    }

    private fun loadPage() {
        HttpClient.get(mine_noticePage)
            .params("current", pageNumber.toString())
            .params("size", pageSize.toString())
            .execute(object : CommonCallBack<NoticeListDTO>() {
                override fun onSuccess(result: NoticeListDTO?) {
                    AdapterPageHelper.setPageData(adapter, result?.records, pageNumber, pageSize)
                    // The check looks at all loaded rows rather than this page alone, so an empty
                    // later page keeps the list shown.
                    if (adapter.data.isEmpty()) showEmpty() else showContent()
                }

                override fun onError(e: unnamed.ApiException?) {
                    super.onError(e)
                    showTimeout()
                }
            })
    }
}
