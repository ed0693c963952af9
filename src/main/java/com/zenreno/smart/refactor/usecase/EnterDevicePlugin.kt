/*
 * Parcelable pair of a target string and an optional jump parameter. Writing puts the target
 * first, then an int flag of 0 or 1 telling whether the parameter follows, so reading must take
 * the fields in that same order.
 */
package com.zenreno.smart.refactor.usecase

import android.os.Parcel
import android.os.Parcelable
import app.maps.model.ParcelCreator
import app.marketing.UIJumpParam

data class EnterDevicePlugin(val target: String, val param: UIJumpParam?): BaseParcelable() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(target)
        // presence flag for the nullable param
        if (param == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The parameter writes itself right after the flag, with the same flags.
            param.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        // shared creator; the index selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<EnterDevicePlugin> =
            ParcelCreator(27) as Parcelable.Creator<EnterDevicePlugin>
    }
}
