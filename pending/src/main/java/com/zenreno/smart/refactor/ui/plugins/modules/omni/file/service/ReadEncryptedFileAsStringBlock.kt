package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import java.io.File
import java.io.FileNotFoundException

/**
 * Reads an encrypted file from the Omni file root and decrypts it to text.
 *
 * @param service Parent service that owns the storage root and crypto helper.
 * @param fileName Encrypted file name.
 * @param path Relative path under the Omni file root.
 */
internal class ReadEncryptedFileAsStringBlock(
    private val service: RROmniFileService,
    private val fileName: String,
    private val path: String,
) {

    /**
     * Validates the request, loads the encrypted bytes, and returns the decrypted string.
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

            // Missing files and directories fail before any key lookup.
            if (!file.exists() || !file.isFile) {
                throw FileNotFoundException("Encrypted file not found: ${file.absolutePath}")
            }
            val payload = file.readBytes()
            val alias = "rr_omni_file_master"
            service.crypto.validateAlias(alias)
            // Uses the same alias under which WriteEncryptedFileBlock encrypts; if the two aliases
            // differ, stored files cannot be decrypted.
            val key = service.crypto.getKey(alias)
            service.crypto.decrypt(alias = alias, key = key, payload = payload)
        }
    }
}
