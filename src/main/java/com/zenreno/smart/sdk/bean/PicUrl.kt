/*
 * Holds the image URLs for a set of color codes and carries them across a Parcel. writeToParcel
 * and CREATOR must handle the fields in the same order: color list, picture, card picture, then
 * Wi-Fi picture.
 */
package com.zenreno.smart.sdk.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PicUrl : Parcelable {
    var colors: List<String> = emptyList()
    var picUrl: String? = null
    var cardPicUrl: String? = null
    var wifiPicUrl: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(colors)
        dest.writeString(picUrl)
        dest.writeString(cardPicUrl)
        dest.writeString(wifiPicUrl)
    }


    companion object CREATOR : Parcelable.Creator<PicUrl> {
        override fun createFromParcel(source: Parcel): PicUrl {
            val result = PicUrl()
            // A null list read from the parcel becomes an empty list, so colors is never null.
            result.colors = source.createStringArrayList() ?: emptyList()
            result.picUrl = source.readString()
            result.cardPicUrl = source.readString()
            result.wifiPicUrl = source.readString()
            return result
        }

        override fun newArray(size: Int): Array<PicUrl?> {
            return arrayOfNulls(size)
        }

    }
}
