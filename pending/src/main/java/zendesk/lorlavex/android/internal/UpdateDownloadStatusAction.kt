/*
 * Conversation action carrying a new download status to apply.
 */
package zendesk.lorlavex.android.internal

internal data class UpdateDownloadStatusAction(val status: downloads.DownloadStatus) : ConversationAction()
