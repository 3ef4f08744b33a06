/*
 * Binds a list of strings to rows, putting a divider under each row except the last and coloring
 * the selected row in the theme color. Selection is set by text or by position. The setters only
 * store the value, so a change shows once the rows are bound again.
 */
package unnamed

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication

class BottomSelectAdapter(

) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.common_item_common_text
) {

    /**
     * 默认选中
     */
    var defaultSelect: String? = null

    /**
     * 默认选中
     */
    var defaultSelectPosition  = -1

    fun setDefaultSel(selText:String){
        defaultSelect = selText
    }

    fun setDefaultSel(position: Int){
        defaultSelectPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        if(holder.adapterPosition == data.size - 1){
            holder.setGone(R.id.viewLine,true)
        }else{
            holder.setGone(R.id.viewLine,false)
        }
        // A row counts as selected if its text equals a non-empty selection text, or if its
        // position equals the stored index.
        if((!TextUtils.isEmpty(defaultSelect) && defaultSelect == item) || defaultSelectPosition == holder.adapterPosition){
            holder.setTextColor(R.id.tvContent, ContextCompat.getColor(BaseApplication.getInstance(),R.color.theme_color_3F6FFF))
        }else{
            holder.setTextColor(R.id.tvContent, ContextCompat.getColor(BaseApplication.getInstance(),R.color.base_black))
        }
        holder.setText(
            R.id.tvContent,item
        )
    }

}
