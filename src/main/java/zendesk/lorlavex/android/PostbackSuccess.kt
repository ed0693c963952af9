package zendesk.lorlavex.android

/**
 * [actionId] is the id of the corresponding action.
 */
public data class PostbackSuccess internal constructor(
    val actionId: String
) : ConversationEvent()
