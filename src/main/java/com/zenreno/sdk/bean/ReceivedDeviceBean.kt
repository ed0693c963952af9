/*
 * Kotlinx-serializable record of a received device; every field has a default, so absent keys
 * decode to empty strings or a zero shareTime.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class ReceivedDeviceBean(
        val duid: String = "",
        val name: String = "",
        val uuid: String = "",
        val nickname: String = "",

        val productId: String = "",
        val shareTime: Long = 0,

        val token: String = "",
        val status: String = "",

        val shareType: String = "",
        val shareExpiredTime: String = "",
        val pairWith: String = "",
        val sn: String = "",
)
