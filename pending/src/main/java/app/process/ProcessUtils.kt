/*
 * Reports the processes that share this app's uid, using ActivityManager's running-process list,
 * and finds the calling process among them by pid. getSameUidProcesses filters that list by uid
 * and converts each entry to ProcessInfoImpl. getCurrentProcess searches that result for
 * Process.myPid() and, when nothing matches, builds a fallback entry from the platform's
 * process-name APIs.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import kotlin.collections.o00Ooo_2
import logging.ProcessInfo
import logging.ProcessInfoImpl
import okio.OooO00o_2

object ProcessUtils {
    /**
     * Processes running under this app's uid, or null if one of them has no process name.
     */
    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<ProcessInfoImpl>? {
        val currentUid = context.applicationInfo.uid
        // This is the app's default process name, not necessarily the caller's; it only sets the
        // last ProcessInfoImpl argument.
        val currentProcessName = context.applicationInfo.processName
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null list falls through to an empty list, giving an empty
        // ArrayList rather than null.
        val runningAppProcesses = activityManager?.runningAppProcesses
        val sameUidProcesses = o00Ooo_2.Ooooo00(
            runningAppProcesses ?: emptyList<ActivityManager.RunningAppProcessInfo>()
        ).filter {
            (it as ActivityManager.RunningAppProcessInfo).uid == currentUid
        }
        return sameUidProcesses.mapTo(ArrayList<ProcessInfoImpl>(sameUidProcesses.size)) {
            it as ActivityManager.RunningAppProcessInfo
            val processName = it.processName
            if (processName == null) {
                OooO00o_2.OooOO0("Null processName")
                // Non-local return: the whole method yields null at the first nameless entry,
                // dropping any entries already mapped.
                return null
            }
            ProcessInfoImpl(
                processName,
                it.pid,
                it.importance,
                it.processName == currentProcessName
            )
        }
    }

    /**
     * The !! makes this throw whenever getSameUidProcesses returns null.
     */
    fun getCurrentProcess(context: Context): ProcessInfo {
        val pid = Process.myPid()
        return getSameUidProcesses(context = context)!!.find {
            it.pid == pid
        } ?: ProcessInfoImpl(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Process.myProcessName() else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() ?: "" else "",
            pid,
            0,
            false
        )
    }

}
