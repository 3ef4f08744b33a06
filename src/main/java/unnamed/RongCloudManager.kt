/*
 * Connects the RongCloud IM client with the doctor token stored in MMKV. The connect callback only
 * logs: the user id on success, or the error code on failure. Nothing is reported back to the
 * caller.
 */
package unnamed

import kotlin.jvm.JvmStatic
import android.content.Context
import com.orhanobut.logger.Logger
import io.rong.imlib.RongIMClient

/** The doctor's chat connection, made with the IM token stored under [DOCTOR_TOKEN_KEY]. */
class RongCloudManager private constructor() {

    fun connect(context: Context) {
        // A missing token, or a null result, becomes an empty string, which is still passed to
        // connect.
        val token = MMKVHelper.getInstance().getKV().decodeString(DOCTOR_TOKEN_KEY, "") ?: ""
        RongIMClient.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) {
                Logger.i("RongCloud connected: $userId")
            }

            override fun onError(code: RongIMClient.ConnectionErrorCode?) {
                Logger.e("RongCloud connect failed: $code")
            }
        })
    }

    companion object {
        /**
         * Created eagerly with the companion, so every getInstance call returns this same object.
         */
        private val instance = RongCloudManager()

        @JvmStatic
        fun getInstance(): RongCloudManager = instance
    }
}
