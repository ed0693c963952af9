/*
 * Conversation action carrying activity data to send for a conversation.
 */
package zendesk.lorlavex.android.internal

import zendesk.lorlavex.android.model.ActivityData

internal data class SendActivityData(
    val activityData: ActivityData,
    val conversationId: String,
) : ConversationAction()
