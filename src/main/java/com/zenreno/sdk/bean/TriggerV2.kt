package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

/**
 * A scene trigger as kotlinx decodes it: the type ("TIMER" for a timer) and its JSON parameter.
 */
@Serializable
data class TriggerV2(
    val type: String = Trigger.TYPE_TIMER,
    val param: String = "",
)
