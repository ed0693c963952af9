/*
 * Mutable holder for two nullable device identifiers, null until assigned.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class DeviceInfo {
    var duid: String? = null
    var uuid: String? = null
}
