package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/** Paging of a BRVAH list: load-more hook and filling one page. */
object AdapterPageHelper {
    fun onLoadMore(adapter: BaseQuickAdapter<*, *>, action: () -> Unit) {
        adapter.loadMoreModule.setOnLoadMoreListener { action() }
    }

    /** Page 1 replaces the list, later pages append; a short page ends loading more. */
    fun <T> setPageData(adapter: BaseQuickAdapter<T, *>, list: List<T>?, pageNumber: Int, pageSize: Int) {
        val data = list ?: emptyList()
        if (pageNumber == 1) {
            adapter.setList(data)
        } else {
            adapter.addData(data)
        }
        if (data.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
