/*
 * Carries a received activity event as a ConversationEvent, with its conversation possibly null.
 */
package zendesk.lorlavex.android.internal

import app.conversation.serializers.ActivityEvent
import app.conversation.serializers.Conversation

internal data class ActivityEventReceived(
    val activityEvent: ActivityEvent,
    val conversation: Conversation?
) : ConversationEvent()
