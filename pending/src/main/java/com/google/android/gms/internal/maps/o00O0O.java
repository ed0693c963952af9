/*
 * Client-side binder proxy that implements zzl by turning each call into a Parcel transaction,
 * each method with its own numeric code. Setters write their argument into the Parcel from
 * o00O00() and send it with o00O00OO, which waits for no reply value. OooO00o and Oooooo use
 * o00O000o instead, read one int from the reply, and recycle it before returning.
 */
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class o00O0O extends com.google.android.gms.internal.common.OooO00o_2 implements zzl {
    @Override
    public final int OooO00o() throws RemoteException {
        Parcel data = o00O00();
        Parcel reply = o00O000o(data, 18);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void OooO0Oo() {
        o00O00OO(o00O00(), 1);
    }

    @Override
    public final void OooO0o(float z) {
        Parcel data = o00O00();
        data.writeFloat(z);
        o00O00OO(data, 13);
    }

    @Override
    public final void OooOOOO(int i) {
        Parcel data = o00O00();
        data.writeInt(i);
        o00O00OO(data, 11);
    }

    @Override
    public final void OoooO0O(int i) {
        Parcel data = o00O00();
        data.writeInt(i);
        o00O00OO(data, 9);
    }

    /**
     * The other zzl is written into the request. Any non-zero int in the reply counts as true.
     */
    @Override
    public final boolean Oooooo(zzl other) throws RemoteException {
        Parcel data = o00O00();
        Oooo0_2.OooO0Oo(data, other);
        Parcel reply = o00O000o(data, 17);
        // Reading the int before recycle matters, because the reply Parcel cannot be used after it
        // is recycled.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final void o000O000(LatLng latLng) {
        Parcel data = o00O00();
        Oooo0_2.OooO0OO(data, latLng);
        o00O00OO(data, 3);
    }

    @Override
    public final void o000o00O(double d) {
        Parcel data = o00O00();
        data.writeDouble(d);
        o00O00OO(data, 5);
    }

    @Override
    public final void o00Oo0(float f) {
        Parcel data = o00O00();
        data.writeFloat(f);
        o00O00OO(data, 7);
    }

    /**
     * Takes the remote binder, a descriptor string and an int, all handed unchanged to the base
     * proxy.
     */
    public o00O0O(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
