/*
 * Client-side binder proxy for a map view delegate. Each method takes a request parcel from
 * o00O00, writes its one argument if it has one, and sends a fixed code. Only getView reads a
 * reply, turning the returned binder into an IObjectWrapper before recycling the reply. The other
 * methods go through o00O00OO and return nothing.
 */
package entrypoint;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.maps.internal.IMapViewDelegate;

import mapevents.BlueRemoterRepository;

public final class MapViewProxy extends OooO00o_2 implements IMapViewDelegate {
    public MapViewProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        // Code 8 with an empty request. The binder must be converted before recycle, since the
        // reply cannot be read afterwards.
        Parcel reply = o00O000o(o00O00(), 8);
        IObjectWrapper view = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void o0000(Bundle bundle) {
        Parcel data = o00O00();
        // The bundle is written as a parcelable under code 2.
        com.google.android.gms.internal.maps.Oooo0_2.OooO0OO(data, bundle);
        o00O00OO(data, 2);
    }

    @Override
    public final void o00000(BlueRemoterRepository blueRemoterRepository) {
        Parcel data = o00O00();
        // Code 9 passes the repository as an interface argument.
        com.google.android.gms.internal.maps.Oooo0_2.OooO0Oo(data, blueRemoterRepository);
        o00O00OO(data, 9);
    }

    @Override
    public final void o000O0o0() {
        // Codes 4, 3 and 5 in these three methods send empty requests, so the remote side must
        // expect no arguments.
        o00O00OO(o00O00(), 4);
    }

    @Override
    public final void o000Ooo() {
        o00O00OO(o00O00(), 3);
    }

    @Override
    public final void onDestroy() {
        o00O00OO(o00O00(), 5);
    }
}
