/*
 * Registers RRRecordView as a React Native component whose instances act as AudioRecordModule
 * listeners. A view subscribes when it is created and unsubscribes when it is dropped, so the
 * module only calls back views still on screen. Props and commands go through the generated
 * delegate.
 */
package com.zenreno.smart.react.view

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.viewmanagers.RRRecordViewManagerDelegate
import com.facebook.react.viewmanagers.RRRecordViewManagerInterface
import com.zenreno.smart.react.module.AudioRecordModule

@ReactModule(name = RRRecordViewNativeManager.NAME)
class RRRecordViewNativeManager : SimpleViewManager<RRRecordView>(),
  RRRecordViewManagerInterface<RRRecordView> {

  private val delegate: ViewManagerDelegate<RRRecordView> = RRRecordViewManagerDelegate(this)

  override fun getName(): String {
    return NAME
  }

  override fun createViewInstance(reactContext: ThemedReactContext): RRRecordView {
    val view = RRRecordView(reactContext)
    // If the module is not registered, the view is returned without a listener and never receives
    // recording events.
    val module = reactContext.getNativeModule(AudioRecordModule::class.java)
    module?.addListener(view)
    return view
  }

  /**
   * Unsubscribing before super keeps the module from holding on to, and calling into, a dropped
   * view.
   */
  override fun onDropViewInstance(view: RRRecordView) {
    val module = (view.context as ReactContext).getNativeModule(AudioRecordModule::class.java)
    module?.removeListener(view)
    super.onDropViewInstance(view)
  }

  override fun getDelegate(): ViewManagerDelegate<RRRecordView> {
    return delegate
  }

  override fun receiveCommand(view: RRRecordView, commandId: String, args: ReadableArray?) {
    try {
      // Errors from command dispatch are printed and swallowed rather than thrown back into the
      // bridge.
      delegate.receiveCommand(view, commandId, args)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Declares four bubbling events, each mapping a native top-prefixed name to its on-prefixed JS
   * prop, for example topVolumeChanged to onVolumeChanged.
   */
  override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
    return MapBuilder.builder<String, Any>().apply {
      put("topVolumeChanged", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVolumeChanged")))
      put("topError", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onError")))
      put("topRecordPermissionChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onRecordPermissionChange")))
      put("topEndOfSpeech", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onEndOfSpeech")))
    }.build()
  }

  companion object {
    const val NAME = "RRRecordView"
    const val TAG = "RRRecordViewNativeManager"
  }
}
