/*
 * Waits one minute, then looks up one DownloadManager download by ID and, unless it succeeded or
 * is still running, removes it and sends an AttachmentDownloadFailed event with the file name,
 * message and conversation IDs on the downloader's channel. Pending or paused downloads therefore
 * also count as failed.
 */
package zendesk.lorlavex.android.internal.attachments

import android.app.DownloadManager
import attachment.AttachmentDownloadFailed
import kotlinx.coroutines.delay
import zendesk.lorlavex.android.internal.AttachmentDownloadEvent

internal class AttachmentDownloadTask(
    private val downloader: AttachmentDownloader,
    private val downloadId: Long,
    private val fileName: String?,
    private val messageId: String,
    private val conversationId: String
) {

    suspend fun run() {
        delay(60000L)
        downloader.downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use {
            // An empty cursor means no download with this ID exists, so nothing is removed or
            // reported.
            if (!it.moveToFirst()) return

            val status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
            it.close()

            // Finished or still running downloads are left alone
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_RUNNING) {
                return
            }

            downloader.downloadManager.remove(downloadId)
            downloader.channel.send(
                AttachmentDownloadEvent(
                    AttachmentDownloadFailed(fileName, messageId, conversationId)
                )
            )
        }
    }
}
