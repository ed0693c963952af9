/*
 * A conversation screen event that bundles a URL with its message-action size, a conversation ID
 * and the message source type.
 */
package zendesk.messaging.android.internal.conversationscreen

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

internal data class LaunchConversationExtension(
    val url: String,
    val size: MessageActionSize,
    val conversationId: String,
    val sourceType: MessageSourceType
) : ConversationScreenEvent
