/*
 * Multi-type list adapter that keeps item type -99 for section headers, which convertItem binds,
 * and can also register a second layout under type -100. Subclasses give the header layout id and
 * the header binding. Every other type goes to the library's own binding, with or without
 * payloads.
 */
package unnamed

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSectionAdapter<T : SectionEntity, VH : BaseViewHolder> @JvmOverloads constructor(private val sectionHeadResId: Int, data: MutableList<T>? = null) : BaseMultiItemQuickAdapter<T, VH>(data) {

    constructor(sectionHeadResId: Int, layoutResId: Int, data: MutableList<T>? = null) : this(sectionHeadResId, data) {
        setFooterLayout(layoutResId)
    }

    init {
        // -99 is the item type of section headers
        addItemType(-99, sectionHeadResId)
    }

    protected abstract fun convertItem(helper: VH, item: T)

    protected open fun convertItem(helper: VH, item: T, payloads: MutableList<Any>) {}

    protected fun setFooterLayout(layoutResId: Int) {
        // -100 is the item type this layout is registered for
        addItemType(-100, layoutResId)
    }

    override fun isFixedViewType(type: Int): Boolean {
        return super.isFixedViewType(type) || type == -99
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Header rows skip the superclass. The adapter position is shifted by headerLayoutCount to
        // index the data, e.g. with one header view, position 3 reads item 2.
        when (holder.itemViewType) {
            -99 -> convertItem(holder, getItem(position - headerLayoutCount))
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, so it reuses the plain path instead of the
        // payload overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        when (holder.itemViewType) {
            -99 -> convertItem(holder, getItem(position - headerLayoutCount), payloads)
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }
}
