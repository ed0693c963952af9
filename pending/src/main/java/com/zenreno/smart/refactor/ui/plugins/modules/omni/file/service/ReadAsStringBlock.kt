package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import java.io.File
import java.io.FileNotFoundException

/**
 * Reads a UTF-8 text file from the Omni file root.
 *
 * @param service Parent service that owns the validated root directory.
 * @param fileName Target file name.
 * @param path Relative path under the Omni file root.
 */
internal class ReadAsStringBlock(
    private val service: RROmniFileService,
    private val fileName: String,
    private val path: String,
) {

    /**
     * Validates the request and returns the decoded file content.
     */
    operator fun invoke(): Result<String> {
        return runCatching {
            val safeFileName = service.validateFileName(fileName)
            val canonicalRoot = File(service.getOmniFileDir()).canonicalFile
            val safeRelDir = service.normalizePath(path, "path")
            val file =
                service.resolveCanonicalFile(
                    baseCanonical = canonicalRoot,
                    safeRelDir = safeRelDir,
                    safeFileName = safeFileName,
                )

            // A missing file or a directory at this path fails with FileNotFoundException, so
            // callers never get an empty string for it.
            if (!file.exists() || !file.isFile) {
                throw FileNotFoundException("File not found: ${file.absolutePath}")
            }
            // Loads the whole file into memory; malformed UTF-8 bytes are replaced during decoding
            // rather than raising an error.
            file.readText(Charsets.UTF_8)
        }
    }
}
