package unnamed

import android.app.Activity
import com.just.agentweb.AgentWeb

/**
 * The JavaScript object "android" of the web screens (EasyWebActivity, WebAgreementActivity). No page
 * in this app calls a method on it, so it offers none: it only holds the screen it belongs to.
 */
class JsInterface(private val agentWeb: AgentWeb?, private val activity: Activity)
