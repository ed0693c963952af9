/*
 * Conversation action holding one conversation's new status and an optional untyped metadata map.
 */
package zendesk.lorlavex.android.internal

import zendesk.lorlavex.android.model.ConversationStatus

internal data class ConversationUpdate(
    val conversationId: String,
    val status: ConversationStatus,
    val metadata: Map<*, *>?
) : ConversationAction()
