package unnamed

/** Route paths the settings list opens (values from the routes they name). */
object RoutePath {
    const val PATH_ORDER_ORDER_LIST = "/mine/OrderActivity"
    const val PATH_MINE_USER_INFO = "/mine/AccountSecurityActivity"
    const val PATH_MODE_SWITCHING_ACTIVITY = "/mine/ModeSwitchingActivity"
    const val PATH_ABOUT_US = "/mine/AboutUsActivity"
    const val PATH_FEEDBACK_HISTORY = "/web/FeedbackActivity"
}
