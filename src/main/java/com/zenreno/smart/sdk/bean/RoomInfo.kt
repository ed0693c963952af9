/*
 * Mutable room record with name, numeric id and a nullable device list.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class RoomInfo {
    var name: String? = null
    var id: Int = 0
    var devices: List<DeviceInfo>? = null
}
