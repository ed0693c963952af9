/*
 * Conversation action holding an untyped upload list for one conversation id.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class UploadFiles(
    val uploads: List<*>,
    val conversationId: String,
) : ConversationActionBase()
