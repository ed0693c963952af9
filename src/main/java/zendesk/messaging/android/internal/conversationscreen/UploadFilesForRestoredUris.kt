/*
 * Conversation action whose only data is a conversation id.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class UploadFilesForRestoredUris(
    val conversationId: String,
) : ConversationActionBase()
