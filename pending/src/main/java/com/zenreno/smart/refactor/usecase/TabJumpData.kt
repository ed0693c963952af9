/*
 * Parcelable jump data for a home tab, written to a Parcel as just the tab's enum name; reading it
 * back is left to TabJumpDataCreator, which is exposed as CREATOR.
 */
package com.zenreno.smart.refactor.usecase

import android.os.Parcel
import android.os.Parcelable
import com.zenreno.smart.refactor.ui.home.HomeViewModel

class TabJumpData(val tabID: HomeViewModel.TabID) : JumpData {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabID.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabJumpData> = TabJumpDataCreator()
    }
}
