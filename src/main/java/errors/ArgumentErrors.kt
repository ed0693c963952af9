package errors

object ArgumentErrors {
    /** Rejects the call's argument with [message]. */
    @JvmStatic
    fun raise(message: String?): Nothing = throw IllegalArgumentException(message)
}
