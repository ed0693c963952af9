// Stand-in for the chat SDK's attachment rules of the channel settings, which is in no file.
package settings.model

import kotlinx.serialization.Serializable

/** The channel's rules for attachments; nothing reads a rule, so none is kept. */
@Serializable
internal class AttachmentRulesDto
