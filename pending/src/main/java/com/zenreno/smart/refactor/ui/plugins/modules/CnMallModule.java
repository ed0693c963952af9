/*
 * Defines the single CN_MALL plugin module as a Parcelable value whose equality depends only on
 * its type, so all instances are equal and share one constant hash. Parcelling writes just the
 * constant int 1 and no per-instance state, and CREATOR is a ParcelableCreator constructed with
 * 18.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.impl.utils.executor.OooOOO0_2;

import creators.ParcelableCreator;

import org.jetbrains.annotations.NotNull;

public final class CnMallModule extends PluginModule {
    public static final CnMallModule CN_MALL = new CnMallModule("CN_MALL");

    @NotNull
    public static final Parcelable.Creator<CnMallModule> CREATOR = new ParcelableCreator(18);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CnMallModule)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -395415947;
    }

    @NotNull
    @Override
    public final String toString() {
        // Returns "CNMall", which differs from the "CN_MALL" name passed to the constructor.
        return "CNMall";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        OooOOO0_2.OooOOo0(dest, "dest");
        dest.writeInt(1);
    }

    public CnMallModule(String str) {
        super(str);
    }
}
