package com.zenreno.smart.react.mapv2.rn

import app.map.MapState
import com.badlogic.gdx.graphics.Color
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.view.MapView3D
import com.zenreno.smart.react.view.updateData

// What MapViewManager calls on its view and its state.

/** A new map from the plugin; null (the prop cleared) keeps the map shown. */
internal fun MapView3D.setData(map: ReadableMap?) = updateData(map)

/** A copy of the state with the fields given changed; [backgroundColor] is an ARGB colour as React hands it. */
internal fun MapState.copy(mapMode: MapMode = this.mapMode, isDarkMode: Boolean = this.darkMode, backgroundColor: Int? = null): MapState =
    MapState(mapMode, isDarkMode, backgroundColor?.let { argb -> Color(Color().also { Color.argb8888ToColor(it, argb) }) } ?: this.backgroundColor)
