/*
 * Carries six strings, any of which may be null, across Android Parcels. writeToParcel writes
 * value1 to value6 in order, and ParcelBeanCreator reads them back in the same order. Adding,
 * removing or reordering a field therefore means changing both classes together. The accessors
 * only give the fields readable names.
 */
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

    // The schema fields by name: id, name, code, mode, type and property are value1 to value6.
    public String getId() { return value1; }
    public void setId(String id) { value1 = id; }
    public String getName() { return value2; }
    public void setName(String name) { value2 = name; }
    public String getCode() { return value3; }
    public void setCode(String code) { value3 = code; }
    public String getMode() { return value4; }
    public void setMode(String mode) { value4 = mode; }
    public String getType() { return value5; }
    public void setType(String type) { value5 = type; }
    public String getProperty() { return value6; }
    public void setProperty(String property) { value6 = property; }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Throws NullPointerException at once if the parcel is null.
        parcel.getClass();
        // writeString accepts null, so any value may be null and is read back as null.
        parcel.writeString(this.value1);
        parcel.writeString(this.value2);
        parcel.writeString(this.value3);
        parcel.writeString(this.value4);
        parcel.writeString(this.value5);
        parcel.writeString(this.value6);
    }
}
