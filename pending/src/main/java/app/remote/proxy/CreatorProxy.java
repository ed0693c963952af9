/*
 * Typed proxy over the binder-backed base OooO00o_2. Each method gets a parcel from o00O00 and
 * writes the wrapper through OooOO0_2.OooO0O0, followed by its plain arguments. It sends the
 * parcel through o00O000 with its own transaction code, then turns the strong binder read from the
 * reply into an IObjectWrapper with OooO0O0_2.oOO00O and recycles the reply. The argument order in
 * each method must match what the remote side reads for that code.
 */
package app.remote.proxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.common.OooOO0_2;

public final class CreatorProxy extends OooO00o_2 {
    public final IObjectWrapper createOverlay(OooO0O0_2 wrapper, String str, int i) throws RemoteException {
        Parcel parcel = o00O00();
        OooOO0_2.OooO0O0(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        Parcel reply = o00O000(parcel, 2);
        IObjectWrapper result = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createTimedLayer(OooO0O0_2 wrapper, String str, boolean z, long j) throws RemoteException {
        Parcel parcel = o00O00();
        OooOO0_2.OooO0O0(parcel, wrapper);
        parcel.writeString(str);
        // The boolean travels as an int, 1 for true and 0 for false, and the long follows it.
        parcel.writeInt(z ? 1 : 0);
        parcel.writeLong(j);
        Parcel reply = o00O000(parcel, 7);
        IObjectWrapper result = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createTile(OooO0O0_2 wrapper, String str, int i) throws RemoteException {
        Parcel parcel = o00O00();
        OooOO0_2.OooO0O0(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        Parcel reply = o00O000(parcel, 4);
        IObjectWrapper result = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createFeature(OooO0O0_2 wrapper, String str, int i, OooO0O0_2 extraWrapper) throws RemoteException {
        Parcel parcel = o00O00();
        OooOO0_2.OooO0O0(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        // Unlike createOverlay and createTile, this method writes a second wrapper after the int,
        // and the request goes out as code 8.
        OooOO0_2.OooO0O0(parcel, extraWrapper);
        Parcel reply = o00O000(parcel, 8);
        IObjectWrapper result = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * The binder, string and int are handed unchanged to the OooO00o_2 constructor.
     */
    public CreatorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
