/*
 * Builds camera updates through a remote Binder object: every method takes a parcel from the
 * inherited helper, writes its arguments in a fixed order, sends it with its own number and turns
 * the strong binder in the reply into an IObjectWrapper. MapsInitializerProxy.zze creates this
 * proxy when the binder it receives has no local implementation.
 */
package entrypoint;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Binder proxy for the remote camera update factory.
 */
public final class CameraUpdateFactoryProxy extends OooO00o_2 implements ICameraUpdateFactoryDelegate {

    @Override
    public final IObjectWrapper OooOo0(LatLngBounds bounds, int i) throws RemoteException {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0OO(parcel, bounds);
        parcel.writeInt(i);
        Parcel reply = o00O000o(parcel, 10);
        // The binder must be read before recycle, because a recycled parcel may be handed out
        // again and its contents are then no longer valid.
        IObjectWrapper wrapper = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper Oooo0OO(LatLng latLng) throws RemoteException {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0OO(parcel, latLng);
        // The caller gives only a point; 10.0f is written after it on every call, whatever the
        // caller wants.
        parcel.writeFloat(10.0f);
        Parcel reply = o00O000o(parcel, 9);
        IObjectWrapper wrapper = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper o0000OOO(LatLngBounds bounds, int i, int i2) throws RemoteException {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0OO(parcel, bounds);
        parcel.writeInt(i);
        parcel.writeInt(i2);
        // A third int, always 0, follows the two caller values, so the receiver gets the bounds
        // and then three ints.
        parcel.writeInt(0);
        Parcel reply = o00O000o(parcel, 11);
        IObjectWrapper wrapper = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper o0ooOO0(CameraPosition cameraPosition) throws RemoteException {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0OO(parcel, cameraPosition);
        Parcel reply = o00O000o(parcel, 7);
        IObjectWrapper wrapper = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    public CameraUpdateFactoryProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
