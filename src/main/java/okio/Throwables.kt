package okio

/** The failure of Kotlin's checkNotNull, which R8 moved out of the callers. */
object Throwables {
    @JvmStatic
    fun throwMissingValue(): Nothing = throw IllegalStateException("Required value was null.")
}
