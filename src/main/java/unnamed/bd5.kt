package unnamed

import java.util.concurrent.CancellationException

public class bd5 public constructor(
    message: String,
    @JvmField
    public val coroutine: nb5?
) : CancellationException(message) {

    /**
     * Leaves coroutine null, so readers of that field must allow null.
     */
    public constructor(message: String) : this(message, null)

}
