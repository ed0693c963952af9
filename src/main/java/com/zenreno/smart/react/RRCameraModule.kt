/*
 * Bridges image tasks for the JavaScript side: saving base64 images, making QR-code images, and
 * reading files as base64 data URIs. Each bridged method launches a coroutine on this module's own
 * scope, which runs on the IO dispatcher under one job. The save and QR work goes to a
 * Hilt-provided data provider. Host lifecycle events cancel that job on destroy and replace it on
 * resume.
 */
package com.zenreno.smart.react

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.internal.common.util.Base642 as Base64
import com.zenreno.smart.refactor.data.di.PluginPicSaveModule
import com.zenreno.smart.refactor.hilt.DeviceModuleEntryPoint
import com.zenreno.smart.utils.BitmapFileSaver
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging.Logger

@ReactModule(name = RRCameraModule.NAME)
class RRCameraModule(private val context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context), LifecycleEventListener, CoroutineScope {
    private var mBackground = false
    /**
     * A SupervisorJob keeps one failed launch from cancelling the others. It is a var so
     * onHostResume can swap in a new job after cancel().
     */
    private var job = SupervisorJob()
    override val coroutineContext: kotlin.coroutines.CoroutineContext
        get() = Dispatchers.IO + job

    companion object {
        const val NAME = "RRPluginCamera"
        const val TAG = "RRCameraModule"
        const val REQUEST_CODE = 100
    }

    /**
     * The Hilt entry point is looked up again on every access and is never cached.
     */
    private val deviceModuleImpl: PluginPicSaveModule
        get() {
            val hiltEntryPoint = EntryPointAccessors.fromApplication(
                reactApplicationContext, DeviceModuleEntryPoint::class.java
            )
            return hiltEntryPoint.getDataProvider()
        }

    init {
        context.addLifecycleEventListener(this)
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Makes the folder under the app cache when it is missing. The result of mkdirs is ignored.
     */
    private fun getThumbnailCacheDir(): String {
        val file = File(reactApplicationContext.cacheDir, "bug_thumbnail")
        if (!file.exists()) {
            file.mkdirs()
        }

        return file.absolutePath
    }

    /**
     * Grabs a frame near 1000 microseconds. On API 27 and later it first asks for a 128x128 scaled
     * frame and saves it at quality 100. If that returns null, or on older APIs, it takes the full
     * frame at the closest sync point and uses quality 60. It returns the JPEG path, or an empty
     * string when no frame comes back or the save fails.
     */
    private fun getVideoThumbnail(videoUri: Uri): String {
        val outputFile = File(getThumbnailCacheDir(), UUID.randomUUID().toString() + ".jpg")

        val thumb = MediaMetadataRetriever()
        var quality = 100
        thumb.setDataSource(reactApplicationContext, videoUri)
        var bmp: Bitmap? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            bmp = thumb.getScaledFrameAtTime(1000, MediaMetadataRetriever.OPTION_NEXT_SYNC, 128, 128)
        }
        if (bmp == null) {
            bmp = thumb.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            quality = 60
        }
        thumb.release()

        if (bmp != null) {
            // saveBitmap always writes JPEG
            return if (BitmapFileSaver.saveBitmap(bmp, outputFile, quality)
            ) outputFile.absolutePath else ""
        }
        return ""
    }

    @Suppress("unused")
    @ReactMethod
    fun saveImageBase64(
        data: String?, promise: Promise?
    ) {
        // With no promise nothing runs, because there is nowhere to send the result.
        promise?.let {
            launch {
                deviceModuleImpl.saveImageBase64(data).onSuccess {
                    promise.resolve(it)
                }.onFailure {
                    // A failure resolves false rather than rejecting, so JS only gets the success
                    // path.
                    promise.resolve(false)
                }
            }
        }
    }

    @Suppress("unused")
    @ReactMethod
    fun getQRCodeImageBase64(data: String?, promise: Promise?) {
        promise?.let {
            launch {
                // Null data rejects with code -1. A provider failure later resolves with an empty
                // string.
                data ?: return@launch promise.reject("-1", "empty")
                deviceModuleImpl.getQRCodeImageBase64(data).onSuccess {
                    promise.resolve(it)
                }.onFailure {
                    promise.resolve("")
                }
            }
        }
    }

    @Suppress("unused")
    @ReactMethod
    fun getBase64OfFileAt(filePath: String, promise: Promise?) {
        Logger.i(TAG, "getBase64OfFileAt filePath: $filePath")
        launch {
            val uri = if (filePath.startsWith("file://")) {
                filePath.substring("file://".length)
            } else {
                filePath
            }
            try {
                var base64 = Base64.encode(File(uri).readBytes())
                // The prefix is always image/jpg, whatever the file holds. Any read or encode
                // exception rejects with -101.
                base64 = "data:image/jpg;base64,$base64"
                promise?.resolve(base64)
            } catch (e: Exception) {
                promise?.reject("-101", "parse error")
            }

        }
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        context.removeLifecycleEventListener(this)
    }

    override fun onHostResume() {
        // A job cancelled in onHostDestroy cannot start new coroutines, so a fresh one is
        // installed here.
        if (!job.isActive) job = SupervisorJob()
        mBackground = false
    }

    override fun onHostPause() {
        mBackground = true
    }

    override fun onHostDestroy() {
        // Cancels the scope's current job, which stops every coroutine still running from the
        // bridged methods.
        cancel()
    }
}
