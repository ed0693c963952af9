/*
 * Handles the map-loaded binder callback: on code 1 it sets the map view's loaded flag to
 * Boolean.TRUE, pushes an empty onMapLoaded event, then calls the view's OooO0o; other codes
 * return false.
 */
package mapevents;

import android.os.Parcel;

import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.maps.internal.zzap;
import com.solmevio.maps.MapView;
import com.solmevio.maps.o0OO00O_2;

public final class MapLoadedStub extends OooO_2 implements zzap {
    public final o0OO00O_2 listener;

    public MapLoadedStub(o0OO00O_2 listener) {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 2);
        this.listener = listener;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        if (code != 1) return false;
        MapView mapView = this.listener.o0OoOo0;
        mapView.o0OOO0o = Boolean.TRUE;
        // The event's source is the listener's own Ooooooo view, while mapView supplies the
        // context and the manager that sends it.
        mapView.o0000O.pushEvent(mapView.o0000OOo, this.listener.Ooooooo, "onMapLoaded", new WritableNativeMap());
        mapView.OooO0o();
        out.writeNoException();
        return true;
    }
}
