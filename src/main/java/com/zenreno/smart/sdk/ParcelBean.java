package com.zenreno.smart.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ParcelBean implements Parcelable {
    @NotNull
    public static final ParcelBeanCreator CREATOR = new ParcelBeanCreator();
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in ParcelBeanCreator. Null strings are written as
     * null and read back as null.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Throws NullPointerException when parcel is null.
        parcel.getClass();
        parcel.writeString(this.value1);
        parcel.writeString(this.value2);
        parcel.writeString(this.value3);
        parcel.writeString(this.value4);
        parcel.writeString(this.value5);
        parcel.writeString(this.value6);
    }
}
