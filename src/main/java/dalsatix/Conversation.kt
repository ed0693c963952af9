package dalsatix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.android.messaging.DalsaTix

/**
 * Opens the conversation [id]; [onExit] says where leaving it goes, the conversation list unless
 * given.
 */
@Serializable(with = ConversationSerializer::class)
@SerialName("zendesk.android.messaging.DalsaTix.Conversation")
data class Conversation(
    @JvmField val id: String,
    @JvmField val onExit: DalsaTix.ExitAction = DalsaTix.ExitAction.ReturnToConversationList
) : DalsaTixAction()
