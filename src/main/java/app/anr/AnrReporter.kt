/*
 * Looks for a not-responding error-state process with this app's uid and turns the main thread's
 * stack into a JSON array string. It saves that string as instrument data only if the string
 * differs from the last one saved and the thread counts as SDK related. lastStack is the shared
 * state that stops repeats, and CrashShieldHandler both gates entry and absorbs any throwable.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import androidx.camera.camera2.internal.OooOO0_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    @JvmField
    val uid: Int = android.os.Process.myUid()

    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStack = ""

    @JvmField
    val guard = OooOO0_2(27)

    @JvmStatic
    fun reportAnr(manager: ActivityManager?) {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) return
        try {
            // A null list returns at once; a null manager throws, which the catch below absorbs.
            val errorProcesses = manager!!.processesInErrorState ?: return
            for (errorProcess in errorProcesses) {
                // 2 = ProcessErrorStateInfo.NOT_RESPONDING
                if (errorProcess.condition == 2 && errorProcess.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    // Each frame becomes one JSON string element, so two frames give a two-element
                    // array.
                    val formattedStackTrace = mainThread.stackTrace
                        .fold(JSONArray()) { acc, element -> acc.put(element.toString()) }
                        .toString()
                    // Report each distinct main-thread stack only once
                    if (formattedStackTrace != lastStack && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        lastStack = formattedStackTrace
                        InstrumentData.Builder.build(errorProcess.shortMsg, formattedStackTrace).save()
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AnrReporter::class.java)
        }
    }
}
