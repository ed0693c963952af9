package flags

/** The older pairing's fallback: after this maker's configuration failed with a Tuya run possible, the next try asks Tuya's token only. */
object ConfigFlags {
    @JvmField
    var force = false

    @JvmStatic
    fun reset() {
        force = false
    }
}
