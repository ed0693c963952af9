/*
 * Variant of the creator proxy in which createOverlay and createTile each send a second wrapper
 * after the int. Both write the wrapper, string, int and extra wrapper in that order and send them
 * through o00O000 as codes 2 and 3. Each wraps the returned strong binder with OooO0O0_2.oOO00O.
 */
package app.remote.proxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.common.OooOO0_2;

public final class ExtendedCreatorProxy extends OooO00o_2 {
    public final IObjectWrapper createOverlay(OooO0O0_2 wrapper, String str, int i, OooO0O0_2 extraWrapper) throws RemoteException {
        Parcel parcel = o00O00();
        OooOO0_2.OooO0O0(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        OooOO0_2.OooO0O0(parcel, extraWrapper);
        Parcel reply = o00O000(parcel, 2);
        IObjectWrapper result = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createTile(OooO0O0_2 wrapper, String str, int i, OooO0O0_2 extraWrapper) throws RemoteException {
        Parcel parcel = o00O00();
        OooOO0_2.OooO0O0(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        OooOO0_2.OooO0O0(parcel, extraWrapper);
        // Code 3 here, whereas CreatorProxy sends its three-argument createTile as code 4.
        Parcel reply = o00O000(parcel, 3);
        IObjectWrapper result = OooO0O0_2.oOO00O(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * The arguments pass straight to the OooO00o_2 constructor.
     */
    public ExtendedCreatorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
