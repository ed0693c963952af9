/*
 * Runs on the React Native UI thread as a UI block: it looks up the map view by its tag, projects
 * a latitude/longitude to a screen pixel through the map's projection delegate, and resolves the
 * promise with x and y divided by the screen density. The promise is rejected instead when the
 * view or its map is missing, or when the projection call fails.
 */
package com.solmevio.maps;

import android.graphics.Point;
import android.os.RemoteException;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;
import org.greenrobot.eventbus.OooOOO0_2;

public final class ToScreenPointBlock implements UIBlock {
    public final int viewTag;
    public final Promise promise;
    public final LatLng latLng;
    /**
     * Divisor that turns the projected pixel point into density-independent units.
     */
    public final double density;

    public ToScreenPointBlock(int viewTag,
                              Promise promise,
                              LatLng latLng,
                              double density) {
        this.viewTag = viewTag;
        this.promise = promise;
        this.latLng  = latLng;
        this.density = density;
    }

    @Override
    public final void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
        MapView mapView = (MapView) nativeViewHierarchyManager.resolveView(this.viewTag);
        Promise promise = this.promise;
        if (mapView == null) {
            promise.reject("AirMapView not found");
            return;
        }
        MultiModeDispatcher map = mapView.map;
        if (map == null) {
            promise.reject("AirMapView.map is not valid");
            return;
        }

        OooOOO0_2 projection2 = map.getProjection2();
        LatLng latLng = this.latLng;
        Point point;
        try {
            // The delegate is a remote interface, so the projection call can throw
            // RemoteException, which is caught below.
            IProjectionDelegate delegate = (IProjectionDelegate) projection2.o0OoOo0;
            point = (Point) com.google.android.gms.dynamic.OooO0O0_2.o00O00OO(delegate.OoooO0(latLng));
        } catch (RemoteException e) {
            promise.reject("AirMapView.pointForCoordinate failed", e);
            com.horcrux.svg.o000OOo_2.OooO0oo(e);
            return;
        }
        WritableMap result = new WritableNativeMap();

        // Example: a point at x 300 on a screen with density 3.0 is reported as x 100.0.
        result.putDouble("x", point.x / this.density);
        result.putDouble("y", point.y / this.density);

        promise.resolve(result);

    }


}
