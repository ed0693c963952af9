package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import java.io.File

/**
 * Computes the absolute path for a file under the Omni file root.
 *
 * @param service Parent service that owns the validated root directory.
 * @param fileName Target file name.
 * @param path Relative path under the Omni file root.
 */
internal class GetFileFullPathBlock(
    private val service: RROmniFileService,
    private val fileName: String,
    private val path: String,
) {

    /**
     * Validates the request and returns the resolved file's absolute path.
     */
    operator fun invoke(): Result<String> {
        return runCatching {
            val safeFileName = service.validateFileName(fileName)
            // Canonicalizing resolves symlinks and dot segments in the root before it is used as
            // the base.
            val canonicalRoot = File(service.getOmniFileDir()).canonicalFile
            val safeRelDir = service.normalizePath(path, "path")
            val file =
                service.resolveCanonicalFile(
                    baseCanonical = canonicalRoot,
                    safeRelDir = safeRelDir,
                    safeFileName = safeFileName,
                )
            // Only resolves the path; the file need not exist, so this may return a path that was
            // never written.
            file.absolutePath
        }
    }
}
