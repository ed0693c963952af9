/*
 * Parcelable region pairing a dialing code with a domain code and name, with preset CN, US, TW
 * regions and an all-empty default.
 */
package com.zenreno.smart.refactor.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Region(
    val dialingCode: String = "",
    val domainCode: String = "",
    val regionName: String = "",
) : Parcelable {
    companion object {
        val CN = Region("86", "CN")
        val US = Region("1", "US")
        val TW = Region("886", "TW")
        val DEFAULT = Region()
    }
}
