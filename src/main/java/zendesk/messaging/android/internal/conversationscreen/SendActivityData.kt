/*
 * Conversation action pairing activity data with the id of its conversation.
 */
package zendesk.messaging.android.internal.conversationscreen

import zendesk.lorlavex.android.model.ActivityData

internal data class SendActivityData(
    val activityData: ActivityData,
    val conversationId: String,
) : ConversationActionBase()
