package unnamed

import kotlin.jvm.JvmStatic
import java.security.MessageDigest

/**
 * Signs a request: the MD5 (hex) of the given values joined in the order given. The result goes
 * into the "sign" header (HttpClient.buildHeaders); the server signs the same body values again.
 */
object SignUtils {
    @JvmStatic
    fun sign(vararg values: String?): String {
        val text = values.joinToString("") { it ?: "" }
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
