package debugmode

/** Whether a plugin is running against the JS packager; set by the host before it loads from there. */
object DebugModeHolder {
    @Volatile
    @JvmStatic
    var isEnabled: Boolean = false
        private set

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
