package errors

object ErrorUtils {
    /** Fails the call with [message]. */
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalArgumentException(message)

    /** Fails the call with an index outside its bounds. */
    @JvmStatic
    fun indexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
