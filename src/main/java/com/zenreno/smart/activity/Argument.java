/*
 * Parcelable holder for a country, an ISO code, an is_customized flag, a page index and two URLs.
 * The Parcel constructor and writeToParcel must use the same field order, or values are read into
 * the wrong fields.
 */
package com.zenreno.smart.activity;

import android.os.Parcel;
import android.os.Parcelable;

import app.maps.model.ParcelCreator;

public final class Argument implements Parcelable {
    /**
     * Unmarshalling goes through ParcelCreator constructed with 21 rather than through a creator
     * class of its own.
     */
    public static final Creator<Argument> CREATOR = new ParcelCreator(21);
    public final String country;
    public final String isoCode;
    public final int is_customized;
    public final int page;
    public final String aUrl;
    public final String pUrl;

    /**
     * Reads string, string, int, int, string, string in exactly the order writeToParcel writes
     * them, so changing one side without the other shifts every later field.
     */
    public Argument(Parcel in) {
        this.country = in.readString();
        this.isoCode = in.readString();
        this.is_customized = in.readInt();
        this.page = in.readInt();
        this.aUrl = in.readString();
        this.pUrl = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Labels use m-prefixed names, so is_customized is printed as mType.
        return androidx.camera.camera2.internal.OooOO0O_2.OooOOo0(new StringBuilder("Argument{mCountry='").append(this.country).append("', mIsoCode='").append(this.isoCode).append("', mType=").append(this.is_customized).append(", mPage=").append(this.page).append(", mAUrl='").append(this.aUrl).append("', mPUrl='"), this.pUrl, "'}");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.country);
        out.writeString(this.isoCode);
        out.writeInt(this.is_customized);
        out.writeInt(this.page);
        out.writeString(this.aUrl);
        out.writeString(this.pUrl);
    }
}
