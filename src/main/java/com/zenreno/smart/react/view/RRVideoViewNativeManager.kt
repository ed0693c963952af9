/*
 * Exposes RRVideoView to React Native as a view manager, recycling view instances through
 * RRVideoModule when that native module is present. createViewInstance takes a pooled view and
 * enables rendering. onDropViewInstance disables rendering and then hands the view back, so a view
 * leaves and returns to the pool in that order. Commands go through the generated delegate, and
 * prop setters either forward to the module or do nothing.
 */
package com.zenreno.smart.react.view

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.viewmanagers.RRVideoViewManagerDelegate
import com.facebook.react.viewmanagers.RRVideoViewManagerInterface
import com.zenreno.homesec.VideoSurfaceView
import com.zenreno.smart.react.module.RRVideoModule

@ReactModule(name = RRVideoViewNativeManager.REACT_CLASS)
class RRVideoViewNativeManager : SimpleViewManager<RRVideoView>(), RRVideoViewManagerInterface<RRVideoView> {

  private var rrVideoModule: RRVideoModule? = null

  private val delegate = RRVideoViewManagerDelegate(this)

  override fun createViewInstance(reactContext: ThemedReactContext): RRVideoView {
    // The module is looked up on each creation and kept for the drop and background-colour paths.
    // Without it, a fresh RRVideoView is built and nothing is pooled or recoloured.
    rrVideoModule = reactContext.getNativeModule(RRVideoModule::class.java)
    val rrVideoModule = this.rrVideoModule
    return if (rrVideoModule != null) {
      val videoView = rrVideoModule.takeView(reactContext)
      videoView.setScaleType(VideoSurfaceView.ScaleType.SCALE_ASPECT_FIT)
      videoView.setEnableRendering(true)
      videoView
    } else RRVideoView(reactContext)
  }

  override fun getDelegate(): ViewManagerDelegate<RRVideoView> = delegate

  override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
    val map = MapBuilder.builder<String, Any>()
    // Each event key maps to a registrationName entry naming its handler, the shape React expects
    // for direct events.
    for (event in RRVideoView.eventNameMap) {
      map.put(event.key, MapBuilder.of("registrationName", event.value))
    }

    return map.build()
  }

  override fun getName() = REACT_CLASS

  override fun onDropViewInstance(view: RRVideoView) {
    super.onDropViewInstance(view)
    rrVideoModule?.apply {
      view.setEnableRendering(false)
      offerView(view)
    }
  }

  override fun receiveCommand(root: RRVideoView, commandId: String, args: ReadableArray?) {
    // A failing command is printed and swallowed, so the exception never reaches the caller.
    try {
      delegate.receiveCommand(root, commandId, args)
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  override fun setTitle(view: RRVideoView, value: String?) = Unit

  override fun setIsFullScreenMode(view: RRVideoView, value: Boolean) = Unit

  override fun setBackgroundColor(view: RRVideoView, backgroundColor: Int) {
    rrVideoModule?.setViewBackgroundColor(view, backgroundColor)
  }

  companion object {
    const val REACT_CLASS = "RRVideoView"
    const val TAG = "RRVideoViewManager"
  }
}
