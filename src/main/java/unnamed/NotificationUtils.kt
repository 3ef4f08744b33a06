package unnamed

import androidx.core.app.NotificationManagerCompat
import com.beldavio.base.base.BaseApplication
import kotlin.jvm.JvmStatic

/** Whether the user lets this app post notifications. */
object NotificationUtils {
    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
}
