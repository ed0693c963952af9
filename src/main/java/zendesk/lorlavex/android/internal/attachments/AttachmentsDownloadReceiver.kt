/*
 * Turns download-finished broadcasts into attachment download events on a flow. onReceive looks up
 * the download by its id and splits the stored title into a display name, a message id and a
 * conversation id. It then sends a succeeded or failed event through the channel exposed as
 * events, from coroutines launched on the given scope, so onReceive returns without waiting for a
 * collector.
 */
package zendesk.lorlavex.android.internal.attachments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import attachment.AttachmentDownloadFailed
import attachment.AttachmentDownloadSucceeded
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import zendesk.lorlavex.android.internal.AttachmentDownloadEvent

internal class AttachmentsDownloadReceiver(
    private val scope: CoroutineScope,
) : BroadcastReceiver() {
    private lateinit var downloadManager: DownloadManager
    private var isRegistered = false
    /**
     * Rendezvous channel: each send suspends until a collector of events takes it, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val channel = Channel<AttachmentDownloadEvent>()
    val events = channel.receiveAsFlow()

    override fun onReceive(context: Context, intent: Intent?) {
        // Fetched again on every broadcast from the context it arrives with.
        downloadManager = context.getSystemService(DownloadManager::class.java)!!
        // Only a null intent returns early; a missing extra queries id -1.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: return
        val query = DownloadManager.Query().setFilterById(id)
        downloadManager.query(query).use { cursor ->
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
                cursor.close()
                // The title has the form <name>_<messageId>_<conversationId>.<extension>
                val messageId = title.substringBeforeLast("_").substringAfterLast("_")
                // For the title report_m1_c9.pdf, messageId is m1 and conversationId is c9; a name
                // with more underscores still splits on the last two.
                val conversationId = title.substringAfterLast("_").substringBeforeLast(".")
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    val file = File(
                        context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                        title
                    )
                    // A successful download whose file is missing from the app's external
                    // Documents directory under that title emits no event.
                    if (file.exists()) {
                        scope.launch {
                            // The display name drops both id parts and keeps the extension, so
                            // report_m1_c9.pdf becomes report.pdf.
                            channel.send(
                                AttachmentDownloadEvent(
                                    AttachmentDownloadSucceeded(
                                        file,
                                        "${title.substringBeforeLast("_").substringBeforeLast("_")}.${
                                            title.substringAfterLast(
                                                "."
                                            )
                                        }",
                                        messageId,
                                        conversationId
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // Any status other than successful reaches this branch and is reported as a
                    // failure.
                    scope.launch {
                        channel.send(
                            AttachmentDownloadEvent(
                                AttachmentDownloadFailed(
                                    "${title.substringBeforeLast("_").substringBeforeLast("_")}.${
                                        title.substringAfterLast(
                                            "."
                                        )
                                    }",
                                    messageId,
                                    conversationId
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
