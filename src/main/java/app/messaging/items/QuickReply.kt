package app.messaging.items

import quickreply.QuickReplyOption

/**
 * A list of quick reply options.
 *
 * @property id a unique identifier for the quick reply.
 * @property replies the available reply options.
 */
internal data class QuickReply(
    val id: String,
    val replies: List<QuickReplyOption?>,
) : BaseMessageItem()
