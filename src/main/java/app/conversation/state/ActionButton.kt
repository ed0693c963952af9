package app.conversation.state

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

/**
 * ActionButton data class
 */
data class ActionButton internal constructor(
    val text: String,
    val uri: String? = null,
    val fallback: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false,
    val size: MessageActionSize = MessageActionSize.FULL,
    val sourceType: MessageSourceType = MessageSourceType.BOT,
)
