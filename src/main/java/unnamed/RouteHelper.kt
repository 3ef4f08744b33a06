package unnamed

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard

object RouteHelper {
    /** Resolves the postcard against the route tables, filling its destination class and type. */
    fun check(postcard: Postcard) {
        LogisticsCenter.completion(postcard)
    }
}
