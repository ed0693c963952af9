package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import java.io.File
import java.io.FileOutputStream

/**
 * Persists plain-text content inside the Omni file root.
 *
 * @param service Parent service that owns the storage root and path helpers.
 * @param fileName Target file name.
 * @param path Relative directory under the Omni file root.
 * @param content UTF-8 text content to write.
 */
internal class WriteFileBlock(
    private val service: RROmniFileService,
    private val fileName: String,
    private val path: String,
    private val content: String,
) {

    /**
     * Validates the request, creates the parent directory when needed, and writes the content.
     *
     * @return The logical Omni file location that was written.
     */
    operator fun invoke(): Result<String> {
        return runCatching {
            val safeFileName = service.validateFileName(fileName)
            val canonicalRoot = File(service.getOmniFileDir()).canonicalFile
            val safeRelDir = service.normalizePath(path, "path")
            // The directory comes from the normalized relative path and is created before the file
            // is resolved; a failed mkdirs aborts the write.
            val directory = service.resolveSafeFile(canonicalRoot, safeRelDir)
            if (!directory.exists()) {
                val ok = directory.mkdirs()
                check(ok) { "Failed to create directory: ${directory.absolutePath}" }
            }

            val targetFile =
                service.resolveCanonicalFile(
                    baseCanonical = canonicalRoot,
                    safeRelDir = safeRelDir,
                    safeFileName = safeFileName,
                )
            // FileOutputStream truncates an existing file, so prior content is replaced; use
            // closes the stream even if write throws.
            FileOutputStream(targetFile).use { outputStream ->
                outputStream.write(content.toByteArray(Charsets.UTF_8))
            }
            "$path/$safeFileName"
        }
    }
}
