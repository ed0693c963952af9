/*
 * Represents the CN_MALL home card type as a parcelable value with one shared INSTANCE. Every
 * CnMallRegion compares equal to every other and returns the same fixed hash code, which keeps
 * equals and hashCode consistent. Parceling writes only a single int, and toString yields
 * "CNMall".
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import app.maps.model.ParcelCreator;

public final class CnMallRegion extends HomeCardType {
    public static final CnMallRegion INSTANCE = new CnMallRegion("CN_MALL");
    @NotNull
    public static final Parcelable.Creator<CnMallRegion> CREATOR = new ParcelCreator(22);

    public CnMallRegion(String name) {
        super(name);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CnMallRegion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -395415947;
    }

    @Override
    public final String toString() {
        return "CNMall";
    }
}
