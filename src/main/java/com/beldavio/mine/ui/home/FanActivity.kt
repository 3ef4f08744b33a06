/*
 * Shows a paged list of fans for the patient given by patientId, with pull-to-refresh and
 * load-more. initView wires the list, the attention button and both paging gestures, and initData
 * subscribes to the view model's record and status data before asking for the first page. Every
 * request goes through queryFanList, which reads the shared mPageNumber and mPageSize, so each
 * gesture sets mPageNumber first. Results arrive through the observers, which fill the adapter and
 * close the refresh spinner.
 */
package com.beldavio.mine.ui.home

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.adapter.FanInfoAdapter
import com.beldavio.mine.entity.response.FansListDTO
import com.beldavio.mine.viewmodel.FollowFansViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.AdapterPageHelper
import unnamed.R
import androidx.lifecycle.ViewModelProvider

@Route(path = "/mine/FanActivity")
class FanActivity : KMyLoadSirActivity(R.layout.mine_activity_fan) {
    @JvmField
    @Autowired
    var patientId: String = ""

    private val viewModel: FollowFansViewModel by lazy { ViewModelProvider(this).get(FollowFansViewModel::class.java) }
    private val adapter: FanInfoAdapter by lazy { FanInfoAdapter() }
    /**
     * This is a 1-based page counter: refresh resets it to 1 and load-more increments it before
     * requesting, so the pages go 1, then 2, then 3.
     */
    private var mPageNumber = 1
    private var mPageSize = 20
    override fun getTitleResId(): Int = R.string.mine_fan
    override fun initView() {
        adapter.setType(2)
        findViewById<RecyclerView>(R.id.rvFan).layoutManager= LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvFan).adapter=adapter
        AdapterPageHelper.onLoadMore(adapter) {
            mPageNumber++
            queryFanList()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Tapping the attention view hands the adapter and the row position to the view
                // model's fanRelationFocus.
                R.id.tvAttention ->
                    viewModel.fanRelationFocus(adapter, position)
            }
        }
        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            mPageNumber = 1
            queryFanList()
        }
    }

    private fun queryFanList() {
        // Without a patientId no request is sent, so neither observer fires and the spinner is not
        // closed here.
        if (!TextUtils.isEmpty(patientId))
            viewModel.relationFansPage(patientId,  mPageNumber.toString(), mPageSize.toString())
    }

    override fun initData() {
        viewModel.mStarsRecord.observe(this) { result ->
            relationFansPage(result)
        }
        viewModel.pageStatus.observe(this) { status->
            showStatusPage(status)
        }
        queryFanList()
    }

    override fun onRetryBtnClick() {
        queryFanList()
    }

    private fun relationFansPage(result: FansListDTO) {
        // The helper receives mPageNumber and mPageSize as they stand when the result arrives.
        AdapterPageHelper.setPageData(adapter, result.records, mPageNumber, mPageSize)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }
    private fun showStatusPage(it: Int?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // 0: request succeeded, 4: network timeout
        when (it) {
            0 -> {
                // On success, the adapter's current rows decide between the list and the empty
                // view; any status other than 0 or 4 only ends the refresh.
                if (adapter.data.size > 0)
                    showContent()
                else
                    showEmpty()
            }
            4 -> showTimeout()
        }
    }

}
