/*
 * Collects analytics and crash events and hands them to an event cache, which either saves them
 * locally or uploads them. Each builder produces a protobuf message for view, action, status,
 * error or crash data and passes it to trackEvent. trackEvent drops the message unless enabled is
 * set and a session id exists, runs it through the registered augmentors, and then saves and
 * dispatches it or uploads it on an IO coroutine. start and stop set and clear the session and
 * device ids and install or restore the crash handler. trackCrash gathers stack traces and device
 * state into a map, which it sends as gzipped JSON.
 */
package com.zenreno.smart.sdk.track

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.room.o000O00O_2
import com.alibaba.fastjson.JSON
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessage
import com.zenreno.internal.common.util.Charsets
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.DependencyFactory
import com.zenreno.smart.sdk.bean.Statistic
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.track.inter.ITrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.region.NetworkHolder
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPOutputStream

object TrackHelper {

    const val TAG = "TrackHelper:"

    // Track stat data
    @JvmField
    val enabled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Empty until start sets it and again after stop; trackEvent ignores every event while it is
     * empty.
     */
    @JvmField
    var sessionId: String = ""
    /**
     * Set from SdkHelper at start, or empty when that returns null; it is copied into each
     * EventEntity.
     */
    @JvmField
    var deviceId: String = ""
    /**
     * Counts events that passed trackEvent's gate, incremented after augmentation.
     */
    @JvmField
    var eventCount: Int = 0

    val statBuffer = com.facebook.imagepipeline.request.OooO0O0_2(23)
    /**
     * One shared builder reused for the pending view transition; trackViewChange reads its toView
     * and clears it after each report or discard.
     */
    @JvmField
    val viewStatBuilder: Statistic.ViewStat.Builder = Statistic.ViewStat.newBuilder()

    /**
     * Created on first access under a lock; every use here casts the value to EventCache, so it
     * must produce one.
     */
    @JvmField
    val lazyTracker: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(3))

    /**
     * Runs uploads and dispatches off the caller's thread on the IO dispatcher.
     */
    val trackScope = CoroutineScope(Dispatchers.IO)

    @JvmField
    val lazyEncoder: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(4))

    /**
     * Being copy-on-write, registering or removing an augmentor while augmentEvent iterates
     * affects only later events.
     */
    @JvmField
    val augmentors = CopyOnWriteArrayList<TrackEventAugmentor>()

    // Reports the pending view once the user has moved to another view
    @JvmStatic
    fun trackViewChange(track: ITrack): Boolean {
        // Returns true when a pending toView exists and differs from the current view, whether or
        // not anything is sent. For example, pending "Home" with current view "Settings" reports
        // Settings with its stay time, while current view "Home" returns false and keeps the
        // pending state.
        var toView = viewStatBuilder.toView
        if (toView != null && toView.isNotEmpty() && viewStatBuilder.toView != track.viewName()) {
            // An empty current view name discards the pending transition without sending anything.
            if (!track.viewName().isNullOrEmpty()) {
                viewStatBuilder.curView = track.viewName()
                viewStatBuilder.stayMillisecond = track.staySecond()
                // Record times throughout are Unix seconds, not milliseconds.
                viewStatBuilder.recordTime = System.currentTimeMillis() / 1000
                val stat = viewStatBuilder.build()
                trackEvent(stat, true)
                viewStatBuilder.clear()
                return true
            }
            viewStatBuilder.clear()
            return true
        }
        return false
    }

    @JvmStatic
    fun trackViewStay(second: Int, curView: String, toView: String, info : String) {
        // Builds a complete view stat in one call, independent of the shared viewStatBuilder.
        val viewCompleteStat = Statistic.ViewStat.newBuilder()
            .setCurView(curView)
            .setToView(toView)
            .setStayMillisecond(second)
            .setRecordTime(System.currentTimeMillis() / 1000)
            .setInfo(info)
            .build()

        trackEvent(viewCompleteStat, true)
    }

    @JvmStatic
    fun trackActInfo(curView: String, json: Map<String, Any?>?) {
        // The map is serialized as it is into info, unlike buildActStat's key/value list.
        val actStat = Statistic.ActStat.newBuilder()
            .setRecordTime(System.currentTimeMillis() / 1000)
            .setCurView(curView)
            .setInfo(JSON.toJSONString(json))
            .build()

        trackEvent(actStat, true)
    }

    @JvmStatic
    fun trackSimpleEvent(s: String, event: String) {
        // Sends info as {"event": event} under view s.
        trackActInfo(s, mapOf("event" to event))
    }

    @JvmStatic
    fun trackActProps(view: String,  act: String, props: Map<String, Any?>?, isUpload: Boolean) {
        Logger2.i("TrackHelper:", "trackActProps: [$view] [$act] $props")
        val data = buildActStat(view, act, props)
        trackEvent(data, isUpload)
    }

    @JvmStatic
    fun trackActStat(
        view: String,
        act: String,
        props: HashMap<String, Any?>?
    ) {
        // Gives the same info shape as buildActStat, except that a null props map is stored as a
        // null "props" entry rather than omitted.
        val actStat = Statistic.ActStat.newBuilder()
            .setRecordTime(System.currentTimeMillis() / 1000)
            .setCurView(view)
            .setInfo(
                JSON.toJSONString(hashMapOf("event" to act, "props" to props?.map { entry: Map.Entry<String, Any?> ->
                    hashMapOf("key" to entry.key, "value" to entry.value)
                }))
            )
            .build()
        trackEvent(actStat, true)
    }

    @JvmStatic
    fun trackAppError(
        module: String,
        errorType: String,
        errorMessage: String?,
        props: Map<String, String>
    ) {
        // The fixed keys go in first, so an entry in props with the same name, such as "module",
        // replaces them.
        val extraProps = mutableMapOf<String, Any?>().apply {
            put("module", module)
            put("errorType", errorType)
            put("errorMessage", errorMessage)
            putAll(props)
        }

        trackActProps("AppError", "app_error",  extraProps, true)
    }

    @JvmStatic
    fun reportError(types: AppEventErrorTypes, errorMessage: String?) {
        // Uses the error type's module value and its own value as module and errorType, with no
        // extra properties.
        trackAppError(types.module.value, types.value, errorMessage, emptyMap())
    }

    // Short description of an error: its message, else its class name, cut to 100 characters
    @JvmStatic
    fun summarizeError(e: Throwable): String {
        val message = e.message ?: ""
        val text = if (message.isBlank()) {
            e.javaClass.simpleName.ifBlank { "UnknownError" }
        } else {
            // A multi-line message keeps only its first three lines, so "a\nb\nc\nd" becomes
            // "a\nb\nc". A blank message falls back to the class name, and anonymous classes,
            // whose simple name is blank, give "UnknownError".
            message.lineSequence().take(3).toList().joinToString("\n")
        }
        return text.take(100)
    }

    @JvmStatic
    fun start(id: String, config: o000O00O_2) {
        // trackEvent also needs enabled to be set, and start does not set it.
        sessionId = id
        deviceId = com.zenreno.smart.sdk.SdkHelper.getDeviceId(SdkUtils.appContext) ?: ""
        SessionHelper.start()
        CrashState.enabled.set(true)
        CrashState.config = config
        Handler(Looper.getMainLooper()).post(com.google.android.material.sidesheet.OooO_2(config, 21))
        // From here on, uncaught exceptions go to CrashState's handler; stop puts
        // CrashState.defaultHandler back.
        Thread.setDefaultUncaughtExceptionHandler(CrashState.crashHandler)
    }

    @JvmStatic
    fun stop() {
        // Clearing the session id makes trackEvent drop all further events, even if enabled stays
        // set.
        sessionId = ""
        deviceId = ""
        CrashState.enabled.set(false)
        Thread.setDefaultUncaughtExceptionHandler(CrashState.defaultHandler)
        SessionHelper.stop()
    }

    @JvmStatic
    fun dispatch() {
        trackScope.launch { dispatchBody() }
    }

    private fun dispatchBody() {
        (lazyTracker.value as EventCache).dispatch()
    }

    /**
     * Upload events go to the cache's upload. Saved events were already stored by trackEvent on
     * the caller's thread, so this path only dispatches.
     */
    private fun trackEventBody(isUpload: Boolean, event: GeneratedMessage) {
        if (isUpload) {
            (lazyTracker.value as EventCache).upload(EventEntity(event, sessionId, deviceId))
        } else {
            dispatchBody()
        }
    }

    // Lets every registered augmentor modify the event; a failing augmentor leaves it unchanged
    @JvmStatic
    fun augmentEvent(event: GeneratedMessage): GeneratedMessage =
        augmentors.fold(event) { acc, augmentor ->
            runCatching { augmentor.augment(acc) }.onFailure {
                // Each augmentor receives the previous one's output, in registration order. When
                // one throws, the failure is logged and the event it was given passes on unchanged
                // to the next.
                GeneralUtils.logMessage(
                    "augmentEvent failed: ",
                    it.message.orEmpty(),
                    "TrackHelper:"
                )
            }.getOrDefault(acc)
        }

    @JvmStatic
    fun buildActStat(
        view: String,
        act: String,
        props: Map<String, Any?>?
    ): Statistic.ActStat {

        val builder = Statistic.ActStat.newBuilder()

        builder.recordTime = System.currentTimeMillis() / 1000
        builder.curView = view
        // Info JSON has the shape {"event": act, "props": [{"key": k, "value": v}, ...]}, and the
        // "props" key is left out when props is null. For example, act "tap" with props {x=1}
        // gives one list entry with key x and value 1.
        val infoMap = HashMap<String, Any?>()
        infoMap["event"] = act
        if (props != null) {
            val list = ArrayList<Map<String, Any?>>()
            for (e in props.entries) {
                val item = HashMap<String, Any?>()
                item["key"] = e.key
                item["value"] = e.value
                list.add(item)
            }
            infoMap["props"] = list
        }
        builder.info = JSON.toJSONString(infoMap)
        return builder.build()
    }

    @JvmStatic
    fun trackStatus(info: String) {
        val statusStats = Statistic.StatusStat.newBuilder()
            .setInfo(info)
            .setRecordTime(System.currentTimeMillis() / 1000)
            .build()
        trackEvent(statusStats, true)
    }

    @JvmStatic
    fun trackEvent(event: GeneratedMessage, isUpload: Boolean) {
        if (!enabled.get() || sessionId.isEmpty()) {
            return
        }

        // Augmentation runs before counting, so the count and the cache see the augmented event.
        augmentEvent(event).also {
            eventCount++
            if (!isUpload) {
                (lazyTracker.value as EventCache).saveEvent(EventEntity(it, sessionId, deviceId))
            }
            // Non-upload events are saved synchronously on the caller's thread before the
            // coroutine dispatches the cache; upload events reach the cache only inside the
            // coroutine.
            trackScope.launch { trackEventBody(isUpload, it) }
        }
    }

    @JvmStatic
    fun trackCrashReport(
        crashType: Statistic.CrashType,
        e: Exception,
        extraProps: Map<String, Any?>?
    ) {
        // Crash reports from here are always uploaded rather than saved.
        trackCrash(crashType, e, extraProps, isUpload = true)
    }

    @JvmStatic
    fun trackCrash(
        crashType: Statistic.CrashType,
        e: Throwable,
        extraProps: Map<String, Any?>?,
        isUpload: Boolean
    ) {

        // Get the stack trace
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        // After the throwable's own trace, the stack of every live thread is appended under a
        // "Thread <name>" header.
        for ((thread, sts) in Thread.getAllStackTraces()) {
            if (sts != null && thread != null) {
                pw.println()
                pw.println("Thread ${thread.name}")
                for (st in sts) {
                    pw.println(st.toString())
                }
            }
        }
        val stackTrace = sw.toString()
        // Cut to the first 20000 characters to bound the payload.
        var exeptionInfo = stackTrace.take(20000)

        val statInfo = mutableMapOf<String, Any?>()
        statInfo["error"] = exeptionInfo
        // Always false here, including for reports that come through trackCrashReport.
        statInfo["_nonfatal"] = false
        statInfo["_device"] = Build.MODEL
        statInfo["_os"] = Build.PRODUCT
        statInfo["_os_version"] = Build.VERSION.RELEASE
        // Falls back to an empty string if the window service or display lookup throws.
        statInfo["_resolution"] = try {
            val wm = SdkUtils.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            "${metrics.widthPixels}x${metrics.heightPixels}"
        } catch (th: Throwable) {
            ""
        }
        statInfo["_app_version"] = ApiRequest.appVersion
        statInfo["_manufacture"] = Build.MANUFACTURER
        statInfo["_cpu"] = Build.SUPPORTED_ABIS[0]
        statInfo["_opengl"] = run {
            val systemAvailableFeatures = SdkUtils.appContext.packageManager.systemAvailableFeatures
            var getEs = "1"
            // Android lists the OpenGL ES version as the feature with a null name, and its upper
            // 16 bits hold the major version, so 0x00030002 gives "3". The loop stops at the first
            // such entry; "1" remains when it is missing or zero.
            run {
                systemAvailableFeatures?.forEach {
                    // 设置opengl 的版本
                    if (it.name == null) {
                        if (0 != it.reqGlEsVersion) {
                            getEs = (it.reqGlEsVersion and 0xFFFF.inv() shr 16).toString()
                        }
                        return@run
                    }
                }
            }
            getEs
        }
        statInfo["_root"] = run {
            val binPaths = arrayOf(
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
            )

            // True when any listed su path is executable by this process.
            binPaths.any { File(it).canExecute() }
        }

        // Total RAM is read once and cached
        if (CrashState.ramTotal == 0) {
            // Computed only while the cached total is zero. shr 20 converts bytes to MiB, so
            // 8589934592 bytes gives 8192.
            val memoryInfo = ActivityManager.MemoryInfo()
            val am: ActivityManager =
                ContextCompat.getSystemService(SdkUtils.appContext, ActivityManager::class.java)!!
            am.getMemoryInfo(memoryInfo)
            CrashState.ramTotal = (memoryInfo.totalMem shr 20).toInt()
        }
        statInfo["_ram_total"] = CrashState.ramTotal
        // Total size of external storage in MiB.
        statInfo["_disk_total"] =
            StatFs(Environment.getExternalStorageDirectory().absolutePath).totalBytes / 1048576

        extraProps?.also {
            // The caller's extra props override built-in keys of the same name set above.
            statInfo.putAll(it)
        }

        // Provider output is added after extraProps, so its keys win; a null result adds nothing.
        CrashState.extraProvider.get()?.also {
            statInfo.putAll(it.invoke().orEmpty())
        }

        // These live values are added last, so they override any same-named key from extraProps or
        // the provider.
        statInfo += mapOf(
            "_ram_current" to with(SdkUtils.appContext) {
                val memInfo = ActivityManager.MemoryInfo()
                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
                    memInfo
                )
                ((memInfo.totalMem - memInfo.availMem) / 1048576).toInt()
            },
            "_disk_current" to with(StatFs(Environment.getExternalStorageDirectory().absolutePath)) {
                (totalBytes - freeBytes) / 1048576
            },
            "_bat" to try {
                // Registering a null receiver returns the last sticky battery broadcast without
                // subscribing. A level of 45 with scale 100 gives 45.0; missing values or a
                // failure give -1.
                SdkUtils.appContext.registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )?.let {
                    val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

                    if (level > -1 && scale > 0) {
                        level.toFloat() / scale * 100f
                    } else {
                        -1f
                    }
                } ?: -1f
            } catch (ex: Exception) {
                -1f
            },
            "_run" to (System.currentTimeMillis() - CrashState.startTime),
            "_orientation" to when ((SdkUtils.appContext).resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> "Landscape"
                Configuration.ORIENTATION_PORTRAIT -> "Portrait"
                Configuration.ORIENTATION_SQUARE -> "Square"
                else -> "Unknown"
            },
            "_online" to NetworkHolder.connectivityManager.activeNetworkInfo.let {
                // No active network counts as offline.
                it != null && it.isConnected
            },
            "_muted" to kotlin.runCatching {
                val audioManager =
                    SdkUtils.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Silent and vibrate both count as muted; a failing lookup reports false.
                when (audioManager.ringerMode) {
                    AudioManager.RINGER_MODE_SILENT,
                    AudioManager.RINGER_MODE_VIBRATE -> true
                    AudioManager.RINGER_MODE_NORMAL -> false
                    else -> false
                }
            }.getOrDefault(false),
            "_background" to SessionHelper.inBackground.get()
        )

        val crashInfoBuilder = Statistic.CrashStat.newBuilder()
            .setCrashType(crashType)
            .setRecordTime(System.currentTimeMillis() / 1000)

        // The crash info is sent as gzipped JSON
        val json = JSON.toJSONString(statInfo)
        val bos = ByteArrayOutputStream()
        // Closing the writer in use flushes it and finishes the gzip stream, so bos holds complete
        // gzip data only after this block.
        BufferedWriter(OutputStreamWriter(GZIPOutputStream(bos), Charsets.UTF_8), 8192).use {
            it.write(json)
        }
        val crashInfoStat = crashInfoBuilder
            .setInfo(ByteString.copyFrom(bos.toByteArray()))
            .build()

        // Crash stats pass through the same gate and augmentation as other events.
        trackEvent(crashInfoStat, isUpload)
    }
}
