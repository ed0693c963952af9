/*
 * Adds X-Nonce, X-Sign and X-Timestamp headers to every request, then sends it. Each request gets
 * its own HMAC-SHA256 key from RRCodecApi.apiCreateMallKey, built from the millisecond timestamp
 * and a 16-character nonce. The signed text is the X-BusinessId header (or ""), then the
 * timestamp, the nonce, the digest of the sorted query string and the digest of the body.
 * buildQueryString turns query and form parameters into one canonical string. Repeated parameter
 * names keep only their last value.
 */
package com.zenreno.smart.refactor.network;

import android.text.TextUtils;

import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.internal.common.util.Base642;
import com.zenreno.internal.common.util.ClickListener2;
import com.zenreno.internal.common.util.HmacUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public final class MallProductSignInterceptor implements Interceptor {
    /**
     * Joins entries as key=value with '&', in sorted key order; a
     * null value gives "key=". Entries a=1 and b=2 in that order give "a=1&b=2", and an empty map
     * gives "".
     */
    public static String buildQueryString(HashMap queriesMap) {
        if (queriesMap.isEmpty()) {
            return "";
        } else {
            ArrayList keys = new ArrayList(queriesMap.size());
            keys.addAll((Collection) queriesMap.keySet());
            // Sorting makes the signed string independent of HashMap iteration order.
            java.util.Collections.sort(keys);
            StringBuilder output = new StringBuilder();
            int i = 0;

            for (int size = ((Collection) keys).size(); i < size; ++i) {
                String key = (String) keys.get(i);
                String value = (String) queriesMap.get(key);
                output.append(key).append("=").append(value != null ? value : "");
                if (i != keys.size() - 1) {
                    output.append("&");
                }
            }

            return output.toString();
        }
    }

    @Override
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // The caller's own Connection header is kept; "close" is added only when none is set.
        if (request.header("Connection") == null) {
            requestBuilder.header("Connection", "close");
        }


        String nonce = ClickListener2.randomString(16);
        // This one millisecond value goes into the key, the signed text and the X-Timestamp
        // header, so all three must use the same value.
        long timestamp = System.currentTimeMillis();
        byte[] hmacKey = RRCodecApi.apiCreateMallKey(timestamp, nonce, 1);
        Mac hmacSha256 = ArgumentChecks.getMac(HmacUtils.HmacAlgorithms.HMAC_SHA_256.getName(), hmacKey);

        // This build is only read for its URL, method and body; the signing headers are added
        // later to requestBuilder.
        Request finalRequest = requestBuilder.build();


        HttpUrl url = finalRequest.url();
        // URL 参数
        int size = url.querySize();
        var httpUrlQueue = new HashMap<String, String>(size);
        for (int i = 0; i < url.querySize(); i++) {
            // put overwrites earlier values, so ?a=1&a=2 is signed as a=2 only.
            httpUrlQueue.put(url.queryParameterName(i), url.queryParameterValue(i));
        }
        String queryString = buildQueryString(httpUrlQueue);
        String queryStringHash = "";
        if (!TextUtils.isEmpty(queryString)) {
            queryStringHash = ArgumentChecks.digest(queryString.getBytes());
        }

        String bodyHash = "";
        // Only POST and PUT bodies are hashed; other methods sign an empty body part.
        if ("POST".equals(finalRequest.method()) || "PUT".equals(finalRequest.method())) {

            String contentType = "";
            if (finalRequest.body() != null && finalRequest.body().contentType() != null) {
                contentType = String.valueOf(finalRequest.body().contentType());
            }
            // ignoreCase is false, so the match is case-sensitive against the media type string.
            if (kotlin.text.StringsKt.contains(contentType, "application/json", false)) {
                //json参数
                RequestBody bodyRequest = finalRequest.body();
                byte[] byteArray = null;
                if (bodyRequest != null) {
                    try {
                        Buffer buffer = new Buffer();
                        bodyRequest.writeTo(buffer);
                        byteArray = buffer.readByteArray(buffer.size());
                    } catch (IOException e) {
                        androidx.camera.core.impl.utils.AndroidLog.error("MallProductSignInterceptor", e);
                    }

                }
                if (byteArray != null) {
                    bodyHash = ArgumentChecks.digest(byteArray);
                }

            } else if (kotlin.text.StringsKt.contains(contentType, "application/x-www-form-urlencoded", false)) {
                if (finalRequest.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) finalRequest.body();
                    Map<String, String> formBodyMap = new HashMap<>(formBody.size());
                    for (int i = 0; i < formBody.size(); i++) {
                        // As with the query, a repeated form field keeps only its last value.
                        formBodyMap.put(formBody.name(i), formBody.value(i));
                    }
                    String formBodyStr = buildQueryString((HashMap) formBodyMap);
                    if (!TextUtils.isEmpty(formBodyStr)) {
                        bodyHash = ArgumentChecks.digest(formBodyStr.getBytes());
                    }
                } else {
                    // Form bodies that are not FormBody instances are logged and signed with an
                    // empty body hash.
                    androidx.camera.core.impl.utils.AndroidLog.warn("MallProductSignInterceptor", "not supported body: " + finalRequest.body());
                }
            }
        }


        // The two digests are joined with no separator; if there is no query and no body, this is
        // "".
        String endHash = queryStringHash + bodyHash;


        // X-BusinessId is read from the incoming request; when it is missing, the prefix is empty
        // rather than "null".
        String prefix = request.header("X-BusinessId");
        if (prefix == null) {
            prefix = "";
        }

        // For example, prefix "B", timestamp 1000, nonce "N" and endHash "H" give "B1000NH".
        String text = prefix + timestamp + nonce + endHash;
        byte[] inputData = text.getBytes(Charset.forName("UTF-8"));
        byte[] result = hmacSha256.doFinal(inputData);
        String requestResult = Base642.encode(result);


        // addHeader appends, so any X-Nonce, X-Sign or X-Timestamp header already on the request
        // stays next to the new one.
        requestBuilder.addHeader("X-Nonce", nonce);
        requestBuilder.addHeader("X-Sign", requestResult);
        requestBuilder.addHeader("X-Timestamp", String.valueOf(timestamp));


        Response response = chain.proceed(requestBuilder.build());

        return response;
    }
}
