/*
 * Converts a point-of-interest click binder call into an onPoiClick event: the place is read as a
 * parcelable, its position becomes the base event from the map view's OooOOO, and its id and name
 * are added before the map manager sends it. Other codes return false.
 */
package mapevents;

import android.os.Parcel;

import app.maps.model.PanoramaLocation;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.maps.internal.zzbf;
import com.google.android.gms.maps.model.LatLng;
import com.solmevio.maps.MapView;

public final class PoiClickStub extends OooO_2 implements zzbf {
    public final MapView listener;

    public PoiClickStub(MapView listener) {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener", 2);
        this.listener = listener;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        if (code != 1) return false;
        // The place is decoded with PanoramaLocation's CREATOR; its panoId and title fill the
        // placeId and name keys below.
        PanoramaLocation place = (PanoramaLocation) Oooo0_2.OooO00o(in, PanoramaLocation.CREATOR);
        Oooo0_2.OooO0O0(in);
        LatLng location = place.position;
        WritableMap event = this.listener.OooOOO(location);
        event.putString("placeId", place.panoId);
        event.putString("name", place.title);
        this.listener.o0000O.pushEvent(this.listener.o0000OOo, this.listener, "onPoiClick", event);
        out.writeNoException();
        return true;
    }
}
