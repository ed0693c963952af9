package com.zenreno.smart.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * A device of the user's as the older screens list it: its ids on MQTT and in the cloud, its name and product model;
 * as the older message list is handed it, also whether it is trusted, locked or virtual.
 */
class Device(
    val mqttId: String?,
    val did: String,
    val name: String?,
    val model: String?,
    val isTrusted: Boolean = true,
    val isLocked: Boolean = false,
    private val virtual: Boolean = false,
) : Parcelable {
    fun isVirtual(): Boolean = virtual

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mqttId)
        dest.writeString(did)
        dest.writeString(name)
        dest.writeString(model)
        dest.writeInt(if (isTrusted) 1 else 0)
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeInt(if (virtual) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(source: Parcel): Device = Device(
            source.readString(), source.readString().orEmpty(), source.readString(), source.readString(),
            source.readInt() == 1, source.readInt() == 1, source.readInt() == 1
        )

        override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
    }
}
