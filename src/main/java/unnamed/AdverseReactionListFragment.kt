/*
 * Shows adverse reaction reports in a pull-to-refresh list, with results coming from
 * LifeViewModel. initView sets up the RecyclerView, item-click navigation and the refresh header.
 * initData subscribes to the view model's report LiveData and then requests a page. Each result
 * goes to ListPager together with the current page number and size, and then the refresh animation
 * is stopped. A pull resets pageNumber to 1 and requests again.
 */
package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.life.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.beldavio.life.entity.response.ReportListDTO
import com.beldavio.life.viewmodel.LifeViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/life/AdverseReactionsFragment")
class AdverseReactionListFragment : BaseLayoutFragment(R.layout.life_fragment_adverse_reactions) {
    /**
     * Page sent with each request and passed to ListPager with the result. Refresh resets it to 1.
     */
    private var pageNumber: Int = 1
    private var pageSize = 20

    private val adapter: AdverseReactionsAdapter by lazy {
        AdverseReactionsAdapter()
    }
    private val viewModel: LifeViewModel by lazy {
        ViewModelProvider(this).get(LifeViewModel::class.java)
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rivAdverseReactions).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rivAdverseReactions).adapter = adapter
        adapter.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onAdapterItemClick(baseAdapter, view, position)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(ClassicsHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
    }

    /**
     * Opens the detail route for the tapped row, passing that record's id and title as the extras
     * "recordId" and "mTitle".
     */
    private fun onAdapterItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ARouter.getInstance().build("/life/AdverseReactionsActivity")
                .withString("recordId", adapter.getItem(position).id)
                .withString("mTitle", adapter.getItem(position).title)

                .navigation()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageNumber = 1
        requestReportPage()
    }

    private fun onReportChanged(report: ReportListDTO) {
        showReports(report)
    }

    override fun initData() {
        // The observer is registered before the first request, so each ReportListDTO posted by
        // pageReport is rendered through showReports.
        viewModel.mReportList.observe(this) { o: ReportListDTO -> onReportChanged(o) }
        requestReportPage()

    }

    private fun requestReportPage() {
        // Both values are sent as strings. For example, page 1 with size 20 becomes "1" and "20".
        viewModel.pageReport(pageNumber.toString(), pageSize.toString())
    }

    private fun showReports(result: ReportListDTO) {
        ListPager.setData(adapter, result.records, pageNumber, pageSize)
        // Ends the header animation started by a pull. It also runs after the initial load.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
