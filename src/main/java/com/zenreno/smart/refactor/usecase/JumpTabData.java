/*
 * Parcelable jump data that carries one home tab. writeToParcel stores only the tab's enum name as
 * a string, so CREATOR must read exactly one string back. Renaming a TabID constant changes what
 * is written.
 */
package com.zenreno.smart.refactor.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenreno.smart.refactor.ui.home.HomeViewModel;

import org.jetbrains.annotations.NotNull;

public final class JumpTabData implements JumpData {
    public final HomeViewModel.TabID tab;
    @NotNull
    public static final Parcelable.Creator<JumpTabData> CREATOR = new TabIdParcelCreator();

    public JumpTabData(HomeViewModel.TabID tab) {
        tab.getClass();
        this.tab = tab;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeString(this.tab.name());
    }
}
