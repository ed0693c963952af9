/*
 * Pushes map UI switches to a remote Binder object and reads one back. Every setter encodes its
 * boolean as int 1 or 0 and sends it through the inherited helper that returns nothing, and the
 * number sent with the parcel is the only thing that differs between setters. o000oOoo is the only
 * call that waits for a reply.
 */
package entrypoint;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.maps.Oooo0_2;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;

public final class UiSettingsProxy extends OooO00o_2 implements IUiSettingsDelegate {

    @Override
    public final void OooOooo(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        // true becomes 1 and false 0; the parcel carries nothing else.
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 3);
    }

    @Override
    public final void o0000O00(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 16);
    }

    @Override
    public final void o0000Oo0(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 2);
    }

    @Override
    public final void o0000OoO(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 20);
    }

    @Override
    public final void o000O0O0(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 5);
    }

    @Override
    public final void o000O0oo(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        // This setter sends number 1; the setters here use 1 to 7, 16, 18 and 20, and 12 is taken
        // by the getter.
        o00O00OO(parcel, 1);
    }

    @Override
    public final void o000OO0O(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 6);
    }

    @Override
    public final void o000OOO(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 7);
    }

    @Override
    public final void o000o0OO(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 4);
    }

    @Override
    public final boolean o000oOoo() throws RemoteException {
        Parcel reply = o00O000o(o00O00(), 12);
        int i = Oooo0_2.OooO00o;
        // Any non-zero value, not only 1, counts as true: a reply of 2 gives true, 0 gives false.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final void o00oO0O(boolean z) {
        Parcel parcel = o00O00();
        int i = Oooo0_2.OooO00o;
        parcel.writeInt(z ? 1 : 0);
        o00O00OO(parcel, 18);
    }

    public UiSettingsProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
