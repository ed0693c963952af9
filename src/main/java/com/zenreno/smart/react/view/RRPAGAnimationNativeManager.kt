/*
 * Provides a React Native view manager, registered as "RRPAGAnimationView", that shows PAG
 * animations in a PAGImageView. Each new view gets an RRPAGAnimationListener that holds this
 * manager, and that listener can call sendOnAnimationFinishEvent. That method dispatches a
 * MapEvent, which JavaScript receives as onAnimationFinish through the bubbling registration at
 * the end. The filePath prop downloads remote files by URL or plays local files at once. play,
 * pause and setCurrentFrame arrive as commands through the generated delegate.
 */
package com.zenreno.smart.react.view

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.viewmanagers.RRPAGAnimationViewManagerDelegate
import com.facebook.react.viewmanagers.RRPAGAnimationViewManagerInterface
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.smart.react.mapv2.view.MapEvent
import com.zenreno.smart.utils.download.DownloadHolder
import app.logging.Logger2
import org.libpag.PAGImageView

/**
 * PAGAnimationManager
 */
@ReactModule(name = RRPAGAnimationNativeManager.REACT_CLASS)
class RRPAGAnimationNativeManager : SimpleViewManager<PAGImageView>(),
    RRPAGAnimationViewManagerInterface<PAGImageView> {

    private val mDelegate: ViewManagerDelegate<PAGImageView> =
        RRPAGAnimationViewManagerDelegate(this)

    /**
     * Send on animation finish event
     * @param view
     * @param isCancelled
     */
    @JvmName("sendOnAnimationFinishEvent")
    internal fun sendOnAnimationFinishEvent(view: PAGImageView?, isCancelled: Boolean) {
        // A null view sends nothing.
        if (view != null) {
            // params
            val params = Arguments.createMap()
            params.putBoolean("isCancelled", isCancelled)
            // send event
            val reactContext =
                (view.getContext() as ReactContext)
            val surfaceId: Int = UIManagerHelper.getSurfaceId(reactContext)
            // The dispatcher may be null for the view's tag, and in that case the event is built
            // but not sent.
            val eventDispatcher: EventDispatcher? =
                UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id.toInt())
            val onAnimationFinishEvent =
                MapEvent(surfaceId, view.id, params, 1)
            eventDispatcher?.dispatchEvent(onAnimationFinishEvent)
        }
    }

    override fun getDelegate(): ViewManagerDelegate<PAGImageView> {
        return mDelegate
    }

    override fun createViewInstance(context: ThemedReactContext): PAGImageView {
        val pagImageView = PAGImageView(context)
        // The listener is attached before the view is returned, so it is in place before any path
        // is set.
        pagImageView.addListener(RRPAGAnimationListener(this))
        return pagImageView
    }

    /**
     * set file path(download can)
     * @param view PAGImageView
     * @param filePath file path
     */
    @ReactProp(name = "filePath")
    override fun setFilePath(view: PAGImageView, filePath: String?) {
        // Logs every value, null included.
        Logger2.log(TAG, "filePath: $filePath")
        // A null path leaves the view's current animation unchanged.
        if (filePath == null) {
            return
        }
        // The "http" prefix matches both http and https URLs.
        if (filePath.startsWith("http")) {
            // The target file name is the hex hash of the URL's bytes plus ".pag", so the same URL
            // always maps to the same name. Local playback is left to OnDownloadTargetListener,
            // which receives the view.
            DownloadHolder.getManager().downloadInternal(
                filePath,
                "",
                ArgumentChecks.hashHex(filePath.toByteArray()) + ".pag",
                OnDownloadTargetListener(view, 0),
                true
            )
        } else if (filePath.startsWith("file://")) {
            val withoutSchema = filePath.substring(7)
            view.setPath(withoutSchema)
            view.play()
        } else {
            // Any other string is used as a plain file path, and playback starts right after it is
            // set.
            view.setPath(filePath)
            view.play()
        }
    }

    /**
     * autoPlay is accepted but has no effect
     * @param view
     * @param autoPlay
     */
    @ReactProp(name = "autoPlay")
    override fun setAutoPlay(view: PAGImageView, autoPlay: Boolean) {

    }

    /**
     * set loop (0 -> infinite loop, other -> real loop) by repeat count
     * @param view
     * @param loop
     */
    @ReactProp(name = "loop")
    override fun setLoop(view: PAGImageView, loop: Boolean) {
        // Without looping, the repeat count is 1, so the animation plays once.
        if (loop) {
            view.setRepeatCount(0)
        } else {
            view.setRepeatCount(1)
        }
    }

    /**
     * play animation
     * @param view
     */
    override fun play(view: PAGImageView) {
        // Reached as a JavaScript command through receiveCommand and the delegate.
        view.play()
    }

    /**
     * pause animation
     * @param view
     */
    override fun pause(view: PAGImageView) {
        view.pause()
    }

    /**
     * set current frame
     * @param view
     * @param currentFrame
     */
    override fun setCurrentFrame(view: PAGImageView, currentFrame: Int) {
        // The frame number is passed to the view as given.
        view.setCurrentFrame(currentFrame)
    }


    companion object {
        const val REACT_CLASS = "RRPAGAnimationView"
        const val TAG = "RRPAGAnimationManager"
    }

    /**
     * name of view
     * @return
     */
    override fun getName(): String = REACT_CLASS

    /**
     * receive command
     * @param root
     * @param commandId
     * @param args
     */
    override fun receiveCommand(
        root: PAGImageView,
        commandId: String,
        args: ReadableArray?
    ) {
        // Exceptions from dispatching a command, such as an unknown commandId or malformed args,
        // are printed and not rethrown, so the call returns normally.
        try {
            mDelegate.receiveCommand(root, commandId, args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * register on animation finish event
     * @return
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        // Registers the native event name "animationFinish" as a bubbling event that JavaScript
        // handles through the onAnimationFinish prop.
        return MapBuilder.builder<String, Any>()
            .put(
                "animationFinish",
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onAnimationFinish"))
            )
            .build()
    }
}
