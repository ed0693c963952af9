package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import com.zenreno.smart.utils.download.DownloadHolder
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Downloads a remote file to the local Omni file directory.
 *
 * The workflow first prepares the target directory, then schedules the download through the
 * download manager and waits until the asynchronous callback resolves the result.
 *
 * @param url Remote resource URL to download.
 * @param service Parent service that owns the local root and path helpers.
 * @param fileName Target file name.
 * @param path Relative path under the Omni file root.
 */
internal class DownloadFileBlock(
    private val url: String,
    private val service: RROmniFileService,
    private val fileName: String,
    private val path: String,
) {
    /**
     * Starts the download and suspends until the download callback delivers its result.
     *
     * @return The result delivered by the download callback, or a failure raised by local
     * validation/storage preparation.
     */
    suspend operator fun invoke(): Result<String> {
        // The callback's value is already a Result, so this yields Result<Result<String>>;
        // getOrElse below flattens it so local failures and the download outcome share one Result.
        return runCatching {
            // A blank URL is rejected before any directory is created.
            require(url.isNotBlank()) { "url is blank" }
            val safeFileName = service.validateFileName(fileName)
            val canonicalRoot = File(service.getOmniFileDir()).canonicalFile
            val safeRelDir = service.normalizePath(path, "path")
            val directory = service.resolveSafeFile(canonicalRoot, safeRelDir)
            // The download manager receives an absolute directory, so it must exist before
            // startDownload; mkdirs returning false fails the call instead of letting the download
            // fail later.
            if (!directory.exists()) {
                val ok = directory.mkdirs()
                check(ok) { "Failed to create directory: ${directory.absolutePath}" }
            }

            // Suspends until DownloadResumeListener resumes the continuation with the download's
            // own Result.
            suspendCancellableCoroutine<Result<String>> { continuation ->
                val downloadManager = DownloadHolder.manager
                downloadManager.startDownload(
                    url = url,
                    path = directory.absolutePath,
                    fileName = safeFileName,
                    listener =
                        RROmniFileService.DownloadResumeListener(
                            continuation = continuation,
                            service = service,
                            canonicalRoot = canonicalRoot,
                        ),
                    resume = true,
                )
            }
        }.getOrElse { Result.failure(it) } // the callback already delivers a Result; only flatten
    }
}
