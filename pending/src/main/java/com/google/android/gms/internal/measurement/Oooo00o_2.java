/*
 * Immutable Parcelable holding two longs, a flag, four strings and a Bundle. writeToParcel writes
 * them as tagged fields 1 to 8, between an opening helper call and a closing one. Oooo0o_2 builds
 * one from a fixed value, a module version and context data, then hands it to initialize.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class Oooo00o_2 extends ParcelableBase {
    public static final Parcelable.Creator<Oooo00o_2> CREATOR = new Oooo0_2();
    public final long ooOO;
    public final long o00O0O;
    public final boolean o00Oo0;
    public final String o00Ooo;
    public final String o00o0O;
    public final String o00ooo;
    public final Bundle oo000o;
    public final String o00oO0o;

    public Oooo00o_2(long version, long moduleVersion, boolean flag, String first, String second, String third, Bundle bundle,
            String tag) {
        this.ooOO = version;
        this.o00O0O = moduleVersion;
        this.o00Oo0 = flag;
        this.o00Ooo = first;
        this.o00o0O = second;
        this.o00ooo = third;
        this.oo000o = bundle;
        this.o00oO0o = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is passed to Oooo at the end, so every field write must stay
        // between these two calls.
        int start = com.facebook.appevents.internal.OooO0o0_2.Oooo0oO(parcel, 20293);
        // Widths 8, 8 and 4 match the long, long and int written right after each header, so the
        // flag goes out as int 1 or 0.
        com.facebook.appevents.internal.OooO0o0_2.OoooO00(parcel, 1, 8);
        parcel.writeLong(ooOO);
        com.facebook.appevents.internal.OooO0o0_2.OoooO00(parcel, 2, 8);
        parcel.writeLong(o00O0O);
        com.facebook.appevents.internal.OooO0o0_2.OoooO00(parcel, 3, 4);
        parcel.writeInt(o00Oo0 ? 1 : 0);
        // String and Bundle fields take no width argument, and ids 4 to 8 follow the constructor
        // order; changing an id changes the written layout.
        com.facebook.appevents.internal.OooO0o0_2.Oooo0O0(parcel, 4, o00Ooo);
        com.facebook.appevents.internal.OooO0o0_2.Oooo0O0(parcel, 5, o00o0O);
        com.facebook.appevents.internal.OooO0o0_2.Oooo0O0(parcel, 6, o00ooo);
        com.facebook.appevents.internal.OooO0o0_2.OooOooo(parcel, 7, oo000o);
        com.facebook.appevents.internal.OooO0o0_2.Oooo0O0(parcel, 8, o00oO0o);
        com.facebook.appevents.internal.OooO0o0_2.Oooo(parcel, start);
    }
}
