package memory

/** The heap in use, as the 3D map test page logs it. */
object MemoryStats {
    @JvmStatic
    fun usage(): String {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        return "${used / 1024} KB of ${runtime.maxMemory() / 1024} KB"
    }
}
