package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

/**
 * The newest inbox state: how many messages are unread and when the latest one came.
 */
@Serializable
data class InboxUnreadBean(
    val count: Int = 0,
    val timestamp: Long = 0,
)
