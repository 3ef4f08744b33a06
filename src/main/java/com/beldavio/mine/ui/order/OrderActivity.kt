/*
 * Lists the user's orders in pages of 20. initData loads page 1 once, load-more raises pageNumber
 * and fetches the next page, and retry starts over at page 1. The private OrderAdapter draws the
 * rows. Each answer goes through AdapterPageHelper.setPageData before the screen switches to empty
 * or content, and errors show the timeout state. Unlike NoticeActivity, this screen does not
 * reload the list on resume.
 */
package com.beldavio.mine.ui.order

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mine.entity.response.OrderDTO
import com.beldavio.mine.entity.response.OrderListDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.AdapterPageHelper
import unnamed.HttpClient
import unnamed.R
import unnamed.mine_pageOrder

/** My orders, page by page (settings → my orders). */
@Route(path = "/mine/OrderActivity")
class OrderActivity : KMyLoadSirActivity(R.layout.mine_activity_order) {

    /**
     * LoadMoreModule adds BaseQuickAdapter's load-more module, which the paging here relies on.
     */
    private class OrderAdapter : BaseQuickAdapter<OrderDTO, BaseViewHolder>(R.layout.mine_item_order), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: OrderDTO) {
            holder.setText(R.id.tvOrderNo, item.orderNo)
                .setText(R.id.tvAmount, item.amount)
                .setText(R.id.tvCreateTime, item.createTime)
                .setText(R.id.tvPayStatus, if (item.payStatus == 2) R.string.mine_order_paid else R.string.mine_order_unpaid)
        }
    }

    private val adapter by lazy { OrderAdapter() }
    private var pageNumber = 1
    private val pageSize = 20

    override fun getTitleResId(): Int = R.string.mine_my_order

    override fun initView() {
        val rvOrder = findViewById<RecyclerView>(R.id.rvOrder)
        rvOrder.layoutManager = LinearLayoutManager(this)
        rvOrder.adapter = adapter
        AdapterPageHelper.onLoadMore(adapter) {
            // pageNumber is raised before the request, so the call sends the next page number.
            pageNumber++
            loadPage()
        }
    }

    override fun initData() {
        loadPage()
    }

    override fun onRetryBtnClick() {
        pageNumber = 1
        loadPage()
    }

    private fun loadPage() {
        HttpClient.get(mine_pageOrder)
            .params("current", pageNumber.toString())
            .params("size", pageSize.toString())
            .execute(object : CommonCallBack<OrderListDTO>() {
                override fun onSuccess(result: OrderListDTO?) {
                    AdapterPageHelper.setPageData(adapter, result?.records, pageNumber, pageSize)
                    // Emptiness is judged on all loaded rows, so an empty page after the first
                    // keeps the content shown.
                    if (adapter.data.isEmpty()) showEmpty() else showContent()
                }

                override fun onError(e: unnamed.ApiException?) {
                    super.onError(e)
                    showTimeout()
                }
            })
    }
}
