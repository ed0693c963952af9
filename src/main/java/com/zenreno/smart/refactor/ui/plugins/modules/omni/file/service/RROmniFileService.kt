/*
 * Reads, writes, deletes, lists and downloads files confined to an app-private "rr_omni_file"
 * directory. Each public suspend method runs on the injected dispatcher inside runCatching, so any
 * exception comes back as a failed Result instead of being thrown. Each one rebuilds the root from
 * getOmniFileDir, cleans the relative path with normalizePath and the name with validateFileName,
 * and resolves them through resolveCanonicalFile or resolveSafeFile, which reject anything that
 * lands outside the root. The encrypted variants route text through the SecureKeyStore instance on
 * its way to and from disk.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import android.content.Context
import app.crypto3.SecureKeyStore
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RROmniFileService(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * One SecureKeyStore is built per service instance and shared by both encrypted read and
     * write.
     */
    private val crypto = SecureKeyStore(context)

    fun getOmniFileDir(): String {
        val directory = File(context.filesDir, "rr_omni_file")
        // mkdirs returns false when the directory already exists, so the isDirectory check
        // separates "already there" from a real failure.
        if (!directory.mkdirs() && !directory.isDirectory) {
            error("Failed to create directory: ${directory.absolutePath}")
        }
        return directory.absolutePath
    }

    suspend fun readAsString(path: String, fileName: String): Result<String> {
        return withContext(dispatcher) {
            runCatching {
                val root = File(getOmniFileDir())
                // Example: path "a\\b/" and fileName " x.txt " become "a/b" and "x.txt", giving
                // <root>/a/b/x.txt.
                resolveCanonicalFile(root, normalizePath(path, "path"), validateFileName(fileName)).readText()
            }
        }
    }

    suspend fun downloadFile(path: String, fileName: String, url: String): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                val root = File(getOmniFileDir())
                val target = resolveCanonicalFile(root, normalizePath(path, "path"), validateFileName(fileName))
                target.parentFile?.mkdirs()
                val source = URL(url)
                // The scheme is checked before openStream, so no connection is opened for other
                // protocols such as file or ftp.
                require(source.protocol == "http" || source.protocol == "https") { "url scheme is not supported" }
                // Both streams are closed by use even if the copy fails, and outputStream
                // truncates any existing target.
                source.openStream().use { input ->
                    target.outputStream().use { output -> input.copyTo(output) }
                }
                Unit
            }
        }
    }

    suspend fun deleteFile(path: String, fileName: String): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                val root = File(getOmniFileDir())
                val target = resolveCanonicalFile(root, normalizePath(path, "path"), validateFileName(fileName))
                // A missing file is not an error, so deleting an absent file returns success.
                if (target.exists() && !target.delete()) {
                    error("Failed to delete file: ${target.absolutePath}")
                }
                Unit
            }
        }
    }

    suspend fun getFileFullPath(path: String, fileName: String): Result<String> {
        return withContext(dispatcher) {
            runCatching {
                val root = File(getOmniFileDir())
                resolveCanonicalFile(root, normalizePath(path, "path"), validateFileName(fileName)).absolutePath
            }
        }
    }

    suspend fun readDirectory(path: String): Result<List<String>> {
        return withContext(dispatcher) {
            runCatching {
                val root = File(getOmniFileDir())
                val directory = resolveSafeFile(root, normalizePath(path, "path"))
                // list returns null when the target is not a directory or cannot be read, which
                // becomes an empty list. Entries are bare names and include subdirectories.
                directory.list()?.toList() ?: emptyList()
            }
        }
    }

    suspend fun readEncryptedFileAsString(path: String, fileName: String): Result<String> {
        return withContext(dispatcher) {
            runCatching {
                val root = File(getOmniFileDir())
                val target = resolveCanonicalFile(root, normalizePath(path, "path"), validateFileName(fileName))
                crypto.decrypt(target.readText())
            }
        }
    }

    suspend fun writeFile(path: String, fileName: String, content: String): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                val root = File(getOmniFileDir())
                val target = resolveCanonicalFile(root, normalizePath(path, "path"), validateFileName(fileName))
                target.parentFile?.mkdirs()
                target.writeText(content)
            }
        }
    }

    suspend fun writeEncryptedFile(path: String, fileName: String, content: String): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                val root = File(getOmniFileDir())
                val target = resolveCanonicalFile(root, normalizePath(path, "path"), validateFileName(fileName))
                target.parentFile?.mkdirs()
                target.writeText(crypto.encrypt(content))
            }
        }
    }

    private fun resolveCanonicalFile(root: File, path: String, fileName: String): File {
        val safeDir = resolveSafeFile(root, path)
        val targetFile = File(safeDir, fileName)
        // Canonicalizing the final file follows a symbolic link in the name itself, so the second
        // root check covers what resolveSafeFile could not see.
        return targetFile.canonicalFile.also {
            ensureWithinRoot(root, it)
        }
    }

    private fun validateFileName(fileName: String): String {
        val trimmed = fileName.trim()
        if (trimmed.isBlank()) {
            throw IllegalArgumentException("fileName is blank")
        }
        // Separators are rejected so the name cannot add directory levels of its own.
        if (trimmed == "." || trimmed == ".." || trimmed.contains('/') || trimmed.contains('\\')) {
            throw IllegalArgumentException("fileName is invalid")
        }
        return trimmed
    }

    // Converts to '/' separators and rejects empty, "." and ".." segments.
    private fun normalizePath(path: String, label: String): String {
        // Example: " /a//b/ " trims to "a//b", and the empty middle segment makes the check below
        // throw.
        val normalized = path.replace('\\', '/').trim().trim('/')
        if (normalized.isBlank()) {
            return ""
        }
        val segments = normalized.split('/')
        if (segments.any { it.isBlank() || it == "." || it == ".." }) {
            throw IllegalArgumentException("$label is invalid")
        }
        return segments.joinToString("/")
    }

    // Rejects targets that resolve outside the root directory.
    private fun ensureWithinRoot(root: File, target: File) {
        val rootPath = root.canonicalPath
        val targetPath = target.canonicalPath
        if (targetPath == rootPath) {
            return
        }
        // The separator is appended so a sibling such as ".../rr_omni_file2" is not accepted as
        // lying inside ".../rr_omni_file".
        if (!targetPath.startsWith(rootPath + File.separator)) {
            throw IllegalArgumentException("path escapes root directory")
        }
    }

    private fun resolveSafeFile(root: File, relativePath: String): File {
        // A blank path means the root itself, which ensureWithinRoot accepts as equal to the root.
        val candidate = if (relativePath.isBlank()) root else File(root, relativePath)
        val canonical = candidate.canonicalFile
        ensureWithinRoot(root, canonical)
        return canonical
    }
}
