/*
 * Runs Base642 decoding and gzip inflation on the injected dispatcher; each returns a Result that
 * fails on any thrown exception or on empty output.
 */
package com.zenreno.smart.refactor.data.repo.region

import com.zenreno.internal.common.util.Base642
import kotlinx.coroutines.CoroutineDispatcher as CoroutineScopeHolder
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.withContext

class ParseTool(
    private val dispatcher : CoroutineScopeHolder
) {
    suspend fun base64Decode(raw: String) = withContext(dispatcher) {
        runCatching {
            Base642.decode(raw)
        }.mapCatching { bytes ->
            if (bytes.isEmpty()) throw ParseError()
            bytes
        }
    }

    suspend fun gzipUnzip(bs: ByteArray) = withContext(dispatcher) {
        runCatching {
            val output = ByteArrayOutputStream(2048)
            // use closes the stream even when reading throws; the buffer sizes only tune copying.
            GZIPInputStream(bs.inputStream(), 10240).use {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = it.read(buffer)
                    // -1 ends the loop; corrupt or truncated input throws instead, giving a failed
                    // Result.
                    if (read == -1) break
                    output.write(buffer, 0, read)
                }
                output.toByteArray()
            }
        }.mapCatching { content ->
            if (content.isEmpty()) throw ParseError()
            content
        }
    }
}
