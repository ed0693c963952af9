package utils

object ListUtils {
    /** A mutable list of the given items, in their order. */
    @JvmStatic
    fun <T> asList(vararg items: T): MutableList<T> = mutableListOf(*items)
}
