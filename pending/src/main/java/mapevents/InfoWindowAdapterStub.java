/*
 * Serves the info-window adapter binder interface: code 1 asks the listener set for a full info
 * window and code 2 for just its contents, each for the marker read from the parcel. The returned
 * view is wrapped so it can be sent back as a binder object and is written to the reply after the
 * success header. Other codes return false.
 */
package mapevents;

import android.os.Parcel;
import android.view.View;

import app.maps.model.Marker;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.maps.OooO0O0_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.maps.internal.zzi;
import mapobjects.MapListenerSet;

public final class InfoWindowAdapterStub extends OooO_2 implements zzi {
    public final MapListenerSet listener;

    public InfoWindowAdapterStub(MapListenerSet listener) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 2);
        this.listener = listener;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        MapListenerSet cb = this.listener;
        com.google.android.gms.dynamic.OooO0O0_2 wrapper;
        if(code == 1) {
            // The marker delegate is rebuilt from the strong binder and then wrapped in a Marker
            // for the callback.
            zzad markerImpl = OooO0O0_2.oOO00O(in.readStrongBinder());
            Oooo0_2.OooO0O0(in);
            final Marker marker = new Marker(markerImpl);
            View view = cb.getInfoWindow(marker);
            wrapper = new com.google.android.gms.dynamic.OooO0O0_2(view);
            // The header has to come before the wrapper, because the caller reads the exception
            // status first and then the result.
            out.writeNoException();
            Oooo0_2.OooO0Oo(out, wrapper);
        } else {
            if (code != 2) {
                return false;
            }

            zzad markerImpl = OooO0O0_2.oOO00O(in.readStrongBinder());
            Oooo0_2.OooO0O0(in);
            final Marker marker = new Marker(markerImpl);
            // Same decoding as code 1; only the callback differs, getInfoContents instead of
            // getInfoWindow.
            View view = cb.getInfoContents(marker);
            wrapper = new com.google.android.gms.dynamic.OooO0O0_2(view);
            out.writeNoException();
            Oooo0_2.OooO0Oo(out, wrapper);
        }
        return true;
    }
}
