/*
 * Mutable record relating tuyaUuid and rruid to homeId and roomId, with string timestamps.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class RrTuyaDeviceHomeRelationEntity {
    var homeId = 0
    var roomId = 0
    var updateTime: String? = null
    var id = 0
    var createTime: String? = null
    var tuyaUuid: String = ""
    var rruid: String = ""
}
