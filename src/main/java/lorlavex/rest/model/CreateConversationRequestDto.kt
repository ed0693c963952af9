/*
 * Serializable request body for creating a conversation, with optional campaign data, messages,
 * postback and metadata.
 */
package lorlavex.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.internal.rest.model.Intent
import zendesk.lorlavex.android.model.ConversationType

@Serializable
internal data class CreateConversationRequestDto(
    val type: ConversationType,
    val intent: Intent,
    val client: AppClient,
    val signedCampaignData: String? = null,
    val messages: List<MessageDto>? = null,
    val postback: PostbackDto? = null,
    val metadata: Map<String, @Contextual Any>? = null
)
