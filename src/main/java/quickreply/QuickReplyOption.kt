package quickreply

/**
 * One quick reply choice: [id] identifies it, [text] is shown on its button.
 */
data class QuickReplyOption(
    @JvmField val id: String,
    @JvmField val text: String
)
