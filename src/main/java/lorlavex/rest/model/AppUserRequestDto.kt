/*
 * Serializable request body for an app user. The file-level annotation makes every Any, in
 * properties and messages, use a contextual serializer. Only client is required; other fields
 * default to null, and intent defaults to Intent.CONVERSATION_START.
 */
@file:UseContextualSerialization(Any::class)

package lorlavex.rest.model

import kotlinx.serialization.UseContextualSerialization

import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.internal.rest.model.Intent

@Serializable
internal data class AppUserRequestDto(
    private val client: AppClient,
    private val userId: String? = null,
    private val givenName: String? = null,
    private val surname: String? = null,
    private val email: String? = null,
    private val properties: Map<String, Any>? = null,
    private val intent: Intent = Intent.CONVERSATION_START,
    private val signedCampaignData: String? = null,
    private val messages: List<Any>? = null,
    private val postback: PostbackDto? = null,
    private val conversation: CreateConversationRequestDto? = null
) {
    /**
     * Builds a request from only client, intent, campaign data and conversation; userId is passed
     * as null and the other fields keep their defaults.
     */
    constructor(client: AppClient, intent: Intent, signedCampaignData: String?, conversation: CreateConversationRequestDto?) : this(
        client = client,
        userId = null,
        intent = intent,
        signedCampaignData = signedCampaignData,
        conversation = conversation
    )
}
