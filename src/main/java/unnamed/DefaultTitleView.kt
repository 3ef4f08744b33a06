/*
 * Inflates common_layout_title once per instance and serves the back arrow and title text from
 * that root. attachTo adds the same root to a parent.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.beldavio.common.R
import com.beldavio.common.views.impl.ITitleView

/** The plain title bar: a back arrow and a centred title. */
open class DefaultTitleView<T : Activity>(activity: T) : ITitleView {
    /**
     * Inflated with a null parent, so it gets no layout params from a container until attachTo
     * adds it.
     */
    private val root: View = LayoutInflater.from(activity).inflate(R.layout.common_layout_title, null)

    override fun getView(): View = root

    override fun getBackView(): View = root.findViewById(R.id.iv_title_back)

    override fun getTitleTextView(): TextView = root.findViewById(R.id.tv_title_text)

    override fun attachTo(parent: FrameLayout?) {
        parent?.addView(root)
    }
}
