/*
 * Adapts a three-argument Kotlin lambda to ViewPager's adapter-change listener. It forwards the
 * pager and its old and new adapters unchanged, and either adapter may be null.
 */
package unnamed

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

internal class PagerAdapterChangeListener(
    private val callback: (ViewPager, PagerAdapter?, PagerAdapter?) -> Unit
) : ViewPager.OnAdapterChangeListener {
    override fun onAdapterChanged(
        viewPager: ViewPager,
        oldAdapter: PagerAdapter?,
        newAdapter: PagerAdapter?
    ) {
        callback.invoke(viewPager, oldAdapter, newAdapter)
    }
}
