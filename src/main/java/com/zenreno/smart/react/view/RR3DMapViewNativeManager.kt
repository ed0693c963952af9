/*
 * Registers MapView3D with React Native through the generated RR3DMapViewManagerInterface, pairing
 * prop setters with a delegate for commands and one bubbling event. Props are logged and applied
 * to the view: data through updateData, dark mode and map mode through copy-based updateState.
 * Commands reaching receiveCommand are forwarded to the delegate, and getDelegate returns that
 * same instance. Each view is initialized on creation and destroyed after the framework drops it.
 */
package com.zenreno.smart.react.view

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.viewmanagers.RR3DMapViewManagerInterface
import com.facebook.react.common.MapBuilder
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.view.MapView3D as MapView
import app.logging.Logger2

import delegates.RR3DMapViewDelegate

/**
 * Map主View
 */
@ReactModule(name = RR3DMapViewNativeManager.NAME)
class RR3DMapViewNativeManager : SimpleViewManager<MapView>(), RR3DMapViewManagerInterface<MapView> {

    /**
     * A single delegate is built with this manager as its target and shared by receiveCommand and
     * getDelegate.
     */
    private val delegate: ViewManagerDelegate<MapView> = RR3DMapViewDelegate(this, 8)

    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        val builder = MapBuilder.builder<String, Any>()
        // The native event name mapContentChanged is mapped to the bubbling JavaScript handler
        // prop onMapContentChanged.
        builder.put(
            "mapContentChanged",
            MapBuilder.of(
                "phasedRegistrationNames",
                MapBuilder.of(
                    "bubbled",
                    "onMapContentChanged"
                )
            )
        )
        val map = builder.build()
        return map
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): MapView {
        val view = MapView(themedReactContext)
        view.initialize()
        return view
    }

    override fun getName(): String {
        return NAME
    }

    // --------------- Life Cycle ----------------

    override fun onDropViewInstance(view: MapView) {
        super.onDropViewInstance(view)
        view.destroy()
    }

    // ------------- Commands ----------------

    override fun receiveCommand(view: MapView, commandId: String, array: ReadableArray?) {
        // Any exception raised while dispatching a command is printed and swallowed, so it never
        // reaches the caller.
        try {
            this.delegate.receiveCommand(view, commandId, array)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ------------ Properties --------------

    @ReactProp(name = "data")
    override fun setData(view: MapView, map: ReadableMap?) {
        Logger2.log(TAG, "setData")
        // Here data goes through updateData rather than setData.
        view.updateData(map)
    }

    @ReactProp(name = "isDarkMode")
    override fun setIsDarkMode(view: MapView, isDarkMode: Boolean) {
        Logger2.log(TAG, "setIsDarkMode $isDarkMode")
        view.updateState { it.copy(isDarkMode = isDarkMode) }
    }

    @ReactProp(name = "mapMode")
    override fun setMapMode(view: MapView, mapModeName: String?) {
        Logger2.log(TAG, "setMapMode $mapModeName")
        // A null name becomes "main". An unknown name makes valueOf throw IllegalArgumentException
        // before the state is touched.
        val mode = MapMode.valueOf(mapModeName ?: "main")
        view.updateState { it.copy(mapMode = mode) }
    }

    override fun getDelegate(): ViewManagerDelegate<MapView> {
        return delegate
    }

    companion object {
        const val NAME = "RR3DMapView"
        const val TAG = "RR3DMapViewNativeManager"
    }
}
