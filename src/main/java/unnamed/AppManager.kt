package unnamed

/** Leaves the app: every open screen is closed. */
object AppManager {
    @JvmStatic
    fun getInstance() = this

    fun exitApp() {
        ActivityStackManager.exitAll()
    }
}
