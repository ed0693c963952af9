package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import java.io.File

/**
 * Encrypts text and writes it to the Omni file root.
 *
 * @param service Parent service that owns the storage root and crypto helper.
 * @param fileName Target file name.
 * @param path Relative path under the Omni file root.
 * @param content Plain text content to encrypt.
 */
internal class WriteEncryptedFileBlock(
    private val service: RROmniFileService,
    private val fileName: String,
    private val path: String,
    private val content: String,
) {

    /**
     * Validates the request, creates the parent directory when needed, and writes the encrypted
     * payload to disk.
     *
     * @return The logical Omni file location that was written.
     */
    operator fun invoke(): Result<String> {
        return runCatching {
            val safeFileName = service.validateFileName(fileName)
            val canonicalRoot = File(service.getOmniFileDir()).canonicalFile
            val safeRelDir = service.normalizePath(path, "path")
            val target =
                service.resolveCanonicalFile(
                    baseCanonical = canonicalRoot,
                    safeRelDir = safeRelDir,
                    safeFileName = safeFileName,
                )
            // Creates the parent of the resolved file, so the directory matches where
            // resolveCanonicalFile placed it; a failed mkdirs aborts before encrypting.
            target.parentFile?.let { parentDir ->
                if (!parentDir.exists()) {
                    val ok = parentDir.mkdirs()
                    check(ok) { "Failed to create directory: ${parentDir.absolutePath}" }
                }
            }
            // Must stay identical to the alias in ReadEncryptedFileAsStringBlock, or files written
            // here become unreadable there.
            val alias = "rr_omni_file_master"
            service.crypto.validateAlias(alias)
            val key = service.crypto.getOrCreateKey(alias)
            val data = service.crypto.encrypt(alias = alias, key = key, plainText = content)
            // Replaces any existing file. The returned location joins the raw path, not
            // safeRelDir, with the validated name, e.g. path "logs" and name "a.bin" give
            // "logs/a.bin".
            target.writeBytes(data)
            "$path/$safeFileName"
        }
    }
}
