/*
 * Serializable pair of a chat session id and its text content.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ChatContent(val session_id: String, val content: String)
