/*
 * Mutable holder of two nullable strings, both null until assigned.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class ResetWiFiInfo {
    var resetwifitext: String? = null
    var resetwifipicurl: String? = null
}
