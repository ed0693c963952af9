package com.zenreno.smart.refactor.debug

import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a debug plugin package.
 */
object PluginCommonNetworkManager {
    private val client by lazy { OkHttpClient() }

    /** Writes the body of [url] to [target] (its folder is created) and returns that file. */
    fun getRemoteFile(url: String, target: File): Result<File> = runCatching {
        target.parentFile?.mkdirs()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "download failed: HTTP ${response.code}" }
            val body = response.body ?: error("download failed: empty body")
            target.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
        }
        target
    }
}
