/*
 * Client side of the Binder entry point that hands out the other map delegates. Calls with results
 * go through the inherited reply helper, read the answer and then recycle the reply, while setters
 * use the helper that returns nothing. OooO0OO, o000OoO and zze resolve the returned binder the
 * same way: a null binder gives null, a local object of the wanted interface is used directly, and
 * anything else is wrapped in a proxy such as MapViewProxy or CameraUpdateFactoryProxy built with
 * the matching descriptor string.
 */
package entrypoint;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.zzf;

public final class MapsInitializerProxy extends OooO00o_2 implements zzf {

    @Override
    public final zzi OooO0OO() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 5);
        IBinder binderReadStrongBinder = reply.readStrongBinder();
        int i = com.google.android.gms.internal.maps.o0OoOo0_2.OooO0o;
        zzi factory = null;
        // queryLocalInterface returns an object only when the binder lives in this process and
        // registered that descriptor; otherwise a proxy is built so calls cross the process
        // boundary.
        if (binderReadStrongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = binderReadStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            if (iInterfaceQueryLocalInterface instanceof zzi) {
                factory = (zzi) iInterfaceQueryLocalInterface;
            } else {
                factory = new com.google.android.gms.internal.maps.o000oOoO_2(binderReadStrongBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 2);
            }
        }
        // The reply is recycled on every path, the null-binder path included, and only after the
        // binder has been read.
        reply.recycle();
        return factory;
    }

    @Override
    public final void o00000oo(OooO0O0_2 objectWrapper) {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0Oo(parcel, objectWrapper);
        // A fixed int is written after the wrapper here, whereas o0000o0 writes a value supplied
        // by the caller.
        parcel.writeInt(18020000);
        o00O00OO(parcel, 6);
    }

    @Override
    public final void o0000o0(OooO0O0_2 objectWrapper, int i) {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0Oo(parcel, objectWrapper);
        parcel.writeInt(i);
        o00O00OO(parcel, 10);
    }

    @Override
    public final void o000OOo(OooO0O0_2 objectWrapper) {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0Oo(parcel, objectWrapper);
        o00O00OO(parcel, 11);
    }

    @Override
    public final IMapViewDelegate o000OoO(OooO0O0_2 objectWrapper, GoogleMapOptions googleMapOptions) throws RemoteException {
        Parcel parcel = o00O00();
        Oooo0_2.OooO0Oo(parcel, objectWrapper);
        // Wrapper first, then options: a parcel is read back in the order it was written, so
        // swapping these two writes would misalign the data the receiver reads.
        Oooo0_2.OooO0OO(parcel, googleMapOptions);
        Parcel reply = o00O000o(parcel, 3);
        IBinder binderReadStrongBinder = reply.readStrongBinder();
        IMapViewDelegate delegate = null;
        if (binderReadStrongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = binderReadStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapViewDelegate");
            if (iInterfaceQueryLocalInterface instanceof IMapViewDelegate) {
                delegate = (IMapViewDelegate) iInterfaceQueryLocalInterface;
            } else {
                // The descriptor given to the proxy is the one queried above; the trailing 2 is
                // passed the same way by all three proxies built in this class.
                delegate = new MapViewProxy(binderReadStrongBinder, "com.google.android.gms.maps.internal.IMapViewDelegate", 2);
            }
        }
        reply.recycle();
        return delegate;
    }

    @Override
    public final int zzd() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 9);
        // The raw int from the reply is returned as is, with no range check.
        int i = reply.readInt();
        reply.recycle();
        return i;
    }

    @Override
    public final ICameraUpdateFactoryDelegate zze() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 4);
        IBinder binderReadStrongBinder = reply.readStrongBinder();
        ICameraUpdateFactoryDelegate delegate = null;
        if (binderReadStrongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = binderReadStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            if (iInterfaceQueryLocalInterface instanceof ICameraUpdateFactoryDelegate) {
                delegate = (ICameraUpdateFactoryDelegate) iInterfaceQueryLocalInterface;
            } else {
                delegate = new CameraUpdateFactoryProxy(binderReadStrongBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 2);
            }
        }
        reply.recycle();
        return delegate;
    }

    public MapsInitializerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
