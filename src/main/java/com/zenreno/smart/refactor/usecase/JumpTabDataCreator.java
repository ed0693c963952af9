package com.zenreno.smart.refactor.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenreno.smart.refactor.ui.home.HomeViewModel;

/**
 * Reads back what JumpTabData.writeToParcel writes: the TabID constant's name.
 */
public final class JumpTabDataCreator implements Parcelable.Creator<JumpTabData> {
    @Override
    public JumpTabData createFromParcel(Parcel source) {
        return new JumpTabData(HomeViewModel.TabID.valueOf(source.readString()));
    }

    @Override
    public JumpTabData[] newArray(int size) {
        return new JumpTabData[size];
    }
}
