/*
 * Eight Callback subclasses each name the layout LoadSir inflates for one state. ErrorCallback,
 * FailureCallback and FailedCallback all use the same error layout, so they look alike and differ
 * only by class. None of them reads type; it holds whatever number the constructor got, and 0 when
 * none is given.
 */
package unnamed

import com.beldavio.common.R
import com.kingja.loadsir.callback.Callback

/** The status pages LoadSir shows over a screen's content; `type` is the caller's page variant. */
class LoadingCallback @JvmOverloads constructor(val type: Int = 0) : Callback() {
    override fun onCreateView() = R.layout.common_layout_loading
}

class EmptyCallback @JvmOverloads constructor(val type: Int = 0) : Callback() {
    override fun onCreateView() = R.layout.common_layout_empty
}

class SearchEmptyCallback @JvmOverloads constructor(val type: Int = 0) : Callback() {
    override fun onCreateView() = R.layout.common_layout_search_empty
}

class ErrorCallback @JvmOverloads constructor(val type: Int = 0) : Callback() {
    override fun onCreateView() = R.layout.common_layout_error
}

class FailureCallback @JvmOverloads constructor(val type: Int = 0) : Callback() {
    override fun onCreateView() = R.layout.common_layout_error
}

class FailedCallback @JvmOverloads constructor(val type: Int = 0) : Callback() {
    override fun onCreateView() = R.layout.common_layout_error
}

class NetworkErrorCallback @JvmOverloads constructor(val type: Int = 0) : Callback() {
    override fun onCreateView() = R.layout.common_layout_network_error
}

class TimeoutCallback @JvmOverloads constructor(val type: Int = 0) : Callback() {
    override fun onCreateView() = R.layout.common_layout_timeout
}
