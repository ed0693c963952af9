/*
 * Exposes a React Native module that lets JS read and edit clean zones and block selection on a
 * native 3D map view. The V2 methods take a view tag and queue a DispatchBlock on the
 * UIManagerModule, carrying the tag, an operation number and the callback. The companion dispatch
 * functions take a NativeViewHierarchyManager, resolve the tag to a MapView3D and answer through
 * the callback. They send true plus any result on success, or false (with an empty array where a
 * value is expected) if anything throws. The non-V2 methods answer immediately and touch no view.
 */
package com.zenreno.smart.react.map

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIManagerModule
import com.zenreno.smart.react.mapv2.view.MapView3D
import com.zenreno.smart.react.module.DispatchBlock

@ReactModule(name = RR3DMapModule.MODULE_NAME)
class RR3DMapModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

  override fun getName() = MODULE_NAME

  /**
   * Answers at once with true and a new empty array. No map view is consulted.
   */
  @ReactMethod
  fun getSelectBlocks(callback: Callback) {
    callback.invoke(true, WritableNativeArray())
  }

  /**
   * Reports success without changing any view.
   */
  @ReactMethod
  fun addCleanZone(callback: Callback) {
    callback.invoke(true)
  }

  // Operation 1 of DispatchBlock: add a clean zone on the resolved map view
  @ReactMethod
  fun addCleanZoneV2(viewTag: Int, callback: Callback) {
    // If getNativeModule returns null, no block is queued and the callback is never invoked.
    val uiManager = context.getNativeModule(UIManagerModule::class.java)
    uiManager?.addUIBlock(DispatchBlock(viewTag, 1, callback))
  }

  @ReactMethod
  fun setMapViewMode(mapViewMode: String) {
  }

  @ReactMethod
  fun getCleanZoneParams(callback: Callback) {
    callback.invoke(true, WritableNativeArray())
  }

  // Operation 2 of DispatchBlock: read the clean zone parameters from the resolved map view
  @ReactMethod
  fun getCleanZoneParamsV2(viewTag: Int, callback: Callback) {
    val uiManager = context.getNativeModule(UIManagerModule::class.java)
    uiManager?.addUIBlock(DispatchBlock(viewTag, 2, callback))
  }

  // Operation 3 of DispatchBlock: read the selected blocks from the resolved map view
  @ReactMethod
  fun getSelectBlocksV2(viewTag: Int, callback: Callback) {
    val uiManager = context.getNativeModule(UIManagerModule::class.java)
    uiManager?.addUIBlock(DispatchBlock(viewTag, 3, callback))
  }

  companion object {
    const val MODULE_NAME = "RR3DMapViewManager"

    @JvmStatic
    fun dispatchGetSelectBlocksV2(viewTag: Int, callback: Callback, manager: NativeViewHierarchyManager) {
      try {
        // If resolving fails or the view is not a MapView3D, the exception lands in the catch
        // below, so JS receives false rather than an uncaught error.
        val view = manager.resolveView(viewTag) as MapView3D
        callback.invoke(true, view.getSelectBlocks())
      } catch (e: Exception) {
        callback.invoke(false, WritableNativeArray())
      }
    }

    @JvmStatic
    fun dispatchAddCleanZoneV2(viewTag: Int, callback: Callback, manager: NativeViewHierarchyManager) {
      try {
        val view = manager.resolveView(viewTag) as MapView3D
        // True is reported only after addCleanZone returns normally. A throw from it also yields
        // false.
        view.addCleanZone()
        callback.invoke(true)
      } catch (e: Exception) {
        callback.invoke(false)
      }
    }

    @JvmStatic
    fun dispatchGetCleanZoneParamsV2(viewTag: Int, callback: Callback, manager: NativeViewHierarchyManager) {
      try {
        val view = manager.resolveView(viewTag) as MapView3D
        callback.invoke(true, view.getCleanZoneParams())
      } catch (e: Exception) {
        // The empty array keeps a second argument present on failure, so JS gets the same argument
        // shape on both paths.
        callback.invoke(false, WritableNativeArray())
      }
    }
  }
}
