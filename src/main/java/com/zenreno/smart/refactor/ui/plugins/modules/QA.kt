/*
 * Serializable pairing of a session ID with a question's text.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class QA(
    val sessionId: String,
    val question: String
)
