/*
 * Relays user-location updates from the map binder to React Native: on code 1 it unwraps the
 * Location passed as an object wrapper, copies its fields into a coordinate map nested in the
 * event, and pushes onUserLocationChange through the listener's map view with the listener's
 * OooO00o as source. Other codes return false.
 */
package mapevents;

import android.location.Location;
import android.os.Parcel;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.maps.internal.zzbb;
import com.solmevio.maps.MapView;
import com.solmevio.maps.o0O0O00;

public final class UserLocationChangeStub extends OooO_2 implements zzbb {
    public final o0O0O00 listener;

    public UserLocationChangeStub(o0O0O00 listener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener", 2);
        this.listener = listener;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        if (code != 1) return false;
        IObjectWrapper wrapper = OooO0O0_2.oOO00O(in.readStrongBinder());
        Oooo0_2.OooO0O0(in);
        // The unwrapped object is cast to Location, and the reads below need it to be non-null.
        Location location = (Location) OooO0O0_2.o00O00OO(wrapper);
        WritableMap event = new WritableNativeMap();
        WritableMap coordinate = new WritableNativeMap();
        coordinate.putDouble("latitude", location.getLatitude());
        coordinate.putDouble("longitude", location.getLongitude());
        coordinate.putDouble("altitude", location.getAltitude());
        // getTime returns epoch milliseconds as a long; stored as a double it stays exact, since
        // doubles hold whole numbers up to 2^53 and a value near 1.7e12 is far below that.
        coordinate.putDouble("timestamp", location.getTime());
        coordinate.putDouble("accuracy", location.getAccuracy());
        coordinate.putDouble("speed", location.getSpeed());
        // Android reports bearing in degrees, speed in metres per second and accuracy in metres,
        // and these are passed on unchanged.
        coordinate.putDouble("heading", location.getBearing());
        coordinate.putBoolean("isFromMockProvider", location.isFromMockProvider());
        event.putMap("coordinate", coordinate);
        MapView mapView = this.listener.OooO0O0;
        mapView.o0000O.pushEvent(mapView.o0000OOo, this.listener.OooO00o, "onUserLocationChange", event);
        out.writeNoException();
        return true;
    }
}
