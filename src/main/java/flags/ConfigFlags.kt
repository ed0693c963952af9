package flags

/** The older pairing's fallback: after this maker's configuration failed with a Tuya run possible, the next try asks Tuya's token only. */
object ConfigFlags {
    @JvmField
    var force = false

    /** When the older device page last refreshed a Tuya user (it waits 1.2 s between two). */
    @JvmField
    var lastRefreshTime = 0L

    @JvmStatic
    fun reset() {
        force = false
    }
}
