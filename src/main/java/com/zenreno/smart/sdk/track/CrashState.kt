package com.zenreno.smart.sdk.track

import android.util.Log
import androidx.room.o000O00O_2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Crash tracking state shared by TrackHelper and CrashHandler: whether crashes are recorded, the
 * listener told of each crash, the handlers swapped in by start() and stop(), and cached device
 * figures.
 */
object CrashState {

    @JvmField
    val enabled = AtomicBoolean(false)

    /** Told of every uncaught exception before it is recorded; set by TrackHelper.start. */
    @JvmField
    @Volatile
    var config: o000O00O_2? = null

    /** The handler that was installed before tracking started; stop() puts it back. */
    @JvmField
    val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    @JvmField
    val crashHandler: Thread.UncaughtExceptionHandler = CrashHandler()

    /** Total RAM in MiB, 0 until first read. */
    @JvmField
    @Volatile
    var ramTotal: Int = 0

    /** Extra properties added to each crash report. */
    @JvmField
    val extraProvider = AtomicReference<(() -> Map<String, Any?>?)?>(null)

    /** When the process started tracking, for the run time reported with a crash. */
    @JvmField
    val startTime: Long = System.currentTimeMillis()

    @JvmStatic
    fun getStackTraceString(e: Throwable): String = Log.getStackTraceString(e)

    /**
     * A crash in the foreground ends the app: the previous handler is put back so the crash takes
     * the platform's course.
     */
    @JvmStatic
    fun onForegroundCrash() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }
}
