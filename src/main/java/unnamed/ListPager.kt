package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Pages of a list into its adapter: page 1 replaces the rows, later pages are appended. A page
 * shorter than pageSize is the last one, so loading more ends there.
 */
object ListPager {
    fun <T> setData(adapter: BaseQuickAdapter<T, *>, records: List<T>?, pageNumber: Int, pageSize: Int) {
        val list = records ?: emptyList()
        if (pageNumber == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        if (adapter is LoadMoreModule) {
            if (list.size < pageSize) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}

/** Asks for the next page when the list is scrolled to its end (the adapter has a LoadMoreModule). */
fun BaseQuickAdapter<*, *>.setLoadMore(onLoadMore: () -> Unit) {
    loadMoreModule.setOnLoadMoreListener { onLoadMore() }
}
