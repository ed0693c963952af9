package com.zenreno.smart.react.mapv2.view;

import app.map.MapState;

/** The render-thread tasks of a map state change (MapStateRunnable): the theme first, then the mode. */
public final class RR3DMapView$updateMapState$1 {
    private RR3DMapView$updateMapState$1() {
    }

    /** The scene takes the state's theme. */
    public static void applyMapState(MapView3D view, MapState state) {
        view.mapStateHolder.setDarkMode(state.darkMode);
    }

    /** The scene takes the state's mode. */
    public static void refreshMapState(MapView3D view, MapState state) {
        view.mapStateHolder.updateMapMode(state.mapMode);
    }
}
