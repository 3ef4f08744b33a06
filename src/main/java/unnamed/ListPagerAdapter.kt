package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** One page of a ListPagerAdapter: the view for one item of the list. */
interface ListPage<T> {
    fun createView(container: ViewGroup, item: T): View
}

/** A pager with one page per list item; newPage makes the page that builds each view. */
class ListPagerAdapter<T>(private val list: List<T>, private val newPage: () -> ListPage<T>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = newPage().createView(container, list[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
