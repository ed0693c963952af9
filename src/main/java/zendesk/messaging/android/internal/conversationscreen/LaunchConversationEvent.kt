/*
 * Event telling the conversation screen to launch a URL. It carries the URL, the display size, the
 * conversation id and the source type.
 */
package zendesk.messaging.android.internal.conversationscreen

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

internal data class LaunchConversationEvent(val url: String, val size: MessageActionSize, val conversationId: String, val sourceType: MessageSourceType) : ConversationScreenEvent {
    /**
     * The string begins with the label LaunchConversationExtension, not the class name, and lists
     * all four fields.
     */
    override fun toString(): String =
        "LaunchConversationExtension(url=$url, size=$size, conversationId=$conversationId, sourceType=$sourceType)"
}
