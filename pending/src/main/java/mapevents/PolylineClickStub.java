/*
 * Handles the polyline-click binder call: for code 1 it reads the polyline delegate, wraps it in a
 * TileOverlay used as a map key, and finds the PolylineInfo registered for it. When that entry has
 * a handler, the handler's target map view builds an event from its own state, tags it as a
 * polyline press and pushes onPress from the view stored for this polyline. The success header is
 * written whether or not an event was sent; other codes return false.
 */
package mapevents;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import app.maps.model.TileOverlay;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.maps.internal.zzbj;
import com.solmevio.maps.MapView;
import mapobjects.MapListenerSet;
import mapobjects.PolylineInfo;

import java.util.HashMap;

public final class PolylineClickStub extends OooO_2 implements zzbj {
    public final MapListenerSet listener;

    public PolylineClickStub(MapListenerSet listener) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 2);
        this.listener = listener;

    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        WritableMap event;
        if (code != 1) return false;
        IBinder binder = in.readStrongBinder();
        zzaj polylineImpl;
        if (binder == null) {
            polylineImpl = null;
        } else {
            // A delegate object in this process is used as is; a remote binder gets a proxy, and a
            // null binder leaves the delegate null.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            polylineImpl = local instanceof zzaj ? (zzaj) local
                    : new com.google.android.gms.internal.maps.OooO_2(binder,
                    "com.google.android.gms.maps.model.internal.IPolylineDelegate", 2);
        }
        Oooo0_2.OooO0O0(in);
        TileOverlay polyline = new TileOverlay(polylineImpl);
        // A polyline with no entry gives null, and the call then only acknowledges the click.
        PolylineInfo polylineInfo = (PolylineInfo) ((HashMap) this.listener.listeners).get(polyline);

        if(polylineInfo != null) {
            if(polylineInfo.handler != null) {
                MapView mapView = (MapView) polylineInfo.handler.target;

                // The event is built from the map view's o0000o0 field rather than from the
                // parcel, which carries only the polyline binder.
                event = mapView.OooOOO(mapView.o0000o0);
                event.putString("action", "polyline-press");
                // The source view is looked up in o0000O00 with the same TileOverlay key, so both
                // maps must agree on TileOverlay equality.
                mapView.o0000O.pushEvent(
                        mapView.o0000OOo,
                        (View) mapView.o0000O00.get(polyline),
                        "onPress",
                        event
                );
            }
        }

        out.writeNoException();
        return true;
    }
}
