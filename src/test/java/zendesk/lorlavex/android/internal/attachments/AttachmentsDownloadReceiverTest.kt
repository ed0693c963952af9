package zendesk.lorlavex.android.internal.attachments

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import attachment.AttachmentDownloadSucceeded
import com.zenreno.smart.awaited
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import zendesk.lorlavex.android.internal.AttachmentDownloadEvent
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AttachmentsDownloadReceiverTest {
    /**
     * The chat's attachment download finishes: the system's download-complete broadcast reaches the receiver, which
     * reads the download's title (name, message and conversation) and hands on the saved file.
     */
    @Test
    fun finishedDownloadIsHandedOnWithItsMessageAndConversation() {
        val app = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val receiver = AttachmentsDownloadReceiver(scope)
        app.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
        val title = "report_m1_c2.pdf"
        val downloads = app.getSystemService(DownloadManager::class.java)
        val id = downloads.enqueue(DownloadManager.Request(Uri.parse("http://localhost/report.pdf")).setTitle(title))
        Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), title).apply { writeText("pdf") }

        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(app.mainLooper).idle()

        assertEquals(AttachmentDownloadEvent(AttachmentDownloadSucceeded(file, "report.pdf", "m1", "c2")), awaited { receiver.events.first() })
        scope.cancel()
    }
}
