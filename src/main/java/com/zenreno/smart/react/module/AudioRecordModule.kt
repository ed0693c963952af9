/*
 * Records microphone audio into Ogg Vorbis files in a per-user folder for React Native as the
 * "RRRecorder" module, and also lists, reads and deletes those files and checks or requests the
 * RECORD_AUDIO permission. start() creates an AudioRecord and a VorbisEncoder, stores a
 * RecorderState in mRecorder, hands both to an AudioEncodeThread and starts a volume-report loop
 * on mHandler. stop() and cancel() only set RecorderState.recording and stop the AudioRecord. The
 * MSG_END_SPEECH message then uses that flag to keep or delete the file, and reports the result to
 * every registered Listener. checkPath() must run before any path is built, because mBasePath
 * starts as null.
 */
package com.zenreno.smart.react.module

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.facebook.react.RRReactActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.react.PluginSDKModule
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.utils.VorbisEncoder
import app.container.AppContainer
import app.dialog2.DismissibleDialogState
import java.io.File
import java.util.LinkedList
import java.util.Objects
import app.logging.Logger2
import app.crypto2.DilithiumPolyCodec
import app.network.UserSession
import app.support.SortComparator

@SuppressLint("MissingPermission")
@ReactModule(name = "RRRecorder")
class AudioRecordModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        private const val TAG = "AudioRecordModule"

        /** Fills the microphone rationale dialog's content view (MultiCaseFunction2 kind 0). */
        @JvmStatic
        fun createRationaleDialog(activity: RRReactActivity, view: View?, state: app.dialog2.DialogState?) {
            // With no view there is nothing to fill, so the dialog keeps its layout text.
            if (view == null) return
            val content: TextView? = view.findViewById(R.id.tvContent)
            if (content == null) {
                okio.OooO00o_2.OooOO0("Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent))
            } else {
                content.text = activity.getString(R.string.ekuroom_about_allow_mic_permission)
            }
        }

        /** The per-user recordings folder, "<rruid>/audio" (ProviderFunction index 6). */
        @JvmStatic
        fun currentSubPath(): String = subPath

        /** Runs the module's handler callback for a message (RpcTimeoutCallback type 0). */
        @JvmStatic
        fun dispatchHandlerMessage(module: AudioRecordModule, msg: android.os.Message): Boolean =
            module.handlerCallback.handleMessage(msg)
        /**
         * Passed as the channel-configuration argument of AudioRecord, not as a count. The encoder
         * takes the real count from audioRecord.channelCount.
         */
        private const val CHANNELS = 16

        /**
         * The recorder, the probe in validateMicAvailability and the encoder all use this same
         * rate in Hz.
         */
        private const val SAMPLE_RATE = 8000
        private const val STATUS_IDLE = 0
        private const val STATUS_BUSY = 1

        private const val PERMISSION = Manifest.permission.RECORD_AUDIO

        /**
         * MSG_VOLUME carries the AudioRecord in obj and a level in arg1. MSG_VOLUME_REPORT drives
         * the periodic listener callback. MSG_END_SPEECH finishes a recording.
         */
        private const val MSG_VOLUME = 0x001
        private const val MSG_VOLUME_REPORT = 0x002
        private const val MSG_END_SPEECH = 0x003
        /**
         * Interval in milliseconds between volume reports. The same amount is also added to
         * RecorderState.bufferSize on each report, so bufferSize counts elapsed milliseconds.
         */
        private const val VOLUME_DELAY = 100

        // Recordings live in a folder per user: "<rruid>/audio"
        private val subPath by lazy {
            // The lazy block runs once and its result is cached for the life of the process, so a
            // later change of user does not move the folder.
            val deviceListeners = DeviceManager.deviceListeners
            val eventBus = SdkUtils.eventBus
            val user: RRUser? = (AppContainer.getInstance().userManager as UserSession).getUser()
            user?.rruid + "/audio"
        }

        /**
         * 检查录音权限回调
         */
        private fun onPermissionResult(
            dialog: DialogFragment,
            promise: Promise,
            reactActivity: RRReactActivity,
            requestCode: Int,
            permissions: Array<out String>,
            grantResult: IntArray
        ): Boolean {
            // The rationale dialog is dismissed before the request code is checked, so it closes
            // for any result.
            dialog.dismiss()
            // 1000 is the request code used by requestRecordPermission. Other codes return false
            // and are not treated as handled.
            if (requestCode == 1000) {
                // An empty result array means the request was interrupted, so the promise is
                // rejected rather than resolved.
                if (grantResult.isEmpty()) {
                    promise.reject("error", "permission_cancelled")
                    return true
                }
                val result = grantResult[0]
                when (result) {
                    // A grant resolves "yes". A denial resolves "do nothing" while the system
                    // would still show a rationale, and "no" otherwise.
                    0 -> promise.resolve("yes")
                    -1 -> {
                        val shouldShow = reactActivity.shouldShowRequestPermissionRationale(PERMISSION)
                        if (shouldShow) {
                            promise.resolve("do nothing")
                        } else {
                            promise.resolve("no")
                        }
                    }
                }
                return true
            }
            return false
        }
    }

    /**
     * Created on the first start() and reused afterwards. It is built with the Looper of the
     * thread that called start().
     */
    private var mHandler: Handler? = null
    private var mRecorder: RecorderState? = null
    /**
     * Every read and write synchronizes on the list itself, because listeners can be added or
     * removed while the handler iterates it.
     */
    private val mListeners: MutableList<Listener> = LinkedList()

    private val handlerCallback = Handler.Callback { msg ->
        val recorderState = this.mRecorder
        when (msg.what) {
            MSG_VOLUME -> {
                // A level is stored only when it comes from the current recorder's AudioRecord, so
                // messages from an earlier recording are dropped.
                if (recorderState != null && msg.obj == recorderState.audioRecord) {
                    val channels = msg.arg1
                    recorderState.channels = channels
                }
            }

            // The loop reschedules itself while mRecorder is set. Once setIdle() clears mRecorder,
            // the next tick finds null and the loop ends.
            MSG_VOLUME_REPORT -> {
                if (recorderState != null) {
                    synchronized(mListeners) {
                        for (listener in mListeners) {
                            listener.onVolumeChanged(recorderState.channels)
                        }
                    }
                    mHandler?.sendEmptyMessageDelayed(MSG_VOLUME_REPORT, VOLUME_DELAY.toLong())
                    // Example: 35 ticks give a bufferSize of 3500, which MSG_END_SPEECH reports as
                    // a duration of 3 seconds (integer division).
                    recorderState.bufferSize += VOLUME_DELAY
                }
            }

            MSG_END_SPEECH -> {
                if (recorderState != null) {
                    val vorbisFile = File(mBasePath + recorderState.filePath)
                    // Here recording == true means cancel() ran, so the file is removed and a
                    // failure with an empty map is reported.
                    if (recorderState.recording) {
                        vorbisFile.delete()
                        onEndOfSpeech(false, Arguments.createMap())
                    } else {
                        if (vorbisFile.exists()) {
                            val fName = vorbisFile.name
                            var id = ""
                            val map = Arguments.createMap()
                            try {
                                // start() names files "<millis>.ogg", so the text before the first
                                // dot is both the id and the time. For example, "12345.ogg" gives
                                // id "12345" and time 12345.0. A name that does not parse is
                                // reported as a failure.
                                id = fName.substring(0, fName.indexOf('.'))
                                val timestamp = id.toLong()
                                map.putDouble("time", timestamp.toDouble())
                            } catch (e: Exception) {
                                val dir = Arguments.createMap()
                                onEndOfSpeech(false, dir)
                                return@Callback true
                            }
                            map.putString("id", id)
                            // The path is relative to mBasePath, which is the same form getRecords
                            // returns.
                            map.putString("path", subPath + File.separator + vorbisFile.name)
                            map.putInt("duration", recorderState.bufferSize / 1000)
                            onEndOfSpeech(true, map)
                        } else {
                            onEndOfSpeech(false, Arguments.createMap())
                        }
                    }
                }
            }

            else -> {}
        }


        // Returning true marks every message as handled, including codes not listed above.
        true
    }


    private var mStatus = STATUS_IDLE
    private var mBasePath: String? = null
    private var mMaxCount = 10


    /**
     * Only the first call resolves the base path from PluginSDKModule.storagePath. Each call that
     * does so also creates the user's audio folder if it is missing.
     */
    private fun checkPath() {
        if (this.mBasePath == null) {
            var reactContext = reactApplicationContext
            var nativeModule = reactContext.getNativeModule(PluginSDKModule::class.java)
            val base = nativeModule?.storagePath
            this.mBasePath = base + "/"
            val f = File(mBasePath, subPath)
            if (!f.isDirectory) {
                f.mkdirs()
            }
        }
    }


    /**
     * A listener that is already registered is not added a second time, so it receives each event
     * once.
     */
    fun addListener(listener: Listener) {
        synchronized(mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener)
            }
        }
    }

    fun removeListener(listener: Listener?) {
        synchronized(mListeners) { mListeners.remove(listener) }
    }

    /**
     * Each listener gets its own new map, holding a separate copy of data. setIdle() runs after
     * the loop, even when no listener is registered.
     */
    private fun onEndOfSpeech(b: Boolean, data: WritableMap) {
        synchronized(mListeners) {
            for (listener in mListeners) {
                listener.onRecordFinished(Arguments.createMap().apply {
                    putBoolean("state", b)
                    putMap("data", data.copy())
                })
            }
            setIdle()
        }
    }

    /**
     * Clearing mRecorder allows the next start() and ends the volume-report loop.
     */
    private fun setIdle() {
        mRecorder = null
        mStatus = STATUS_IDLE
    }

    private fun isTelephonyCalling(): kotlin.Boolean {
        val tm = ActivityDisplayUtil.getCurrentHost()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return TelephonyManager.CALL_STATE_OFFHOOK == tm.callState ||
                TelephonyManager.CALL_STATE_RINGING == tm.callState
    }

    override fun getName(): kotlin.String {
        return "RRRecorder"
    }

    /**
     * Opens a second, short-lived recorder to test the microphone. Availability fails if this
     * recorder is not stopped before starting, or is not recording after startRecording(). It is
     * released in finally even if a call throws.
     */
    private fun validateMicAvailability(): kotlin.Boolean {
        var available = true
        val min =
            AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNELS, AudioFormat.ENCODING_PCM_16BIT)
        val _recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNELS,
            AudioFormat.ENCODING_PCM_16BIT, min
        )
        try {
            if (_recorder.recordingState != AudioRecord.RECORDSTATE_STOPPED) {
                available = false
            }
            _recorder.startRecording()
            if (_recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                available = false
            }
            _recorder.stop()
        } finally {
            _recorder.release()
        }
        return available
    }

    @ReactMethod
    fun start(promise: Promise) {
        // The finally block below resets the status to idle even on success; afterwards mRecorder
        // marks an active recording, until its end is handled.
        if (this.mStatus == STATUS_BUSY || this.mRecorder != null) {
            // Reject codes: -2001 means busy, -2002 means the recorder could not start, -2003
            // means the encoder could not start.
            promise.reject("-2001", "is recording")
            return
        }
        // Marks setup as in progress, so a second start() arriving before mRecorder is set is
        // rejected.
        this.mStatus = STATUS_BUSY
        checkPath()

        val min =
            AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNELS, AudioFormat.ENCODING_PCM_16BIT)
        val _recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNELS,
            AudioFormat.ENCODING_PCM_16BIT, min
        )
        val encoder = VorbisEncoder()


        var recording = false

        val time = System.currentTimeMillis()
        // The millisecond timestamp becomes both the file id and its recorded time.
        val filePath = subPath + File.separator + time + ".ogg"
        try {
            // The probe runs before the real recorder starts. A failed probe rejects the call
            // without touching the encoder.
            val rs = validateMicAvailability()
            if (rs) {
                _recorder.startRecording()
            } else {
                promise.reject("-2002", "recorder start failed")
                return
            }
            // 启动编码器
            if (encoder.start(SAMPLE_RATE, _recorder.channelCount, -0.1f, mBasePath + filePath)) {
                // Only this flag decides whether the recorder survives the finally block below.
                recording = true
            } else {
                promise.reject("-2003", "encoder start failed")
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.error("AudioRecordModule", "start record failed")
            promise.reject("-2002", "recorder start failed")
            return
        } finally {
            this.mStatus = STATUS_IDLE
            // Every early return and exception leaves recording false, so the recorder is released
            // on all failure paths.
            if (!recording) _recorder.release()
        }
        if (!recording) return
        this.mRecorder = RecorderState().also {
            it.audioRecord = _recorder
            it.filePath = filePath
        }
        if (this.mHandler == null) {
            this.mHandler = Handler(handlerCallback)
        }

        // This handler is the one whose callback matches MSG_VOLUME against mRecorder.audioRecord.
        val codec = AudioEncodeThread(_recorder, encoder, Objects.requireNonNull(this.mHandler)!!)
        codec.start()

        // Starts the volume-report loop. The first report fires after one VOLUME_DELAY.
        mHandler!!.sendEmptyMessageDelayed(MSG_VOLUME_REPORT, VOLUME_DELAY.toLong())
        promise.resolve(null)
    }

    @ReactMethod
    fun cancel(promise: Promise) {
        Logger2.info("AudioRecordModule", "cancel record")
        checkPath()
        val recorder = this.mRecorder
        if (recorder != null) {
            // Setting recording to true here makes the MSG_END_SPEECH handler delete the file. The
            // promise resolves even when nothing is recording.
            recorder.recording = true
            try {
                recorder.audioRecord.stop()
            } catch (ignored: Exception) {

            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun stop(promise: Promise) {
        Logger2.info("AudioRecordModule", "stop record")
        checkPath()
        val recorder = this.mRecorder
        if (recorder != null) {
            try {
                // Setting recording to false makes the MSG_END_SPEECH handler keep and report the
                // file. The call rejects when there is no recording or when stop() throws.
                recorder.recording = false
                recorder.audioRecord.stop()
                promise.resolve(null)
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        promise.reject("error", "no recording")
    }

    @ReactMethod
    fun setMaxCount(count: Int) {
        // Zero and negative counts are ignored, so the limit stays at its previous value (10 by
        // default).
        if (count > 0) {
            this.mMaxCount = count
        }
    }

    @ReactMethod
    fun getRecords(promise: Promise) {
        checkPath()
        // mBasePath already ends in "/", so the path has a doubled separator. File normalizes
        // this.
        val target = File(mBasePath + File.separator + subPath)
        val outArray = Arguments.createArray()
        if (target.exists()) {
            val files = target.listFiles()!!
            if (files.isEmpty()) {
                promise.resolve(outArray)
                return
            }
            val durationUtil = MediaPlayer()
            if (files.size > 1) {
                // Files are sorted before the cap is applied, so the sort order decides which
                // files are listed and which are deleted.
                files.sortWith(SortComparator(16))
            }
            var size = 0
            for (f in files) {
                val fName = f.name
                var id = ""
                val timestamp: Long
                try {
                    id = fName.substring(0, fName.indexOf('.'))
                    timestamp = id.toLong()
                } catch (e: Exception) {
                    // Names without a numeric id before the dot are neither listed nor deleted,
                    // and they do not count toward the cap.
                    continue
                }
                // Once mMaxCount entries are listed, every later parsable file is deleted. For
                // example, with a limit of 10 and 13 valid files, 10 are returned and 3 are
                // removed.
                if (size >= this.mMaxCount) {
                    delRecord(id)
                } else {
                    val map = Arguments.createMap()
                    map.putDouble("time", timestamp.toDouble())
                    map.putString("id", id)
                    map.putString("path", subPath + File.separator + f.name)
                    var time = 0.0
                    try {
                        // One MediaPlayer is reused for all files. reset() in finally returns it
                        // to a state where setDataSource can be called again.
                        durationUtil.setDataSource(f.absolutePath)
                        durationUtil.prepare()
                        // The duration is reported in seconds as a fraction, and as 0.0 when the
                        // file cannot be prepared.
                        time = durationUtil.duration / 1000.0
                    } catch (e: Exception) {
                        time = 0.0
                    } finally {
                        durationUtil.reset()
                    }
                    map.putDouble("duration", time)
                    size++
                    outArray.pushMap(map)
                }
            }
            durationUtil.release()
        }
        promise.resolve(outArray)
    }


    @ReactMethod
    fun getRecordPermission(promise: Promise) {
        val activity = this@AudioRecordModule.currentActivity

        if (activity == null) {
            promise.reject("no context", "")
            return
        }

        val checkMyPermission = activity.checkSelfPermission("android.permission.RECORD_AUDIO")

        if (checkMyPermission == PackageManager.PERMISSION_GRANTED) {
            promise.resolve("yes")
        } else {
            // When the permission is not granted, "undecided" means the system would still show a
            // rationale, and "no" means it would not.
            val shouldShow = activity.shouldShowRequestPermissionRationale(PERMISSION)
            if (shouldShow) {
                promise.resolve("undecided")
            } else {
                promise.resolve("no")
            }
        }
    }


    @ReactMethod
    fun requestRecordPermission(promise: Promise) {
        // The activity must be an RRReactActivity, because the requestPermissions call with a
        // result callback used below is made on that type.
        val reactActivity = this@AudioRecordModule.currentActivity as? RRReactActivity
        if (reactActivity == null) {
            promise.reject("no context", "")
            return
        }

        val checkSelfPermission = reactActivity.checkSelfPermission("android.permission.RECORD_AUDIO")

        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            promise.resolve("yes")
        } else {
            // The explanation dialog is shown before the system prompt, and onPermissionResult
            // dismisses it once the result arrives.
            val dialog = DilithiumPolyCodec(reactActivity).apply {
                setCustomViewBuilder({ view: View?, _ ->
                    if (view != null) {
                        val content = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
                        if (content == null) {
                            okio.OooO00o_2.OooOO0("Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent))
                        } else {
                            view as ConstraintLayout
                            content.text = reactActivity.getString(R.string.ekuroom_about_allow_mic_permission)
                        }
                    }
                }, R.layout.view_permissions_not_allow)

                (third as DismissibleDialogState).params.apply {
                    styleRes = 0
                    ratio = 0.9f
                    startAngle = 0.2f
                    strokeWidth = 48
                }

                this.enableCustomView()
            }.showDialogFragment()

            // The request code 1000 must match the check in onPermissionResult, or the promise is
            // never settled.
            reactActivity.requestPermissions(
                arrayOf(PERMISSION),
                1000
            ) { requestCode, permissions, grantResults ->
                onPermissionResult(dialog, promise, reactActivity, requestCode, permissions, grantResults)
            }
        }
    }


    /**
     * Both paths are canonicalized before the prefix test. An id such as "../x", which resolves to
     * a file outside the audio folder, therefore returns false.
     */
    private fun isInRecordDir(id: String): Boolean {
        val dir = File(mBasePath + File.separator + subPath).canonicalFile
        val f = File(dir, "$id.ogg").canonicalFile
        return f.path.startsWith(dir.path + File.separator)
    }

    @ReactMethod
    fun getRecordData(id: String, promise: Promise) {
        checkPath()
        if (!isInRecordDir(id)) {
            promise.reject("error", "file not found")
            return
        }
        val sdkModule = reactApplicationContext.getNativeModule(PluginSDKModule::class.java)
        // The callback's first element is a success flag and its second element is the value
        // passed to resolve. An empty array or a false flag is reported as "file not found".
        sdkModule?.readFileToBase64(subPath + File.separator + id + ".ogg") {
            if (it.isEmpty() || it[0] == false) {
                promise.reject("error", "file not found")
            } else {
                promise.resolve(it[1])
            }
        }
    }

    @ReactMethod
    fun delRecord(id: String) {
        checkPath()
        // Ids that fall outside the folder are ignored silently, since this method has no promise
        // to report through.
        if (!isInRecordDir(id)) return
        val f = File(mBasePath + File.separator + subPath, "$id.ogg")
        if (f.exists())
            f.delete()
    }

    @ReactMethod
    fun goRecordSetting() {
        val actity = this@AudioRecordModule.currentActivity
        if (actity == null) return
        val intent = Intent()
        // Opens this package's application-details settings screen, where the user can grant the
        // microphone permission by hand.
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + reactApplicationContext.packageName)
        actity.startActivity(intent)
    }

    /**
     * onVolumeChanged receives the last stored MSG_VOLUME level every VOLUME_DELAY.
     * onRecordFinished receives a map with a "state" flag and a "data" map.
     */
    interface Listener {
        fun onVolumeChanged(volume: Int)
        fun onRecordFinished(map: WritableMap)
    }
}
