package com.zenreno.smart.react.view

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.zenreno.smart.utils.download.DownloadHelper
import com.zenreno.smart.utils.download.DownloadCacheUtil as FileDownloader
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import com.zenreno.internal.common.util.ArgumentChecks as Md5Utils
import java.io.File
import org.libpag.PAGImageView

@ReactModule(name = RRPAGImageViewManager.REACT_CLASS)
class RRPAGImageViewManager : SimpleViewManager<PAGImageView>() {

    override fun getName(): String {
        return REACT_CLASS
    }

    @ReactProp(name = "filePath")
    fun setFilePath(pagImageView: PAGImageView, filePath: String?) {
        AppLogger.d(TAG, "filePath: $filePath")
        // A null prop returns early and leaves the current animation unchanged.
        if (filePath == null) { return }
        // The "http" prefix also matches https URLs.
        if (filePath.startsWith("http")) {
            val registerCallback = ProgressCallback(pagImageView)
            val downloadLazy = DownloadHelper.instanceLazy
            // The file name is the hashHex of the URL bytes plus ".pag", so a given URL always
            // maps to the same file name.
            FileDownloader.getInstance().download(
                filePath,
                "",
                "${Md5Utils.hashHex(filePath.toByteArray())}.pag",
                registerCallback
            )
        } else if (filePath.startsWith("file://")) {
            val realPath = filePath.substring("file://".length)
            pagImageView.setPath(realPath)
            pagImageView.play()
        } else {
            pagImageView.setPath(filePath)
            pagImageView.play()
        }
    }

    @ReactProp(name = "loop")
    fun setLoop(pagImageView: PAGImageView, loop: Boolean) {
        if (loop) {
            // In libpag, a repeatCount of 0 repeats forever and 1 plays once.
            pagImageView.repeatCount = 0
        } else {
            pagImageView.repeatCount = 1
        }
    }

    /**
     * This is the download callback. On success it points the view at the file and plays it.
     * Failure and progress reports are ignored, and a null view is skipped.
     */
    class ProgressCallback(private val mView: PAGImageView?) {

        fun onSucceed(file: File) {
            if (null == mView) { return }
            mView.setPath(file.absolutePath)
            mView.play()
        }

        fun onFailure(error: Throwable?) {
        }

        fun onProgress(progress: Long, total: Long) {
        }
    }

    override fun createViewInstance(context: ThemedReactContext): PAGImageView {
        val pagView = PAGImageView(context)
        pagView.addListener(PagAnimationListener(this))
        return pagView
    }


    /**
     * The base class handles the command first, then the string ID is matched. Null or
     * unrecognised IDs do nothing here.
     */
    override fun receiveCommand(root: PAGImageView, commandId: String?, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        if(commandId == null){
            return
        }
        AppLogger.d(TAG, "receiveCommand: ${commandId}")
        when(commandId){
            COMMAND_SET_CURRENT_FRAME ->{
                // When no args array is sent, the view seeks to frame 0.
                root.setCurrentFrame(args?.run {
                    getInt(0)
                } ?: 0)
            }
            COMMAND_PLAY ->{
                root.play()
            }
            COMMAND_PAUSE ->{
                root.pause()
            }
        }
    }


    /**
     * The payload is {isCancelled}. If the view is null, nothing is sent.
     */
    fun sendOnAnimationFinishEvent(pagImageView: PAGImageView?, isCancelled: Boolean) {
        if (pagImageView != null) {
            val event = Arguments.createMap()
            event.putBoolean("isCancelled", isCancelled)
            // Unwrap the context chain until the ReactContext is found
            var context: Context = pagImageView.context
            var reactContext: ReactContext? = null
            // The loop follows baseContext through the ContextWrapper chain until it finds a
            // ReactContext. If none is found, reactContext stays null and the event is dropped
            // without an error.
            while (context is ContextWrapper) {
                if (context is ReactContext) {
                    reactContext = context
                    break
                }
                context = context.baseContext
            }
            val jsModule = reactContext?.getJSModule(
                RCTEventEmitter::class.java
            )
            jsModule?.receiveEvent(
                pagImageView.id,
                "animationFinish",
                event
            )
        }
    }


    /**
     * This maps the native "animationFinish" event to the JS prop onAnimationFinish in the bubble
     * phase, matching the name sent by sendOnAnimationFinishEvent.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put("animationFinish",
                MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onAnimationFinish"))
            )
            .build()
    }


    companion object {
        const val REACT_CLASS = "RRPAGanimationView"

        const val TAG = "RRPAGImageViewManager"

        const val COMMAND_SET_CURRENT_FRAME = "setCurrentFrame"
        const val COMMAND_PLAY = "play"
        const val COMMAND_PAUSE = "pause"
    }
}
