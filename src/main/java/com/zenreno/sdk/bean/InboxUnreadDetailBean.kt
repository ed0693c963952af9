package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class InboxUnreadDetailBean(
    val timestamp: Long = 0,
    val trigger: String,
    val duid: String? = null,
)
