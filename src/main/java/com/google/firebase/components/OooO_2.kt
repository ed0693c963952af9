/*
 * Runs one of several unrelated tasks on two untyped arguments, chosen in run() by the integer
 * Ooooooo. Each branch casts o0OoOo0 and ooOO to the types it expects, so a mismatched pair fails
 * with a ClassCastException. Case 12 leads into case 13: it builds a React context, then posts a
 * new OooO_2 with code 13 onto the bundle loader's handler to set that context up, and queues a
 * ReactContextTask on the UI thread. Codes with no branch, such as 8 or 15, do nothing.
 */
package com.google.firebase.components

import android.content.Context
import android.os.HandlerThread
import android.os.Process
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.common.DebugServerException
import com.facebook.react.uimanager.UIManagerHelper
import com.zenreno.homesec.RtcClient
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ErrorResponse
import com.zenreno.smart.react.MultiRoleCallbackHandler
import com.zenreno.smart.react.mapv2.view.MapEvent
import com.zenreno.smart.react.view.RRVideoView
import com.zenreno.smart.react.worker.BundleDownloadListener
import com.zenreno.smart.react.worker.BundleLoaderHolder
import com.zenreno.smart.react.worker.HermesCatalystInstance
import com.zenreno.smart.react.worker.HermesHost
import com.zenreno.smart.react.worker.ReactContextManager
import com.zenreno.smart.react.worker.ReactContextTask
import com.zenreno.smart.react.worker.hermes.HermesWorkerNative
import com.zenreno.smart.refactor.ui.home.BottomBarController
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import app.util2.AppUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Runnable that runs one of several small tasks, chosen by [Ooooooo], on the two given arguments.
 */
class OooO_2(
    @JvmField val Ooooooo: Int,
    @JvmField val o0OoOo0: Any?,
    @JvmField val ooOO: Any?
) : Runnable {
    override fun run() {
        when (Ooooooo) {
            5 -> {
                val rtcClient = o0OoOo0 as RtcClient
                val request = ooOO as okhttp3.Request
                try {
                    // execute() blocks the calling thread until the response arrives, and use
                    // closes the response even if the status check throws.
                    rtcClient.httpClient.newCall(request).execute().use {
                        // Only a status of exactly 200 clears signedIn; any other status, such as
                        // 204 or 401, leaves the flag as it was.
                        if (it.code == 200) {
                            rtcClient.signedIn = false
                        }
                    }
                } catch (ex: Exception) {
                    // Failed requests and close errors are ignored
                }
            }
            6 -> {
                // A null listener is allowed; the ?. call then skips the callback.
                val listener = o0OoOo0 as IResultDataCallback<Any?>?
                val errorResponse = ooOO as ErrorResponse
                listener?.onError(errorResponse.code, errorResponse.msg)
            }
            7 -> {
                // ooOO is passed on unchanged as the result and may be null.
                val listener = o0OoOo0 as IResultDataCallback<Any?>?
                listener?.onSuccess(ooOO)
            }
            9 -> {
                val event = o0OoOo0 as RRVideoView
                val url = ooOO as String
                val map = RRVideoView.eventNameMap
                // The surface id comes from the view's ReactContext, so a view whose context is
                // not a ReactContext throws here.
                val surfaceId = UIManagerHelper.getSurfaceId(event.context as ReactContext)
                val params = Arguments.createMap()
                params.putString("value", url)
                // The url goes to JavaScript under the key "value" in the params map.
                AppUtils.dispatchViewEvent(event, MapEvent(surfaceId, event.id, params, 9))
            }
            10 -> {
                val catalystInstance = o0OoOo0 as HermesCatalystInstance
                val dualThread = ooOO as MultiRoleCallbackHandler
                val runtimeHandle = catalystInstance.runtimeHandle
                // A handle of 0 means there is no live runtime. Resetting the handle to 0 after it
                // is destroyed means a second run skips the native destroy.
                if (runtimeHandle != 0L) {
                    HermesWorkerNative.nativeDestroyRuntime(runtimeHandle)
                    catalystInstance.runtimeHandle = 0L
                }
                val thread = dualThread.primary as HandlerThread
                // quitSafely lets messages that are already due on this thread finish before its
                // looper stops.
                thread.quitSafely()
            }
            11 -> {
                val callback = o0OoOo0 as BundleDownloadListener
                val exception = ooOO as Exception
                val jSDevSupportManagerImpl = callback.owner
                // A DebugServerException keeps its own message; any other exception is shown with
                // an empty message string.
                if (exception is DebugServerException) {
                    jSDevSupportManagerImpl.showNewJavaError(exception.message, exception)
                } else {
                    jSDevSupportManagerImpl.showNewJavaError("", exception)
                }
            }
            12 -> {
                val reactContextManager = o0OoOo0 as ReactContextManager
                val context = ooOO as HermesHost
                // Blocks until stateMonitor.destroying is false. wait() needs the monitor held, and
                // an interrupt is swallowed so the loop simply re-checks the flag.
                synchronized(reactContextManager.stateMonitor) {
                    while (reactContextManager.stateMonitor.destroying) {
                        try {
                            (reactContextManager.stateMonitor as java.lang.Object).wait()
                        } catch (ex: InterruptedException) {
                        }
                    }
                }
                reactContextManager.destroying = true
                try {
                    // This raises the thread's nice value to 10, which is a lower scheduling
                    // priority than the default of 0.
                    Process.setThreadPriority(10)
                    val bundleLoaderHolder = reactContextManager.createReactContext(context.type as HermesHost)
                    reactContextManager.workerThread = null
                    val reactContextTask = ReactContextTask(reactContextManager, 0)
                    val setupRunnable = OooO_2(13, reactContextManager, bundleLoaderHolder)
                    // Setup of the new context runs later on the loader's own handler as code 13,
                    // not on this thread.
                    bundleLoaderHolder.handler.post(setupRunnable)
                    UiThreadUtil.runOnUiThread(reactContextTask)
                } catch (e: Exception) {
                    // Any failure while creating the context or posting the follow-up work is
                    // reported to the dev support manager instead of escaping run().
                    reactContextManager.devSupportManager.handleException(e)
                }
            }
            13 -> {
                val manager = o0OoOo0 as ReactContextManager
                val holder = ooOO as BundleLoaderHolder
                try {
                    // Failures here are reported the same way as in case 12.
                    manager.setupReactContext(holder)
                } catch (e: Exception) {
                    manager.devSupportManager.handleException(e)
                }
            }
            14 -> {
                val controller = o0OoOo0 as BottomBarController
                val tabId = ooOO as HomeViewModel.TabID
                // Only a tap on the tab that was already selected resets the bar and sends
                // onTabClick again; a tap on a different tab does nothing here.
                if (controller.previousTab == tabId) {
                    controller.reset()
                    controller.host?.onTabClick(tabId)
                }
            }
            16 -> {
                val zipFile = o0OoOo0 as File
                val folder = ooOO as String
                ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipInputStream ->
                    var zipEntry: ZipEntry? = zipInputStream.nextEntry
                    while (zipEntry != null) {
                        val name = zipEntry.name
                        // Entries with ".." are skipped so nothing is written outside the folder
                        if (name != null && !name.contains("..")) {
                            // The path is built by joining strings. For example, folder /data/x
                            // and entry a/b.txt give /data/x/a/b.txt.
                            val newFile = File(folder + File.separator + zipEntry.name)
                            if (zipEntry.isDirectory) {
                                newFile.mkdirs()
                            } else {
                                // Parent folders are created first because an archive may list a
                                // file before its directory entry, or without one.
                                newFile.parentFile?.mkdirs()
                                newFile.createNewFile()
                                // FileOutputStream replaces any existing content, so when an entry
                                // name appears twice, the file ends up with the last copy.
                                BufferedOutputStream(FileOutputStream(newFile)).use { outputStream ->
                                    zipInputStream.copyTo(outputStream)
                                    outputStream.flush()
                                }
                            }
                        }
                        // nextEntry moves past the rest of the current entry and returns null
                        // after the last one, which ends the loop.
                        zipEntry = zipInputStream.nextEntry
                    }
                }
            }
        }
    }
}
