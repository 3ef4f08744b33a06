package unnamed

/** Whether the device is online. */
object NetworkUtils {
    fun isNetworkAvailable(): Boolean = com.blankj.utilcode.util.NetworkUtils.isConnected()
}
