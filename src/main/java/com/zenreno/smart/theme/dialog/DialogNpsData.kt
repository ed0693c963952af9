/*
 * Carries the NPS id, the chosen score (-1 when unset) and the feedback text between the dialogs.
 * writeToParcel and createFromParcel must keep the same field order: npsId, score, reason.
 */
package com.zenreno.smart.theme.dialog

import android.os.Parcel
import android.os.Parcelable

data class DialogNpsData(val npsId: Int, val score: Int = -1, val reason: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(npsId)
        dest.writeInt(score)
        dest.writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogNpsData> = object : Parcelable.Creator<DialogNpsData> {
            override fun createFromParcel(source: Parcel): DialogNpsData =
                DialogNpsData(source.readInt(), source.readInt(), source.readString().orEmpty())

            override fun newArray(size: Int): Array<DialogNpsData?> = arrayOfNulls(size)
        }
    }

}
