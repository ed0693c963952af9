package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import java.io.File

/**
 * Deletes a file inside the Omni file root after path validation.
 *
 * @param service Parent service that owns the storage root and path helpers.
 * @param fileName Target file name.
 * @param path Relative path under the Omni file root.
 */
internal class DeleteFileBlock(
    private val service: RROmniFileService,
    private val fileName: String,
    private val path: String,
) {

    /**
     * Validates the request, then deletes the file if it exists.
     *
     * @return `true` when deletion succeeds, `false` when the file is missing, is not a regular
     * file, or cannot be deleted.
     */
    operator fun invoke(): Result<Boolean> {
        // Validation and IO errors come back as Result.failure, while a missing file is a success
        // with false.
        return runCatching {
            val safeFileName = service.validateFileName(fileName)
            val canonicalRoot = File(service.getOmniFileDir()).canonicalFile
            val safeRelDir = service.normalizePath(path, "path")
            val targetFile =
                service.resolveCanonicalFile(
                    baseCanonical = canonicalRoot,
                    safeRelDir = safeRelDir,
                    safeFileName = safeFileName,
                )
            // Short-circuits so delete() is never called on a missing path or a directory, and a
            // directory is never removed.
            targetFile.exists() && targetFile.isFile && targetFile.delete()
        }
    }
}
