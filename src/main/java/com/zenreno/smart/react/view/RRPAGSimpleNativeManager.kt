/*
 * Exposes libpag's PAGView to React Native as the RRPAGSimpleView component, and the generated
 * delegate routes props and commands to the setters here. Each view gets a
 * RRPAGSimpleNativeListener bound to this manager when it is created. sendOnAnimationFinishEvent
 * turns a finish into a bubbling animationFinish event that reaches JS as onAnimationFinish. The
 * filePath prop chooses the source: remote URLs go through the download cache, while local paths
 * are loaded and played at once.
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
import com.facebook.react.viewmanagers.RRPAGSimpleViewManagerDelegate
import com.facebook.react.viewmanagers.RRPAGSimpleViewManagerInterface
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.smart.react.mapv2.view.MapEvent
import com.zenreno.smart.utils.download.DownloadCacheUtil
import app.logging.Logger2
import org.libpag.PAGView

@ReactModule(name = RRPAGSimpleNativeManager.REACT_CLASS)
class RRPAGSimpleNativeManager : SimpleViewManager<PAGView>(), RRPAGSimpleViewManagerInterface<PAGView> {

  private val delegate: ViewManagerDelegate<PAGView> = RRPAGSimpleViewManagerDelegate(this)

  /**
   * A null view is ignored. Otherwise it puts isCancelled into the payload and dispatches it
   * through the dispatcher for the view's React tag, doing nothing if no dispatcher is found. The
   * view's context must be a ReactContext.
   */
  fun sendOnAnimationFinishEvent(view : PAGView?, isCancelled: Boolean) {
    if (view != null) {
      val map = Arguments.createMap()
      map.putBoolean("isCancelled", isCancelled)
      val context = view.context as ReactContext
      val surfaceId = UIManagerHelper.getSurfaceId(context)
      val dispatcher = UIManagerHelper.getEventDispatcherForReactTag(context, view.id)
      dispatcher?.dispatchEvent(MapEvent(surfaceId, view.id, map, 2))
    }
  }

  override fun createViewInstance(reactContext: ThemedReactContext): PAGView {
    val view = PAGView(reactContext)
    view.addListener(RRPAGSimpleNativeListener(this))
    return view
  }

  override fun getName(): String {
    return REACT_CLASS
  }

  override fun getDelegate(): ViewManagerDelegate<PAGView> {
    return delegate
  }

  /**
   * Maps the native event name animationFinish to the onAnimationFinish JS prop in the bubbling
   * phase.
   */
  override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
    return MapBuilder.builder<String, Any>()
      .put("animationFinish",
        MapBuilder.of(
          "phasedRegistrationNames",
          MapBuilder.of("bubbled", "onAnimationFinish")))
      .build()
  }

  @ReactProp(name = "filePath")
  override fun setFilePath(view: PAGView, filePath: String?) {
    Logger2.d(TAG, "filePath: " + filePath)
    // A null path leaves the view's current content unchanged.
    if (filePath == null) {
      return
    }
    // The http prefix also matches https, so both schemes are downloaded rather than loaded
    // directly.
    if (filePath.startsWith("http")) {
      // remote files are downloaded to a cache file named after the URL
      val fileName = ArgumentChecks.digest(filePath.toByteArray()) + ".pag"
      DownloadCacheUtil.getInstance().downloadInternal(
        filePath,
        "",
        fileName,
        OnDownloadTargetListener(view, 1),
        true
      )
    } else if (filePath.startsWith("file://")) {
      view.setPath(filePath.substring(7))
      view.play()
    } else {
      view.setPath(filePath)
      view.play()
    }
  }

  override fun pause(view: PAGView) {
    view.pause()
  }

  override fun play(view: PAGView) {
    view.play()
  }

  override fun setCurrentFrame(view: PAGView, currentFrame: Int) {
    // not supported
  }

  @ReactProp(name = "autoPlay")
  override fun setAutoPlay(view: PAGView, autoPlay: Boolean) {
    // currently not supported
  }

  @ReactProp(name = "loop")
  override fun setLoop(view: PAGView, loop: Boolean) {
    // In PAGView a repeat count of 0 repeats without end, and 1 plays once.
    if (loop) {
      view.setRepeatCount(0)
    } else {
      view.setRepeatCount(1)
    }
  }

  override fun receiveCommand(root: PAGView, commandId: String, args: ReadableArray?) {
    // Command failures are printed and swallowed, so a bad command from JS does not propagate.
    try {
      delegate.receiveCommand(root, commandId, args)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  companion object {
    const val REACT_CLASS = "RRPAGSimpleView"

    const val TAG = "RRPAGSimpleNativeManager"
  }
}
