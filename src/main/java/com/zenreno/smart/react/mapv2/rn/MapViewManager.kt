/*
 * Exposes MapView3D to React Native as a simple view manager. Each prop is logged and applied to
 * the view: data goes straight to setData, while dark mode, map mode and background color are
 * merged into the view's state through copy-based updateState calls. Views are initialized when
 * created and destroyed when React drops them.
 */
package com.zenreno.smart.react.mapv2.rn

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.view.MapView3D as MapView
import com.zenreno.smart.react.view.destroy
import com.zenreno.smart.react.view.initialize
import com.zenreno.smart.react.view.updateState
import app.logging.Logger2

@ReactModule(name = MapViewManager.NAME)
class MapViewManager(private val context: ReactContext): SimpleViewManager<MapView>() {

    @ReactProp(name = "data")
    fun setData(view: MapView, map: ReadableMap?) {
        Logger2.log(TAG, "setData")
        view.setData(map)
    }

    @ReactProp(name = "isDarkMode")
    fun setIsDarkMode(view: MapView, isDarkMode: Boolean) {
        Logger2.log(TAG, "setIsDarkMode $isDarkMode")
        // Only isDarkMode changes in the copied state; every other state field keeps its current
        // value.
        view.updateState { it.copy(isDarkMode = isDarkMode) }
    }

    @ReactProp(name = "mapMode")
    fun setMapMode(view: MapView, mapModeName: String?) {
        Logger2.log(TAG, "setMapMode $mapModeName")
        // A null name falls back to "main". Any name that matches no MapMode constant exactly
        // makes valueOf throw IllegalArgumentException.
        val mode = MapMode.valueOf(mapModeName ?: "main")
        view.updateState { it.copy(mapMode = mode) }
    }

    override fun createViewInstance(reactContext: ThemedReactContext): MapView {
        // 此处的reactContext，是ReactNative原生View的当前宿主的React-Native上下文，如果有些特定的特性需要此上下文，则可以传递到View中
        val view = MapView(reactContext)
        // Runs initialize before the view is handed to React, so prop setters always act on an
        // initialized view.
        view.initialize()
        return view
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * ReactView即将被毁灭时
     * @param view      View自身
     */
    override fun onDropViewInstance(view: MapView) {
        super.onDropViewInstance(view)
        // Called after the superclass has finished its own cleanup, so the view is released last.
        view.destroy()
    }

    /**
     * 背景色
     * @param view      View对象
     * @param color     背景色
     */
    override fun setBackgroundColor(view: MapView, color: Int) {
        Logger2.log(TAG, "setBackgroundColor $color")
        view.updateState { it.copy(backgroundColor = color) }
    }

    companion object {
        const val NAME = "RR3DMapView"
        private const val TAG = "3DMap"
    }
}
