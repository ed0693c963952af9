/*
 * Passes the request on unchanged, then buffers the whole response body to inspect it, unzipping a
 * copy first when Content-Encoding is gzip. A non-2xx response is closed and turned into an
 * ApiException that carries the body text, or the status message if there is no body. For a 2xx
 * response the body is parsed as an ApiWrapperJson. A failed wrapper with code 2010 or 2011
 * invalidates the SDK session through SdkUtils. Every path that does not throw returns the
 * original response.
 */
package com.zenreno.smart.refactor.network;

import closeables.CloseableUtils;

import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapperJson;
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapperJsonKt;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException;
import com.zenreno.smart.sdk.SdkUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlinx.serialization.DeserializationStrategy;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.jetbrains.annotations.NotNull;

import serializers.SerializerUtils;

public final class ErrorCodeInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Headers headers = response.headers();
        ResponseBody body = response.body();
        long length = body.contentLength();
        BufferedSource source = body.source();
        // Asking for Long.MAX_VALUE bytes loads the entire body into the source's buffer; later
        // reads use clones, so those bytes are still there for whoever consumes the response next.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();
        String encoding = headers.get("Content-Encoding");
        if ("gzip".equalsIgnoreCase(encoding)) {
            // Only a clone is decompressed, so the body the caller reads stays gzipped; from here
            // on, `buffer` refers to the decompressed copy.
            Buffer gzippedBuffer = buffer.clone();
            GzipSource gzipSource = new GzipSource(gzippedBuffer);

            try {
                Buffer gunzippedBuffer = new Buffer();
                buffer = gunzippedBuffer;
                gunzippedBuffer.writeAll(gzipSource);
            } catch (Throwable ex) {
                // On failure the gzip source is closed with the original exception passed along,
                // and that exception is then rethrown.
                try {
                    throw ex;
                } finally {
                    CloseableUtils.closeFinally(gzipSource, ex);
                }
            }

            gzipSource.close();
        }

        MediaType mediaType = body.contentType();
        // The charset comes from the Content-Type parameter when there is one; with no media type
        // or no charset parameter, UTF-8 is used.
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : null;
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }

        String bodyString = null;
        // Only a declared length of 0 skips decoding, so a body of unknown length (-1) is still
        // read.
        if (length != 0L) {
            bodyString = buffer.clone().readString(charset);
        }

        String url = request.url().toString();
        if (!response.isSuccessful()) {
            androidx.camera.core.impl.utils.OooO0o_2.OooO("ErrorCodeInterceptor", "handleInterceptResponse HTTP status code is " + response.code());
            // An error body such as {"msg":"x"} becomes the exception message; with no body, the
            // HTTP reason phrase is used.
            String msg = bodyString == null ? response.message() : bodyString;
            // The response is closed before throwing, because the caller never receives it and
            // could not release it.
            response.close();
            throw new ApiException(ApiErrorType.API, response.code(), msg, null, 8, null);
        } else {
            if (bodyString != null) {
                JsonFormat jsonFormat = JsonFormat.INSTANCE;
                kotlinx.serialization.modules.OooO0o_2 module = jsonFormat.delegate.OooO0O0;
                ApiWrapperJson apiBase = (ApiWrapperJson) jsonFormat.decode((DeserializationStrategy) SerializerUtils.nullable(ApiWrapperJson.Companion.serializer()), bodyString);
                if (apiBase != null && !ApiWrapperJsonKt.isSuccess(apiBase)) {
                    int code = apiBase.getCode();
                    // Only 2010 and 2011 are treated as "must log in again"; every other failure
                    // code is returned to the caller untouched.
                    if (code != 2011 && code != 2010) {
                        return response;
                    } else {
                        androidx.camera.core.impl.utils.OooO0o_2.OooO("ErrorCodeInterceptor", "handleErrorCode needLogin code is " + code + " url " + url);
                        SdkUtils.invalidateSession();
                        return response;
                    }
                }
            }
            return response;
        }
    }
}
