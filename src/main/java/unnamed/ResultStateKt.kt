package unnamed

/**
     * Returns the value of a successful result, or an [f95] wrapping the exception of a failed one.
     */
	public fun <T> Result<T>.toState(): Any? {
		return if (isSuccess) {
			getOrThrow()
		} else {
			// A Result that is not a success always holds an exception, so this !! never throws.
			f95(exceptionOrNull()!!)
		}
	}
