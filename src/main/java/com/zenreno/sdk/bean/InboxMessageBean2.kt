package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

/**
 * One inbox message as the cloud pages it; the fields match the locally stored message.
 */
@Serializable
data class InboxMessageBean2(
    val id: Long = 0,
    val uuid: String = "",
    val type: String = "",
    val duid: String? = null,
    val subject: String? = null,
    val content: String? = null,
    val extra: String? = null,
    val read: Boolean = false,
    val createTime: Long = 0,
)
