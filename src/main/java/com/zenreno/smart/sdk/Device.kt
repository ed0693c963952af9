package com.zenreno.smart.sdk

import android.os.Parcel
import android.os.Parcelable

/** A device as the older message list is handed it: its id, name, whether it is trusted, locked or virtual. */
class Device(
    val did: String,
    val name: String?,
    val isTrusted: Boolean,
    val isLocked: Boolean,
    private val virtual: Boolean,
) : Parcelable {
    fun isVirtual(): Boolean = virtual

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(did)
        dest.writeString(name)
        dest.writeInt(if (isTrusted) 1 else 0)
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeInt(if (virtual) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(source: Parcel): Device =
            Device(source.readString().orEmpty(), source.readString(), source.readInt() == 1, source.readInt() == 1, source.readInt() == 1)

        override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
    }
}
