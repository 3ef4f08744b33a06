/*
 * Shows a paged, pull-to-refresh list of records for the patientId that routing passes in.
 * initData subscribes to two LiveData streams on the view model and then asks for page 1.
 * Scrolling to the end moves pageNumber forward and pulling to refresh sets it back to 1; both
 * then call loadStarsPage, which sends nothing when patientId is empty. Each response goes to
 * AdapterPageHelper.setPageData with the current pageNumber and pageSize. Each status update stops
 * the refresh and may switch to the content, empty or timeout view. Tapping tvAttention on a row
 * passes the adapter and row position to viewModel.relationFocus.
 */
package com.beldavio.mine.ui.home

import android.text.TextUtils

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.adapter.FanInfoAdapter
import com.beldavio.mine.entity.response.FansListDTO
import com.beldavio.mine.viewmodel.FollowFansViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.android.synthetic.main.mine_activity_pay_attention_to.*
import unnamed.AdapterPageHelper

/**
 * ARouter opens this screen by this path, and the generated Autowired class fills patientId from
 * the intent extra of the same name.
 */
@Route(path = "/mine/PayAttentionToActivity")
class PayAttentionToActivity :
    KMyLoadSirActivity(unnamed.R.layout.mine_activity_pay_attention_to) {
    override fun getTitleResId(): Int = unnamed.R.string.mine_pay_attention_to

    /*患者id*/
    @Autowired
    @JvmField
    var patientId: String = ""

    /**
     * ViewModelProvider(this) scopes the view model to this activity, and it is created on first
     * use, in initData or in a row click.
     */
    private val viewModel: FollowFansViewModel by lazy {
        ViewModelProvider(this).get(FollowFansViewModel::class.java)
    }
    private val adapter: FanInfoAdapter by lazy { FanInfoAdapter() }
    override fun initView() {
        adapter.setType(1)
        rvPayAttentionTo.layoutManager = LinearLayoutManager(this)
        rvPayAttentionTo.adapter = adapter
        // AdapterPageHelper calls this when the list reaches its end, so that the next page is
        // loaded.
        AdapterPageHelper.onLoadMore(adapter) {
            onLoadMore()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                unnamed.R.id.tvAttention -> viewModel.relationFocus(adapter, position)
            }
        }
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onLoadMore() {
        // The count goes up before the request is made, so the second load asks for "2". When
        // patientId is empty the count still goes up, but no request is sent.
        pageNumber++
        loadStarsPage()
    }

    private fun onRefresh() {
        // Setting this back to 1 makes setPageData treat the next response as the first page.
        pageNumber = 1
        loadStarsPage()
    }

    private fun onStarsResponse(result: FansListDTO) {
        renderStarsPage(result)
    }

    override fun initData() {
        // Both observers are registered before the first request is sent.
        viewModel.mStarsRecord.observe(this) { onStarsResponse(it) }
        viewModel.pageStatus.observe(this) { onPageStatus(it) }
        loadStarsPage()
    }


    /**
     * Page index starting at 1. Load-more, refresh and renderStarsPage all share it.
     */
    private var pageNumber = 1
    private var pageSize = 20

    private fun onPageStatus(status: Int?) {
        applyPageStatus(status)
    }

    private fun loadStarsPage() {
        if (!TextUtils.isEmpty(patientId)) {
            // Page number and size are sent as strings, for example "1" and "20" on the first
            // load.
            viewModel.relationStarsPage(
                patientId,
                pageNumber.toString(),
                pageSize.toString()
            )
        }
    }

    private fun renderStarsPage(result: FansListDTO) {
        // setPageData gets the pageNumber that is current when the response arrives.
        AdapterPageHelper.setPageData(adapter, result.records, pageNumber, pageSize)
        refreshLayout.finishRefresh()
    }

    private fun applyPageStatus(status: Int?) {
        // The refresh is finished for every status, so the spinner also stops on a timeout.
        refreshLayout.finishRefresh()
        when (status) {
            0 -> {
                // Status 0 shows content or the empty view depending on the size of adapter.data,
                // and status 4 shows the timeout view. Any other value only calls
                // refreshLayout.s().
                if (adapter.data.size > 0) {
                    showContent()
                } else {
                    showEmpty()
                }
            }

            4 -> {
                showTimeout()
            }
        }
    }

    /**
     * Retry asks again for the current pageNumber and does not go back to page 1.
     */
    override fun onRetryBtnClick() {
        loadStarsPage()
    }


}
