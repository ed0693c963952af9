/*
 * Downloads message attachments into the app's external Documents folder through the system
 * DownloadManager and returns at once. The stored file name is built from the original base name,
 * the conversation and attachment ids and an extension. If a file with that name already exists,
 * it is returned instead of being downloaded again. Otherwise the request is enqueued and a
 * coroutine in the supplied scope is given the download id and ids. downloadEvents is built from
 * the internal channel together with the receiver's events.
 */
package zendesk.conversationkit.android.internal.attachments;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

import java.io.File;

import kotlin.text.o0OoOo0_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.OooO_2;
import kotlinx.coroutines.channels.Oooo000_2;
import kotlinx.coroutines.flow.OooOOO0_2;
import kotlinx.coroutines.flow.internal.OooOo00_2;
import kotlinx.coroutines.o000000_2;

import model.AttachmentState;

import attachment.AttachmentAvailableInStorage;
import attachment.AttachmentToBeDownloaded;

import media.DraweeControllerCache;

public final class AttachmentDownloader {

    public final Context context;
    public final CoroutineScope scope;
    public final DownloadManager downloadManager;
    public final OooO_2 channel;
    public final OooOo00_2 downloadEvents;

    public AttachmentDownloader(Context appContext, CoroutineScope scope, AttachmentsDownloadReceiver attachmentsDownloadReceiver) {
        this.context = appContext;
        this.scope = scope;
        this.channel = Oooo000_2.OooO00o(0, 7, null);
        this.downloadEvents = OooOOO0_2.OooOo( OooOOO0_2.OooOoO0(this.channel), attachmentsDownloadReceiver.events);

        this.downloadManager = (DownloadManager)appContext.getSystemService(DownloadManager.class );
    }

    public final AttachmentState downloadAttachment
            ( String downloadUrl, String fileName, String authHeader, String conversationId, String attachmentId ) {

        // The URL's extension wins when it differs from the file name's
        String fileNameExtension = ".".concat(o0OoOo0_2.oo0o0Oo(fileName, "."));
        String downloadUrlExtension = ".".concat(o0OoOo0_2.oo0o0Oo(downloadUrl, "."));
        String fileNameExtensionNew = fileNameExtension.equals(downloadUrlExtension) ? fileNameExtension : downloadUrlExtension;

        String baseFileName = o0OoOo0_2.o000OOo(fileName, ".");
        String fileNameSection = OooOO0O_2.OooOOO0(
                "_", conversationId, "_", attachmentId
        );
        // Path separators become underscores, so names or ids containing them cannot create
        // subfolders or point outside the Documents folder.
        String downloadManagerFileNameInStorage = OooO0o_2.OooOOo0(baseFileName, fileNameSection, fileNameExtensionNew)
                .replace('/', '_')
                .replace('\\', '_');

        // This is an app-specific directory, so no storage permission is needed and its files are
        // removed along with the app.
        File filePath = this.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File matchingFile = new File(filePath,  downloadManagerFileNameInStorage);
        // The check uses the name alone: any file already at this path is reported as available
        // and no request is made.
        File file = matchingFile.exists() ? matchingFile : null;
        if(file == null) {
            Uri uri = Uri.parse(downloadUrl);
            String mimeType = DraweeControllerCache.getMimeType(uri);
            DownloadManager.Request request =
                    new DownloadManager.Request(Uri.parse(downloadUrl))
                    .setMimeType(mimeType)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    .setTitle(downloadManagerFileNameInStorage)
                    //Stores the downloaded file in the private directory
                    .setDestinationInExternalFilesDir(this.context, Environment.DIRECTORY_DOCUMENTS,
                            downloadManagerFileNameInStorage
                    );
            // The Authorization header is added only when authHeader is non-null; otherwise the
            // request goes out with no credentials.
            if(authHeader != null) {
                request.addRequestHeader("Authorization", authHeader);
            }

            // enqueue returns the id straight away while the transfer runs in the background.
            long downloadId = downloadManager.enqueue(request);
            // The coroutine gets the original fileName, not the stored name built above.
            o000000_2.OooOo00(
                    this.scope, null, null, new AttachmentDownloader$enqueueAttachmentDownload$1(this, downloadId, fileName, conversationId, attachmentId, null), 3
            );

            // This only means the request was queued; the outcome arrives later through the
            // launched coroutine.
            return AttachmentToBeDownloaded.instance;
        }
        else {
            return new AttachmentAvailableInStorage(file);
        }
    }
}
