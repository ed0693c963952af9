/*
 * Defers a map state update so it can run later, for example on another thread; kind 0 applies the
 * state to the view and any other kind refreshes it.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.MapState;

public final class MapStateRunnable implements Runnable {
    public final int kind;
    public final MapView3D parent;
    public final MapState state;

    public MapStateRunnable(MapView3D mapView3D, MapState mapState, int i) {
        this.kind = i;
        this.parent = mapView3D;
        this.state = mapState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RR3DMapView$updateMapState$1.applyMapState(this.parent, this.state);
                return;
            default:
                RR3DMapView$updateMapState$1.refreshMapState(this.parent, this.state);
                return;
        }
    }
}
