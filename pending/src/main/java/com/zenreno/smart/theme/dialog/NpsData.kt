/*
 * Carries an npsId, a score that defaults to -1 and a reason that defaults to empty across a
 * Parcel.
 */
package com.zenreno.smart.theme.dialog

import android.os.Parcel
import android.os.Parcelable
import com.zenreno.smart.refactor.usecase.BoundaryFlow

data class NpsData(
    val npsId: Int,
    val score: Int = -1,
    val reason: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes npsId, score and reason in that order, so the CREATOR must read them back in exactly
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(npsId)
        dest.writeInt(score)
        dest.writeString(reason)
    }

    override fun toString(): String =
        "DialogNpsData(npsId=$npsId, score=$score, reason=$reason)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NpsData> = BoundaryFlow(4)
    }
}
