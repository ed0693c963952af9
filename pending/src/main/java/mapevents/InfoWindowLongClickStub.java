/*
 * Answers the info-window long-click binder call: for code 1 it reads the marker from the parcel,
 * looks it up in the listener set's map, and writes a success reply. Other codes return false.
 */
package mapevents;

import android.os.Parcel;

import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.maps.OooO0O0_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.maps.internal.zzah;
import app.maps.model.Marker;
import mapobjects.InfoWindowInfo;
import mapobjects.MapListenerSet;

import java.util.HashMap;

public final class InfoWindowLongClickStub extends OooO_2 implements zzah {
    public final MapListenerSet listener;

    public InfoWindowLongClickStub(MapListenerSet listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 2);
        this.listener = listener;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        if (code != 1) return false;
        zzad markerImpl = OooO0O0_2.oOO00O(in.readStrongBinder());
        Oooo0_2.OooO0O0(in);
        final Marker marker = new Marker(markerImpl);
        // The HashMap lookup depends on Marker equality, so a Marker rebuilt from the same
        // delegate must equal the stored key to be found.
        InfoWindowInfo infoWindowInfo = (InfoWindowInfo) ((HashMap) this.listener.listeners).get(marker);
        out.writeNoException();
        return true;
    }
}
