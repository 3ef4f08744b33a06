/*
 * Holds extension helpers for views: visibility toggles, phone-number spacing, EditText text
 * setting, one-sided compound drawables, a string-keyed map builder and a soft-keyboard watcher
 * driven by the decor view's global layout changes.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * <pre>
 *     desc   : 拓展View
 * </pre>
 */

/**
 * 设置View显隐性
 *
 * @param flag 为 true 时显示，否则不可见且不占空间
 */
fun View.show(flag: Boolean) {
    if (flag) show() else gone()
}

/**
 * 设置View可见
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * 设置View不可见
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

/**
 * 设置View不可见且不占空间
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * 将电话号拆分为XXX XXXX XXXX格式
 */
// 使用StringBuffer+insert插入空格
fun TextView.setSplitPhone(str: String) {
    val tvText = StringBuffer(str)
    // Inserting at 7 before 3 keeps the second index unshifted, so "13812345678" becomes "1381234
    // 5678" and then "138 1234 5678". A string shorter than 7 characters makes insert throw.
    tvText.insert(7, " ")
    tvText.insert(3, " ")
    text = tvText.toString()
}

fun EditText.setViewText(s: String) {
    setText(Editable.Factory.getInstance().newEditable(s))
}

fun EditText.setViewText(i: Int) {
    setText(Editable.Factory.getInstance().newEditable(i.toString()))
}

/**
 * 设置TextView左边或者顶部等位置的图标
 * flag 是否显示图标
 * direction 图标位置
 */
fun TextView.setDrawable(flag: Boolean, direction: Int, drawable: Drawable) {
    if (flag) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. A direction outside 0 to 3 leaves the current drawables unchanged.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        when (direction) {
            0 -> this.setCompoundDrawables(drawable, null, null, null)//左
            1 -> this.setCompoundDrawables(null, drawable, null, null)//上
            2 -> this.setCompoundDrawables(null, null, drawable, null)//右
            3 -> this.setCompoundDrawables(null, null, null, drawable)//下
        }
    } else
        this.setCompoundDrawables(null, null, null, null)
}

/**
 * 设置临时参数
 */
fun objectOf(vararg pair: Pair<String, Any>): Map<String, Any> {
    val map = HashMap<String, Any>()
    // A repeated key keeps the value of its last pair.
    pair.forEach { p -> map[p.first] = p.second }
    return map
}

/**
 * 检测软键盘的变化
 */
fun Activity.observeKeyboardChange(onChange: (isShowing: Boolean) -> Unit) {
    //检测软键盘显示或隐藏
    val rootView = window.decorView //这是Activity的根布局视图
    val r = Rect() //一个矩形区域
    var lastHeight = 0 //记录上次的高度，用来判断键盘的隐藏显示

    rootView.viewTreeObserver.addOnGlobalLayoutListener {
        //键盘或者布局显示时会执行这个方法，所以监听这个方法,第一次加载布局时也会执行
        rootView.getWindowVisibleDisplayFrame(r) //这个矩形区域显示的是除去键盘高度后的高度
        val screenHeight: Int = r.height() //得到视图高度
        // A lastHeight of 0 means no baseline yet, so the first layout pass only records the
        // height and never reports.
        if (lastHeight == 0) {
            //初次进入时还没有记录高度
            lastHeight = screenHeight
        } else {
            var show: Boolean? = null

            // Only a change of more than 200 px fires. For example, with a baseline of 2000, a new
            // height of 1900 does nothing and keeps the baseline, while 1200 reports true and
            // becomes the new baseline.
            if (lastHeight - screenHeight > 200) {
                // 可见高度变小，键盘弹出
                show = true
            } else if (lastHeight - screenHeight < -200) {
                // 可见高度变大，键盘收起
                show = false
            }

            if (show != null) {
                onChange(show)
                lastHeight = screenHeight
            }
        }
    }
}

/** Makes view visible (the call form of [View.show]). */
@JvmName("showView")
fun show(view: View) = view.show()

/** Makes view gone (the call form of [View.gone]). */
@JvmName("goneView")
fun gone(view: View) = view.gone()
