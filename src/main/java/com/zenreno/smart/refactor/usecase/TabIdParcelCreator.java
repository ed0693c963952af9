/*
 * Rebuilds JumpTabData from a parcel that holds one TabID name string.
 */
package com.zenreno.smart.refactor.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenreno.smart.refactor.ui.home.HomeViewModel;

public final class TabIdParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException if the string read is null.
        return new JumpTabData(HomeViewModel.TabID.valueOf(parcel.readString()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new JumpTabData[i];
    }
}
