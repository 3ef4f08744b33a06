/*
 * Cancellation exception carrying a message and an optional coroutine Job, exposed as a plain
 * field.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job

public class TimeoutCancellationException public constructor(
    message: String,
    @JvmField
    public val coroutine: Job?
) : CancellationException(message) {

    /**
     * Message-only form leaves coroutine null.
     */
    public constructor(message: String) : this(message, null)

}
