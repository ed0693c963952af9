/*
 * Adds a Hawk-style Authorization header to each request and signs it for the logged-in user, then
 * adds app identification headers and sends the request. After the response arrives, its
 * X-TIMESTAMP header goes to TimeStampManager. The MAC is HMAC-SHA256 keyed with the user's h. It
 * covers "u:s:nonce:ts" together with digests of the path, the canonical query string and the
 * body. putParam and buildQueryString build the canonical parameter strings for both the query and
 * form bodies. The time snapshot used for ts is attached to the request as a tag.
 */
package com.zenreno.smart.refactor.network;

import android.text.TextUtils;

import app.iot.log.TimeSkewSnapshot;
import app.iot.log.TimeStampManager;
import app.user.UserManager2;

import com.zenreno.internal.common.network.exception.AuthException;
import com.zenreno.internal.common.util.AppVersionUtils;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.internal.common.util.Base642;
import com.zenreno.internal.common.util.ClickListener2;
import com.zenreno.internal.common.util.HmacUtils$HmacAlgorithms;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.bean.IotUser;
import com.zenreno.smart.sdk.network.ApiRequest;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;

import kotlin.collections.o0OOO0o_2;
import kotlin.text.o0OoOo0_2;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public final class IotAuthInterceptor implements Interceptor {
    /**
     * Repeated keys are merged into one comma-joined value: putting a=1 and then a=2 stores "1,2",
     * so repeated parameters all reach the signature.
     */
    public static void putParam(String key, String value, HashMap queriesMap) {
        if (queriesMap.containsKey(key)) {
            queriesMap.put(key, queriesMap.get(key) + "," + value);
        } else {
            queriesMap.put(key, value);
        }
    }

    /**
     * Collects the keys into a list, passes it to o0OOO0o_2.Oooo0O0, then joins key=value pairs
     * with '&' in the list's resulting order. A null value gives "key=" and an empty map gives "".
     */
    public static String buildQueryString(HashMap queriesMap) {
        if (queriesMap.isEmpty()) {
            return "";
        } else {
            ArrayList keys = new ArrayList(queriesMap.size());
            keys.addAll((Collection) queriesMap.keySet());
            o0OOO0o_2.Oooo0O0(keys);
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
        Request.Builder reqBuilder = request.newBuilder();
        // The caller's own Connection header wins; "close" is added only when none is set.
        if (request.header("Connection") == null) {
            reqBuilder.header("Connection", "close");
        }
        // The user must be logged in before any credential is read; otherwise AuthException is
        // thrown and nothing is sent.
        if (!UserManager2.getInstance().isUserLogin()) {
            throw new AuthException();
        }

        HttpUrl url = request.url();
        IotUser userInfo = UserManager2.getInstance().getRRUser();
        String h = userInfo.getH();
        String u = userInfo.getU();
        String s = userInfo.getS();
        String nonce = ClickListener2.randomString(6);
        TimeSkewSnapshot timeSnapshot = TimeStampManager.getInstance().getTimeSnapshot(url);
        // ts is the skew-adjusted request time in seconds for this URL; the same snapshot is
        // attached to the request as a tag further down.
        long ts = timeSnapshot.adjustedReqTsSec;

        HmacUtils$HmacAlgorithms algorithms = HmacUtils$HmacAlgorithms.HMAC_SHA_256;

        // Create an HMAC-SHA256 hash object
        Mac hmacSha256 = ArgumentChecks.getMac(algorithms.getName(), h.getBytes(Charset.forName("UTF-8")));

        // For example, u="u1", s="s1", nonce="abc123" and ts=100 give "u1:s1:abc123:100".
        String text1 = u + ":" + s + ":" + nonce + ":" + ts;

        String reqPath = "";
        String bodyHash = "";
        // This build is only read for its URL, method and body; the headers added later go on
        // reqBuilder, which is rebuilt when the request is sent.
        Request finalRequest = reqBuilder.build();
        // The path is "/" plus the joined path segments, and reqPath is the digest of that string.
        String mPath = "/".concat(ArgumentChecks.joinPath(finalRequest.url().pathSegments()));

        if (!TextUtils.isEmpty(mPath)) {
            reqPath = ArgumentChecks.digest(mPath.getBytes());
        }


        HttpUrl httpUrl = finalRequest.url();
        // URL 参数
        int size = httpUrl.querySize();
        var httpUrlQueue = new HashMap<String, String>(size);
        // Each query pair goes through putParam, so ?a=1&a=2 is signed as a=1,2.
        for (int i = 0; i < httpUrl.querySize(); i++) {
            putParam(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i), httpUrlQueue);
        }
        String httpUrlStr = buildQueryString(httpUrlQueue);
        String httpUrlStrHash = "";
        if (!TextUtils.isEmpty(httpUrlStr)) {
            httpUrlStrHash = ArgumentChecks.digest(httpUrlStr.getBytes());
        }

        // Only POST and PUT bodies are hashed; any other method leaves bodyHash empty.
        if ("POST".equals(finalRequest.method()) || "PUT".equals(finalRequest.method())) {


            String contentType = "";
            if (finalRequest.body() != null && finalRequest.body().contentType() != null) {
                contentType = String.valueOf(finalRequest.body().contentType());
            }
            if (o0OoOo0_2.OoooOOo(contentType, "application/json")) {
                //json参数
                RequestBody bodyRequest = finalRequest.body();
                byte[] byteArray = null;
                if (bodyRequest != null) {
                    try {
                        Buffer buffer = new Buffer();
                        // The body is copied into a fresh buffer for hashing; if writing fails,
                        // the error is logged and bodyHash stays "".
                        bodyRequest.writeTo(buffer);
                        byteArray = buffer.readByteArray(buffer.size());
                    } catch (IOException e) {
                        androidx.camera.core.impl.utils.OooO0o_2.OooOO0o("IotAuthInterceptor", e);
                    }

                }
                if (byteArray != null) {
                    bodyHash = ArgumentChecks.digest(byteArray);
                }

            } else if (o0OoOo0_2.OoooOOo(contentType, "application/x-www-form-urlencoded")) {
                // Form bodies that are not FormBody instances are logged and left unhashed.
                if (finalRequest.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) finalRequest.body();
                    Map<String, String> formBodyMap = new HashMap<>(formBody.size());
                    for (int i = 0; i < formBody.size(); i++) {
                        putParam(formBody.name(i), formBody.value(i), (HashMap) formBodyMap);
                    }
                    String formBodyStr = buildQueryString((HashMap) formBodyMap);
                    if (!TextUtils.isEmpty(formBodyStr)) {

                        bodyHash = ArgumentChecks.digest(formBodyStr.getBytes());
                    }
                } else {
                    androidx.camera.core.impl.utils.OooO0o_2.Oooo00o("IotAuthInterceptor", "not supported body: " + finalRequest.body());
                }
            }
        }
        // Empty parts keep their separators: with no query and no body this gives "P::", where P
        // is the path digest.
        String socketParam = reqPath + ":" + httpUrlStrHash + ":" + bodyHash;

        String text = androidx.camera.core.impl.OooO0o_2.OooOOo0(text1, ":", socketParam);
        byte[] inputData = text.getBytes(Charset.forName("UTF-8"));
        // The raw HMAC bytes are Base64-encoded with Base642 before going into the mac field.
        byte[] result = hmacSha256.doFinal(inputData);
        String requestResult = Base642.encode(result);

        reqBuilder.tag(TimeSkewSnapshot.class, timeSnapshot);
        // id and s are sent in clear next to the mac, so the receiver can rebuild the same signed
        // text from u, s, ts and nonce.
        reqBuilder.addHeader("Authorization", String.format("Hawk id=\"%s\", s=\"%s\", ts=\"%s\", nonce=\"%s\", mac=\"%s\"", u, s, ts, nonce, requestResult));


        reqBuilder.addHeader("X-IOTSDK-VERSION", "1.0.1");
        // Failures while reading the package name or version info are only logged, and the signed
        // request is still sent; a throw here also skips the User-Agent header.
        try {
            String pkg = RRHomeSdk.getApplication().getPackageName();
            if (!TextUtils.isEmpty(pkg)) {
                reqBuilder.addHeader("X-APP-NAME", pkg);
            }
            int versionCode = AppVersionUtils.getVersionCode(RRHomeSdk.getApplication());
            // A version code of -1 means it could not be read, and the header is left out.
            if (versionCode != -1) {
                reqBuilder.addHeader("X-APP-VERSION-CODE", String.valueOf(versionCode));
            }

            reqBuilder.header("User-Agent", ApiRequest.userAgent);

            String versionName = AppVersionUtils.getVersionName(RRHomeSdk.getApplication());
            if (!TextUtils.isEmpty(versionName)) {
                reqBuilder.addHeader("X-APP-VERSION-NAME", versionName);
            }
        } catch (Exception e) {
            androidx.camera.core.impl.utils.OooO0o_2.Oooo00O("IotAuthInterceptor", e);
        }


        // Login is checked again before X-UID is added, so a logout during signing leaves out the
        // header.
        if (UserManager2.getInstance().isUserLogin()) {
            String uid = UserManager2.getInstance().getRRUser().getU();
            if (!TextUtils.isEmpty(uid)) {
                reqBuilder.addHeader("X-UID", uid);
            }
        }


        Response response = chain.proceed(reqBuilder.build());

        // If the header is absent, null is passed to updateServerTimestamp.
        String timestampStr = response.headers().get("X-TIMESTAMP");
        TimeStampManager.getInstance().updateServerTimestamp(timestampStr);
        return response;
    }
}
