package timing

/**
 * Timestamps (System.nanoTime) of start-up milestones, for start-up tracing.
 */
object StartupTimings {
    /** When the after-login tasks finished; 0 until they have. */
    @Volatile
    @JvmStatic
    var afterLoginEndNanos: Long = 0L
}
