/*
 * A parcelable value holding a string, a long and an int, written to a Parcel as numbered fields
 * between a header and its closing call.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class o0O00O0o extends o00Ooo00.OooO0O0_2 {
    public static final Parcelable.Creator<o0O00O0o> CREATOR = new OooOO0O_2(4);
    public final String Ooooooo;
    public final long o0OoOo0;
    public final int ooOO;

    public o0O00O0o(String packageName, long timestamp, int version) {
        this.Ooooooo = packageName;
        this.o0OoOo0 = timestamp;
        this.ooOO = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is kept so the header can be finished once all fields are written.
        int beginObjectHeader = o000oo0o.o000O00_2.o0000(parcel, 20293);
        o000oo0o.o000O00_2.o00000Oo(parcel, 1, this.Ooooooo);
        // The header for field 2 declares 8 bytes, matching the long written next.
        o000oo0o.o000O00_2.o00000oo(parcel, 2, 8);
        parcel.writeLong(this.o0OoOo0);
        // Field 3 declares 4 bytes, matching the following int.
        o000oo0o.o000O00_2.o00000oo(parcel, 3, 4);
        parcel.writeInt(this.ooOO);
        // This must come last, after every field has been written.
        o000oo0o.o000O00_2.o0000O00(parcel, beginObjectHeader);
    }
}
