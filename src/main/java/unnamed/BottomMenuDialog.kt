package unnamed

import kotlin.collections.forEachIndexed
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog

/** A bottom sheet listing text items; a tap reports the item and closes it. */
class BottomMenuDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private var listener: OnItemClickListener? = null
        private val llItems by lazy { findViewById<LinearLayout>(R.id.llItems) }

        init {
            setContentView(R.layout.mine_dialog_bottom_menu)
            setGravity(Gravity.BOTTOM)
        }

        fun setItems(items: List<String>): Builder {
            items.forEachIndexed { position, item ->
                val tv = TextView(activity)
                tv.text = item
                tv.gravity = Gravity.CENTER
                tv.textSize = 16f
                tv.setPadding(0, 36, 0, 36)
                tv.setOnClickListener {
                    listener?.onItemClick(item, position)
                    dismiss()
                }
                llItems.addView(tv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            return this
        }

        fun setOnItemClickListener(listener: OnItemClickListener): Builder {
            this.listener = listener
            return this
        }
    }

    interface OnItemClickListener {
        fun onItemClick(data: String, position: Int)
    }
}
