/*
 * Immutable holder for a version number, two binders, a PendingIntent, and two strings that
 * flattens itself into a Parcel as tagged fields 1 to 6. Oooo0_2 with type 0 reads those tags back
 * and passes them to the constructor in the same order.
 */
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class Oooo000_2 extends o00Ooo00.OooO0O0_2 {
    public static final Parcelable.Creator<Oooo000_2> CREATOR = new Oooo0_2(0);
    public final int Ooooooo;
    public final IBinder o0OoOo0;
    public final IBinder ooOO;
    public final PendingIntent o00O0O;
    public final String o00Oo0;
    public final String o00Ooo;

    public Oooo000_2(int version, IBinder callback, IBinder binder, PendingIntent pendingIntent, String tag, String packageName) {
        this.Ooooooo = version;
        this.o0OoOo0 = callback;
        this.ooOO = binder;
        this.o00O0O = pendingIntent;
        // On API level 30 or higher the tag argument is ignored and field 5 always holds null.
        if (Build.VERSION.SDK_INT >= 30) {
            tag = null;
        }
        this.o00Oo0 = tag;
        this.o00Ooo = packageName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Object header; its size is filled in by finishSizeHeader
        int headerPosition = ParcelWriter.writeParcelHeader(dest, 20293);
        // The tag header for field 1 is written first, then the raw int value.
        ParcelWriter.writeTaggedInt(dest, 1, 4); dest.writeInt(Ooooooo);
        ParcelWriter.writeBinderField(dest, 2, o0OoOo0);
        ParcelWriter.writeBinderField(dest, 3, ooOO);
        ParcelWriter.writeParcelableField(dest, 4, o00O0O, flags);
        ParcelWriter.writeStringField(dest, 5, o00Oo0);
        ParcelWriter.writeStringField(dest, 6, o00Ooo);
        // This call must follow the last field so the recorded size covers fields 1 to 6. The
        // reader stops at that end position.
        ParcelWriter.finishSizeHeader(dest, headerPosition);
    }
}
