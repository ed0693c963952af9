/*
 * Makes two argument-free calls over the binder held by the OooO00o_2 base, each with an empty
 * parcel from o00O00. zzd uses code 1, reads a strong binder from the reply and turns it into an
 * IObjectWrapper with OooO0O0_2.oOO00O. zze uses code 2 and returns the reply's first int.
 */
package app.belvedor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzx;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO00o_2;

public final class ObjectWrapperProxy extends OooO00o_2 implements zzx {
    public ObjectWrapperProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // com.google.android.gms.common.internal.zzx
    public final IObjectWrapper zzd() throws RemoteException {
        Parcel reply = o00O000(o00O00(), 1);
        IObjectWrapper wrapper = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override // com.google.android.gms.common.internal.zzx
    public final int zze() throws RemoteException {
        Parcel reply = o00O000(o00O00(), 2);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
