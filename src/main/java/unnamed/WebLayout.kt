package unnamed

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import com.just.agentweb.IWebLayout

/** The web screens' page holder: a WebView filling a FrameLayout. */
class WebLayout(activity: Activity) : IWebLayout<WebView, FrameLayout> {
    private val webView = WebView(activity)
    private val layout = FrameLayout(activity).apply { addView(webView, FrameLayout.LayoutParams(-1, -1)) }

    override fun getLayout(): FrameLayout = layout

    override fun getWebView(): WebView = webView
}
