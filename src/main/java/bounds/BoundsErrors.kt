package bounds

object BoundsErrors {
    /** Rejects an index or range that lies outside its list, with [message]. */
    @JvmStatic
    fun fail(message: String?): Nothing = throw IndexOutOfBoundsException(message)
}
