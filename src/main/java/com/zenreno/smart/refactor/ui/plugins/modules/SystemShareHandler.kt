/*
 * Turns a ShareContent into an Android share-sheet intent and reports the outcome as a
 * ShareResult. Text and webpage content go out as plain text. Images and videos are first resolved
 * to local files, with Base64 decoding and downloads moved to Dispatchers.IO, and then exposed as
 * FileProvider content URIs with a read grant. Missing or unresolvable sources return
 * customErrorCode -2 before any chooser starts, while any thrown exception becomes -3 with its
 * message.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

/**
 * Handles system share sheet (Intent.ACTION_SEND) for all content types.
 */
object SystemShareHandler {

    suspend fun shareViaSystem(
        content: ShareContent,
        activity: Activity,
    ): ShareResult {
        return try {
            val intent = when (content.type) {
                ShareContentType.TEXT -> Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, content.content ?: "")
                }
                ShareContentType.WEBPAGE -> Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // Uses webpageUrl first, falls back to content, and sends an empty string if
                    // both are null.
                    putExtra(Intent.EXTRA_TEXT, content.webpageUrl ?: content.content ?: "")
                }
                ShareContentType.IMAGE -> {
                    // A null image list returns -2 at once. Null entries are dropped, and if the
                    // remaining entries yield no URI, the check below also returns -2. These
                    // returns leave the whole function and skip the chooser.
                    val images = content.image?.filterNotNull()
                        ?: return ShareResult(
                            success = false,
                            customErrorCode = -2,
                            errorMessage = "image source is required for system image share"
                        )
                    val uris = ArrayList<Uri>()
                    for (image in images) {
                        // Sources are tried in the order path, data, url, so an entry with a path
                        // ignores its data and url. An entry with none of them is skipped rather
                        // than failing the share.
                        val localPath = when {
                            image.path != null -> image.path
                            image.data != null -> withContext(Dispatchers.IO) {
                                decodeBase64ToTempFile(image.data, activity, suffix = ".jpg")
                            }
                            image.url != null -> withContext(Dispatchers.IO) {
                                downloadImageToTempFile(activity, image.url)
                            }
                            else -> null
                        }
                        val uri: Uri? = if (localPath != null) {
                            // The authority must match a FileProvider declared for this package. A
                            // file outside its configured paths makes getUriForFile throw, which
                            // ends in the -3 result.
                            FileProvider.getUriForFile(
                                activity,
                                "${activity.packageName}.fileprovider",
                                File(localPath))
                        } else {
                            null
                        }
                        if (uri != null) {
                            uris.add(uri)
                        }
                    }
                    if (uris.isEmpty()) {
                        return ShareResult(
                            success = false,
                            customErrorCode = -2,
                            errorMessage = "failed to resolve image for system share"
                        )
                    }
                    // One URI uses ACTION_SEND with a single stream extra, and two or more use
                    // ACTION_SEND_MULTIPLE with a list. For example, three entries where one has
                    // no source give two URIs and the multiple form.
                    if (uris.size == 1) {
                        Intent(Intent.ACTION_SEND).apply {
                            type = "image/*"
                            putExtra(Intent.EXTRA_STREAM, uris.first())
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    } else {
                        Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                            type = "image/*"
                            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    }
                }
                ShareContentType.VIDEO -> {
                    // Only the first video entry is used; any further entries are ignored.
                    val video = content.video?.firstOrNull()
                        ?: return ShareResult(
                            success = false,
                            customErrorCode = -2,
                            errorMessage = "video source is required for system video share"
                        )
                    // Unlike an image url, a video url is not downloaded: when there is no path or
                    // data, it is shared below as plain text.
                    val localPath = when {
                        video.path != null -> video.path
                        video.data != null -> withContext(Dispatchers.IO) {
                            decodeBase64ToTempFile(video.data, activity, suffix = ".mp4")
                        }
                        else -> null
                    }
                    if (localPath != null) {
                       val uri = FileProvider.getUriForFile(
                           activity,
                           "${activity.packageName}.fileprovider",
                            File(localPath))
                       Intent(Intent.ACTION_SEND).apply {
                           type = "video/*"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    } else if (video.url != null) {
                        // Fallback: share the url as text
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, video.url)
                        }
                    } else {
                        return ShareResult(
                            success = false,
                            customErrorCode = -2,
                            errorMessage = "video url or local path is required for system video share"
                        )
                    }
                }
            }
            // content.title becomes the chooser's heading. success only means the chooser was
            // launched, not that the user finished sharing.
            activity.startActivity(Intent.createChooser(intent, content.title))
            ShareResult(success = true)
        } catch (e: Exception) {
            // e.message can be null, in which case errorMessage is null too.
            AppLogger.log("SocialShareHandler", "shareViaSystem failed: ${e.message}")
            ShareResult(
                success = false,
                customErrorCode = -3,
                errorMessage = e.message
            )
        }
    }

    // Writes base64 data to a new file in the cache directory and returns its path.
    private fun decodeBase64ToTempFile(data: String, activity: Activity, suffix: String): String {
        // substringAfter strips a data-URL prefix such as "data:image/png;base64,", and without
        // that marker the whole string is decoded. Invalid Base64 throws, and the caller's catch
        // turns that into -3.
        val bytes = android.util.Base64.decode(data.substringAfter("base64,"), android.util.Base64.DEFAULT)
        // Each call creates a new, uniquely named file in cacheDir; the given suffix sets its
        // extension whatever the content is.
        val file = File.createTempFile("share_", suffix, activity.cacheDir)
        file.writeBytes(bytes)
        return file.absolutePath
    }

    // Downloads an image url to a new file in the cache directory and returns its path.
    private fun downloadImageToTempFile(activity: Activity, url: String): String {
        val file = File.createTempFile("share_", ".jpg", activity.cacheDir)
        // use closes both the network stream and the file stream, even when the copy throws.
        java.net.URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }
}
