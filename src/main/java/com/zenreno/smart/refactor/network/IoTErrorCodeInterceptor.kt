/*
 * OkHttp interceptor that returns successful responses untouched and turns every unsuccessful one
 * into a thrown IoTApiException. It buffers the whole body, gunzips a copy when the response is
 * gzip-encoded, and decodes it with the declared charset. The text is parsed as an IoTApiError,
 * and handleErrorCode may report an auth failure and force re-login before the exception is
 * thrown.
 */
package com.zenreno.smart.refactor.network

import androidx.camera.core.impl.utils.AndroidLog
import com.google.gson.Gson
import com.zenreno.internal.common.network.retrofit.IoTApiError
import com.zenreno.internal.common.network.retrofit.IoTApiErrorType
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.RRHomeSdk
import app.iot.log.AuthErrorReporter
import app.iot.log.TimeSkewSnapshot
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import java.io.IOException
import java.nio.charset.StandardCharsets

class IoTErrorCodeInterceptor : Interceptor {

    companion object {
        private const val TAG = "IoTErrorCodeInterceptor"

        /**
         * Acts only on code auth.err with one of the two listed messages, reporting it and calling
         * RRHomeSdk.needLogin(). A synthesized error carries the numeric HTTP status as its code,
         * so it never matches.
         */
        fun handleErrorCode(
            error: IoTApiError,
            request: Request,
            response: Response,
        ) {
            if (error.code == "auth.err" && error.msg in setOf(
                    "auth.err.no.auth.info",
                    "auth.err.invalid.token",
                )
            ) {
                AuthErrorReporter.reportAuthError(
                    "IOT_OKHTTP_AUTH_ERR",
                    request.url.encodedPath,
                    request.url.host,
                    request.header("Authorization"),
                    request.tag(TimeSkewSnapshot::class.java),
                    response.header("X-TIMESTAMP"),
                    response.header("Date"),
                    response.code,
                    error.code,
                    error.msg,
                )
                AndroidLog.error(TAG, "handleErrorCode needLogin code is ${error.code} url ${request.url}")
                RRHomeSdk.needLogin()
            }
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)


        val headers = response.headers
        val body = response.body!!

        // A declared length of 0 skips reading, while an unknown length of -1 still reads the
        // buffered text.
        val contentLength = body.contentLength()
        val source = body.source()
        // Loads the whole body into the source's buffer without consuming it, so the returned
        // response can still be read.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        var buffer = source.buffer

        // 解压 body
        if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)
        ) {
            // Decompresses a clone, so the buffer backing the response body stays compressed and
            // unread.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }

        //获取 content-type
        val contentType = body.contentType()
        val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

        // 获取 content ，需要复制一下，避免源被耗尽
        val content = if (contentLength != 0L) {
            buffer.clone().readString(charset)
        } else {
            null
        }
        return if (response.isSuccessful) {
            response
        } else {
            AndroidLog.error(TAG, "handleInterceptResponse HTTP status code: ${response.code}")
            val code = response.code
            val error = content?.let {
                try {
                    // Malformed JSON gives null, which leads to the UNKNOWN branch.
                    Gson().fromJson(it, IoTApiError::class.java) as IoTApiError?
                } catch (e: Exception) {
                    null
                }
            }
            val message = try {
                if (content != null) {
                    AndroidLog.error(TAG, "handleInterceptResponse code $code body: $content")
                }
                content ?: response.message
            } catch (e: IOException) {
                response.message
            }
            // handleErrorCode reads only the status code and headers afterwards, not the closed
            // body.
            response.close()
            // A parsed error keeps the server's code; otherwise the status is used, so 503 becomes
            // code "503" of type UNKNOWN.
            if (error != null) {
                handleErrorCode(error, request, response)
                throw IoTApiException(IoTApiErrorType.API, error.code, message)
            } else {
                handleErrorCode(IoTApiError(code.toString(), message), request, response)
                throw IoTApiException(IoTApiErrorType.UNKNOWN, code.toString(), message)
            }

        }
    }

}
