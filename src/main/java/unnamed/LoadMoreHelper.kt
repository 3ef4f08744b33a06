package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/** Paged lists on a BRVAH adapter with LoadMoreModule: page 1 replaces the rows, later pages append. */
object LoadMoreHelper {
    fun setOnLoadMore(adapter: BaseQuickAdapter<*, *>, onLoadMore: () -> Unit) {
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
    }

    fun <T> setPageData(adapter: BaseQuickAdapter<T, *>, list: List<T>?, pageNumber: Int, pageSize: Int) {
        val rows = list ?: emptyList()
        if (pageNumber == 1) {
            adapter.setList(rows)
        } else {
            adapter.addData(rows)
        }
        if (rows.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
