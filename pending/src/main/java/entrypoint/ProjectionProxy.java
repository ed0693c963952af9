/*
 * Talks to a remote projection object: each method sends a parcel through the inherited reply
 * helper and reads back either a binder wrapped as IObjectWrapper or a LatLng or VisibleRegion
 * built from its CREATOR, then recycles the reply.
 */
package entrypoint;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.LatLng;

import app.maps.model.VisibleRegion;

public final class ProjectionProxy extends OooO00o_2 implements IProjectionDelegate {

    @Override
    public final IObjectWrapper OoooO0(LatLng latLng) throws RemoteException {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0OO(parcel, latLng);
        Parcel reply = o00O000o(parcel, 2);
        IObjectWrapper wrapper = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final VisibleRegion OoooOoO() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 3);
        // The reply is decoded with VisibleRegion.CREATOR before the parcel is recycled.
        VisibleRegion visibleRegion = (VisibleRegion) Oooo0_2.OooO00o(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return visibleRegion;
    }

    @Override
    public final LatLng o000Oooo(OooO0O0_2 windowCoord) throws RemoteException {
        Parcel parcel = o00O00();
        // Unlike OoooO0, the argument is a wrapper written with OooO0Oo instead of OooO0OO, and
        // the answer arrives as a LatLng parcelable instead of a binder.
        Oooo0_2.OooO0Oo(parcel, windowCoord);
        Parcel reply = o00O000o(parcel, 1);
        LatLng latLng = (LatLng) Oooo0_2.OooO00o(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    public ProjectionProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
