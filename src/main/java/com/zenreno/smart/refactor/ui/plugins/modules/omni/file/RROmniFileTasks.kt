@file:JvmName("RROmniFileTasks")

package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The coroutine bodies RROmniFileModuleImpl starts: each task calls the file service and hands its
// Result to launchWithPromise, which settles the promise.

/** Starts [block] on a scope of its own; the outcome settles [promise]. */
fun launchTask(promise: Promise?, block: suspend () -> Result<Any?>) {
    CoroutineScope(Dispatchers.Default).launch { launchWithPromise(promise, block) }
}

fun getFileFullPathTask(module: RROmniFileModuleImpl, path: String, fileName: String): suspend () -> Result<Any?> =
    { module.service.getFileFullPath(path, fileName) }

/** Resolves true once the file is gone (a missing file counts as deleted). */
fun deleteFileTask(module: RROmniFileModuleImpl, path: String, fileName: String): suspend () -> Result<Any?> =
    { module.service.deleteFile(path, fileName).map { true } }

/** Resolves the entry names of the directory as an array, in the service's order. */
fun readDirectoryTask(module: RROmniFileModuleImpl, path: String?): suspend () -> Result<Any?> = {
    module.service.readDirectory(path.orEmpty()).map { names ->
        Arguments.createArray().apply { names.forEach { pushString(it) } }
    }
}

fun readAsStringTask(module: RROmniFileModuleImpl, path: String, fileName: String): suspend () -> Result<Any?> =
    { module.service.readAsString(path, fileName) }

fun writeFileTask(module: RROmniFileModuleImpl, path: String, fileName: String, content: String): suspend () -> Result<Any?> =
    { module.service.writeFile(path, fileName, content).map { null } }

fun writeEncryptedFileTask(module: RROmniFileModuleImpl, path: String, fileName: String, content: String): suspend () -> Result<Any?> =
    { module.service.writeEncryptedFile(path, fileName, content).map { null } }

fun readEncryptedFileAsStringTask(module: RROmniFileModuleImpl, path: String, fileName: String): suspend () -> Result<Any?> =
    { module.service.readEncryptedFileAsString(path, fileName) }

/**
 * Downloads [url] to [fileName] under [path] and resolves a map of the saved file's directory
 * ("path", with a trailing slash) and name ("filename").
 */
fun downloadFileTask(module: RROmniFileModuleImpl, path: String, url: String, fileName: String): suspend () -> Result<Any?> = {
    module.service.downloadFile(path, fileName, url)
        .mapCatching { module.service.getFileFullPath(path, fileName).getOrThrow() }
        .map { full ->
            val normalized = full.replace('\\', '/')
            val idx = normalized.lastIndexOf('/')
            Arguments.createMap().apply {
                putString("path", if (idx >= 0) normalized.substring(0, idx + 1) else "")
                putString("filename", normalized.substring(idx + 1))
            }
        }
}
