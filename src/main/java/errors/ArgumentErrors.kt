package errors

object ArgumentErrors {
    /** Rejects the call's argument with [message]. */
    @JvmStatic
    fun raise(message: String?): Nothing = throw IllegalArgumentException(message)

    /** Rejects the call's argument with [message] and the exception that caused it. */
    @JvmStatic
    fun raise(message: String?, cause: Throwable?): Nothing = throw IllegalArgumentException(message, cause)
}
