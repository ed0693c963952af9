/*
 * Turns a callback-based download into a coroutine result by resuming the CancellableContinuation
 * with a Result. On success, moduleSupport.ensureWithinRoot checks the downloaded file against
 * targetFile, and the file's path is then made relative to targetFile. A failure or a pause
 * resumes the continuation with an IllegalStateException failure.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import com.zenreno.smart.utils.download.DownloadCacheUtil

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class DownloadResumeListener(
    private val continuation: CancellableContinuation<Result<String>>,
    private val moduleSupport: RROmniFileService,
    private val targetFile: File
) : DownloadCacheUtil.OnDownloadListener {

    override fun onDownloadSuccess(downloadedFilePath: String) {
        // Skips all work if the continuation was already resumed or cancelled, so a late callback
        // never resumes it a second time.
        if (!continuation.isActive) return
        val downloadedFile = File(downloadedFilePath)
        val relativePath = try {
            moduleSupport.ensureWithinRoot(targetFile, downloadedFile)
            val targetPath = targetFile.canonicalPath
            val downloadedPath = downloadedFile.canonicalPath
            // Path of the downloaded file relative to the target directory, with '/' separators
            if (downloadedPath == targetPath) {
                ""
            } else {
                // Example: target /data/dl and a download at /data/dl/a/b.zip give "a/b.zip".
                downloadedPath.removePrefix("$targetPath${File.separator}")
                    .replace(File.separatorChar, '/')
            }
        } catch (e: Exception) {
            // Any exception from the root check or from canonicalPath becomes the failure result
            // instead of escaping the callback.
            continuation.resume(Result.failure(e))
            return
        }
        continuation.resume(Result.success(relativePath))
    }

    override fun onDownloadFailed(errorMessage: String?) {
        // A null message still yields a failure with a fixed text, so the caller always gets an
        // exception.
        val message = errorMessage ?: "download failed"
        if (continuation.isActive) {
            continuation.resume(Result.failure(IllegalStateException(message)))
        }
    }

    /**
     * Progress is not forwarded, and this callback never completes the continuation.
     */
    override fun onDownloadProgress(progress: Int) {
    }

    override fun onDownloadPaused() {
        if (continuation.isActive) {
            continuation.resume(Result.failure(IllegalStateException("download paused")))
        }
    }
}
