/*
 * Downloads a URL through the service, then splits the returned full path into a bridge map with
 * path and filename entries.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService

suspend fun downloadFileBlock(
    service: RROmniFileService,
    path: String,
    url: String,
    safeFileName: String?,
): Result<WritableMap> {
    val r = service.downloadFile(path, url, safeFileName)
    // A failed download is passed on with its original exception, and the map is only built on
    // success.
    if (r.isFailure) return Result.failure(r.exceptionOrNull()!!)
    return try {
        val full = r.getOrThrow()
        // Split the downloaded file's full path into its directory (with trailing slash) and file name
        val normalized = full.replace('\\', '/')
        // Example: C:\a\b.txt becomes C:/a/b.txt with idx 4, so path is C:/a/ and filename is
        // b.txt; with no slash at all, path is empty.
        val idx = normalized.lastIndexOf('/')
        val map = Arguments.createMap().apply {
            if (idx >= 0) {
                putString("path", normalized.substring(0, idx + 1))
                putString("filename", normalized.substring(idx + 1))
            } else {
                putString("path", "")
                putString("filename", normalized)
            }
        }
        Result.success(map)
    } catch (t: Throwable) {
        Result.failure(t)
    }
}
