package com.zenreno.smart.react.view

import android.view.ViewGroup
import android.widget.FrameLayout
import app.lanvira.AndroidGdxApplication
import app.map.MapState
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.view.MapView3D
import com.zenreno.smart.react.mapv2.view.start
import kotlinx.coroutines.cancel

// What RR3DMapViewNativeManager calls on its view.

/** Starts the view's renderer (the scene of [MapView3D.mapStateHolder] on a libGDX host) and joins its taps to the view. */
fun MapView3D.initialize() {
    val application = AndroidGdxApplication(reactContext)
    val surface = application.initializeForView(mapStateHolder)
    addView(surface, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    renderer = application
    start()
}

/** Stops the renderer and the view's parsing work. */
fun MapView3D.destroy() {
    renderer?.dispose()
    renderer = null
    coroutineScope.cancel()
}

/** A new map from the plugin; null (the prop cleared) keeps the map shown. */
fun MapView3D.updateData(map: ReadableMap?) {
    if (map != null) parseMapAsync(map)
}

fun MapView3D.updateState(updater: (MapState) -> MapState) = updateMapState(updater)

fun MapState.copy(mapMode: MapMode = this.mapMode, isDarkMode: Boolean = this.darkMode): MapState =
    MapState(mapMode, isDarkMode)
