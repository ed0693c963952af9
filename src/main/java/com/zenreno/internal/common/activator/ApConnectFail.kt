/*
 * Immutable ApEvent data class holding the ApConnectFail details, compared by value.
 */
package com.zenreno.internal.common.activator

import com.zenreno.internal.common.bean.ActivationResponseBean2

data class ApConnectFail(
    val uuid: String,
    val deviceSsid: String,
    val deviceBssId: String?,
    val rrToken: ActivationResponseBean2?,
    val iotHintType: Int
) : ApEvent()
