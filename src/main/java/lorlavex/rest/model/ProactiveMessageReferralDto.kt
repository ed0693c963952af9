/*
 * Carries a proactive-message referral: optional campaign data, messages and postback, plus a
 * required author.
 */
package lorlavex.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.internal.rest.model.Intent

/**
 * Fields with defaults, such as intent PROACTIVE, are omitted from output unless the Json instance
 * enables encodeDefaults.
 */
@Serializable
internal data class ProactiveMessageReferralDto(
    val signedCampaignData: String? = null,
    val messages: List<@Contextual Any?>? = null,
    val postback: PostbackDto? = null,
    val author: AuthorDto,
    val intent: Intent = Intent.PROACTIVE
)
