/*
 * Handles the circle-click binder call: for code 1 it reads the circle's delegate binder, builds a
 * CircleKey from it and looks that key up in the listener set's map, then writes a success reply.
 * Other codes return false.
 */
package mapevents;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.model.CircleKey;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.internal.maps.o00O0O;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.internal.zzx;
import mapobjects.CircleInfo;
import mapobjects.MapListenerSet;

import java.util.HashMap;

public final class CircleClickStub extends OooO_2 implements zzx {
    public final MapListenerSet listener;

    public CircleClickStub(MapListenerSet listener) {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener", 2);
        this.listener = listener;
    }

    @Override
    public final boolean o00O00(int code, Parcel in, Parcel out) {
        if (code != 1) return false;

        IBinder binder = in.readStrongBinder();
        zzl circleImpl;
        // A null binder gives a null delegate, and the CircleKey is still built from it.
        if (binder == null) {
            circleImpl = null;
        } else {
            // queryLocalInterface returns the object itself when caller and stub share a process,
            // so it is used directly; across processes it returns null and a proxy wraps the
            // binder instead.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
            circleImpl = local instanceof zzl ? (zzl) local
                    : new o00O0O(binder,
                    "com.google.android.gms.maps.model.internal.ICircleDelegate", 2);
        }
        Oooo0_2.OooO0O0(in);
        CircleKey key = new CircleKey(circleImpl);
        // The HashMap lookup relies on CircleKey's equals and hashCode, so a key rebuilt from the
        // same delegate must compare equal to the stored one to be found.
        CircleInfo circleInfo = (CircleInfo) ((HashMap) this.listener.listeners).get(key);
        out.writeNoException();
        return true;
    }
}
