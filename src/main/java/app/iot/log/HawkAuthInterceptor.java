/*
 * Decorates every outgoing OkHttp request with connection, app identity and user headers, and for
 * Retrofit methods carrying RequireAuth it also adds a Hawk-style Authorization header. The
 * signature is an HMAC-SHA256 over the user's uid, secret, a 6-character nonce and a
 * server-adjusted timestamp from TimeStampManager. Hashes of the path, the sorted query and, for
 * POST or PUT, the JSON or form body follow it. putParam and buildSortedQuery turn query or form
 * parameters into the sorted text that gets hashed. After the call returns, the X-TIMESTAMP
 * response header goes back to TimeStampManager so later signatures use a fresh clock offset.
 */
package app.iot.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.common.network.api.RequireAuth;
import com.zenreno.internal.common.network.exception.AuthException;
import com.zenreno.internal.common.util.AppInfo;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.internal.common.util.Base642;
import com.zenreno.internal.common.util.ClickListener2;
import com.zenreno.internal.common.util.HmacUtils;
import com.zenreno.internal.common.util.SecurityUtils;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.bean.IotUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Mac;

import app.user.UserManager2;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Invocation;

public final class HawkAuthInterceptor implements Interceptor {
    /**
     * Tag for every log line this interceptor writes; it equals the simple class name.
     */
    public final String logTag = HawkAuthInterceptor.class.getSimpleName();

    /**
     * Repeated names collapse into one entry in arrival order: adding a=1 and then a=3 leaves a
     * mapped to "1,3".
     */
    public static void putParam(String key, String value, HashMap<String, String> map) {
        // 同名key，value拼接
        if (map.containsKey(key)) {
            String values = map.get(key);
            values = values + "," + value;
            map.put(key, values);
        } else {
            map.put(key, value);
        }
    }

    /**
     * Builds key=value pairs joined by '&', with keys in natural String order, which puts
     * uppercase before lowercase; {b=2, a=1,3} gives "a=1,3&b=2". An empty map gives an empty
     * string, and a null value gives "key=".
     */
    public static String buildSortedQuery(HashMap<String, String> map) {
        String query = "";
        if (map.size() == 0) {
            return query;
        }
        ArrayList<String> keys = new ArrayList<>(map.size());
        keys.addAll(map.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = map.get(key);
            builder.append(key).append("=");
            if (value == null) {
                value = "";
            }
            builder.append(value);
            if (i != keys.size() - 1) {
                builder.append("&");
            }
        }
        query = builder.toString();
        return query;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

        // original request
        final Request originalRequest = chain.request();

        final Request.Builder updateRequestBuilder = originalRequest.newBuilder();

        // Forces a closing connection only when the caller has not set a Connection header itself.
        if (originalRequest.header("Connection") == null) {
            updateRequestBuilder.header("Connection", "close");
        }

        // Retrofit attaches an Invocation tag naming the interface method; plain OkHttp requests
        // have none and skip signing entirely.
        final Invocation invocation = originalRequest.tag(Invocation.class);

        if (invocation != null) {
            final RequireAuth annotation = invocation.method().getAnnotation(RequireAuth.class);
            if (annotation != null) {
                // Signing needs the stored user credentials, so a missing login fails the call
                // here before any network traffic.
                if (!UserManager2.getInstance().isUserLogin()) {
                    throw new AuthException();
                }

                final HttpUrl url = originalRequest.url();
                final IotUser iotUser = UserManager2.getInstance().getRRUser();

                final String hawkId = iotUser.getH();
                final String uid = iotUser.getU();
                final String secret = iotUser.getS();
                final String nonce = ClickListener2.randomString(6);
                // May block on a one-time network request to the same host while no server offset
                // is known; ts is then the local clock minus that offset, or the plain local clock
                // if the lookup failed.
                final TimeSkewSnapshot timeSnapshot = TimeStampManager.getInstance()
                        .getTimeSnapshot(url);
                final long ts = timeSnapshot.adjustedReqTsSec;

                // The HMAC key is the bytes of the user's Hawk id in the platform default charset,
                // like every getBytes() call in this method.
                final Mac hmac = SecurityUtils.createMac(HmacUtils.HmacAlgorithms.HMAC_SHA_256.getName(),
                        hawkId.getBytes());

                // The rest of the signed text is appended to the builder returned by
                // OooOO0O_2.OooOo0O for the uid:secret:nonce:ts string and ':'.
                final StringBuilder sign = OooOO0O_2.OooOo0O(
                        uid + ":" + secret + ":" + nonce + ":" + ts, ":");

                // Built here so that path and query are read from the request as it will be sent;
                // the builder keeps collecting headers afterwards.
                final Request originRequest = updateRequestBuilder.build();
                final List<String> pathSegments = originRequest.url().pathSegments();
                final String joinPath = TextUtils.join("/", pathSegments);
                // The leading slash is added back, so a URL ending in /v1/home hashes "/v1/home"
                // and a root URL hashes "/".
                final String standardPath = "/" + joinPath;

                String md5Path = "";
                if (!TextUtils.isEmpty(standardPath)) {
                    md5Path = ArgumentChecks.hashHex(standardPath.getBytes());
                }

                final HttpUrl httpUrl = originRequest.url();
                // OkHttp returns decoded query names and values, so the hash covers decoded text,
                // not the percent-encoded form on the wire.
                final HashMap<String, String> map = new HashMap<>(httpUrl.querySize());
                for (int i = 0; i < httpUrl.querySize(); i++) {
                    final String name = httpUrl.queryParameterName(i);
                    final String value = httpUrl.queryParameterValue(i);
                    putParam(name, value, map);
                }
                // An empty query leaves its hash empty, so a GET on /v1/home with no query appends
                // pathHash followed by "::".
                final String query = buildSortedQuery(map);
                String md5Query = "";
                if (!TextUtils.isEmpty(query)) {
                    md5Query = ArgumentChecks.hashHex(query.getBytes());
                }

                final StringBuilder urlParam = new StringBuilder();
                urlParam.append(md5Path).append(":").append(md5Query).append(":");

                String md5Data = "";

                // Only POST and PUT bodies enter the signature; other methods leave the body hash
                // empty.
                if ("POST".equals(originRequest.method()) ||
                        "PUT".equals(originRequest.method())) {
                    final String contentType;

                    if (originRequest.body() == null ||
                            originRequest.body().contentType() == null) {
                        contentType = "";
                    } else {
                        contentType = originRequest.body().contentType().toString();
                    }

                    // Matched by substring, so "application/json; charset=utf-8" also counts as
                    // JSON.
                    if (contentType.contains("application/json")) {
                        final RequestBody requestBody = originRequest.body();
                        byte[] array = null;

                        if (requestBody != null) {
                            try {
                                // The whole body is written into a memory buffer and hashed as raw
                                // bytes; if writing fails, the error is logged and the body hash
                                // stays empty rather than failing the call.
                                final Buffer buffer = new Buffer();
                                requestBody.writeTo(buffer);
                                array = buffer.readByteArray(buffer.size());
                            } catch (IOException e) {
                                AndroidLog.error(logTag, e);
                            }
                        }

                        if (array != null) {
                            md5Data = ArgumentChecks.hashHex(array);
                        }
                    } else if (contentType.contains("application/x-www-form-urlencoded")) {
                        // Form parameters are sorted and joined the same way as the query, which
                        // needs a FormBody instance; any other body with this content type is
                        // logged and adds no hash.
                        if (originRequest.body() instanceof FormBody) {
                            final FormBody formBody = (FormBody) originRequest.body();
                            final HashMap<String, String> mapForm = new HashMap<>(formBody.size());
                            for (int i = 0; i < formBody.size(); i++) {
                                final String name = formBody.name(i);
                                final String value = formBody.value(i);
                                putParam(name, value, mapForm);
                            }
                            final String strForm = buildSortedQuery(mapForm);
                            if (!TextUtils.isEmpty(strForm)) {
                                md5Data = ArgumentChecks.hashHex(strForm.getBytes());
                            }
                        } else {
                            AndroidLog.warn(logTag,
                                    "not supported body: " + originRequest.body());
                        }
                    }
                }

                // Appends pathHash:queryHash:bodyHash after the credentials part to complete the
                // signed text.
                sign.append(urlParam.append(md5Data).toString());
                // The MAC bytes are encoded with Base642.encode before going into the header.
                final String macStr = Base642.encode(
                        hmac.doFinal(sign.toString().getBytes()));

                // The snapshot used for ts travels with the request as a tag, so later code can
                // read which clock values were signed.
                updateRequestBuilder.tag(TimeSkewSnapshot.class, timeSnapshot);
                // addHeader appends, so an Authorization header already on the request is kept
                // alongside this one.
                updateRequestBuilder.addHeader("Authorization", "Hawk id=" + "\""
                        + uid + "\", s=" + "\""
                        + secret + "\", ts=\""
                        + ts + "\", nonce=\""
                        + nonce + "\", mac=\""
                        + macStr + "\"");

            }
        }

        // android native
        try {
            // All app identity headers sit in one try block: a failure while reading package or
            // version info is logged, stops the remaining headers in this block, and does not fail
            // the request.
            updateRequestBuilder.addHeader("X-IOTSDK-VERSION", "1.0.1");

            final String packageName = RRHomeSdk.getApplication().getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                updateRequestBuilder.addHeader("X-APP-NAME", packageName);
            }

            final int versionCode = AppInfo.getVersionCode(
                    RRHomeSdk.getApplication());

            // A version code of -1 from AppInfo.getVersionCode is treated as unknown, and the
            // header is left out.
            if (versionCode != -1) {
                updateRequestBuilder.addHeader("X-APP-VERSION-CODE", String.valueOf(versionCode));
            }

            // header() replaces any earlier User-Agent, while the other headers here use addHeader
            // and append.
            updateRequestBuilder.header("User-Agent",
                    "UA=RRSDKAndroid/1.0.1");

            final String versionName = AppInfo.getVersionName(RRHomeSdk.getApplication());
            if (!TextUtils.isEmpty(versionName)) {
                updateRequestBuilder.addHeader("X-APP-VERSION-NAME", versionName);
            }
        } catch (Exception e) {
            AndroidLog.warn(logTag, e);
        }

        // X-UID
        if (UserManager2.getInstance().isUserLogin()) {
            final IotUser iotUser = UserManager2.getInstance().getRRUser();
            final String uid = iotUser.getU();
            if (!TextUtils.isEmpty(uid)) {
                updateRequestBuilder.addHeader("X-UID", uid);
            }
        }
        // Request customization: add request headers
        final Request updateRequest = updateRequestBuilder.build();
        final Response originResponse = chain.proceed(updateRequest);

        // original response
        final Headers headers = originResponse.headers();
        // If X-TIMESTAMP is missing, TimeStampManager only logs a warning and keeps the previous
        // offset.
        final String timestamp = headers.get("X-TIMESTAMP");

        // Every response refreshes the shared offset, so the latest server clock wins.
        TimeStampManager.getInstance().updateServerTimestamp(timestamp);

        return originResponse;
    }
}
