/*
 * Runnable whose index chooses one of three jobs: dispatching a FloatRectAction built from a
 * MapView3D's map bounds and rotation, draining that view's pending actions, or invoking a
 * DispatchingFunction0.
 */
package com.zenreno.smart.react.mapv2.view;

import com.zenreno.smart.react.mapv2.model.data.MapDataExtsKt;
import com.zenreno.smart.react.view.DispatchingFunction0;

public final class CallbackRunnable implements Runnable {
    public final int index;
    public final Object $red;

    public CallbackRunnable(Object obj, int i) {
        this.index = i;
        this.$red = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                MapView3D mapView3D = (MapView3D) this.$red;
                // Width, height, minimum x, minimum y and rotation angle are read from the view's
                // mapData when run executes, not when the runnable is created.
                mapView3D.dispatchAction(new FloatRectAction(
                        MapDataExtsKt.getMapWidth(mapView3D.mapData),
                        MapDataExtsKt.getMapHeight(mapView3D.mapData),
                        MapDataExtsKt.getMinX(mapView3D.mapData),
                        MapDataExtsKt.getMinY(mapView3D.mapData),
                        (float) mapView3D.mapData.mapRotateAngle));
                break;
            case 1:
                MapView3D.drainPendingActions((MapView3D) this.$red);
                break;
            default:
                // Any index other than 0 or 1 lands here, so $red must then be a
                // DispatchingFunction0.
                DispatchingFunction0 red = (DispatchingFunction0) this.$red;
                red.invoke();
                break;
        }
    }

}
