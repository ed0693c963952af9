/*
 * OkHttp interceptor with three modes set by kind, each reading the UserRepository on every call.
 * Kind 0 attaches the default API headers plus the token as Authorization, or short-circuits with
 * a local response when the token is empty. Kind 1 moves the request onto the user's IoT URL, and
 * other kinds move it onto the user's server URL. Both rewrites keep the request's path and query
 * and take protocol, host and port from the repository value.
 */
package app.net;

import com.zenreno.smart.refactor.data.repo.user.UserRepository;
import com.zenreno.smart.sdk.network.ApiRequest;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;


import app.logging.Logger2;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SessionInterceptor implements Interceptor {
    public final int kind;
    public final UserRepository userRepository;

    public SessionInterceptor(UserRepository userSession, int kind) {
        this.kind = kind;
        this.userRepository = userSession;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (kind) {
            case 0:
                UserRepository userSession = userRepository;
                chain.getClass();
                Request request = chain.request();
                // getToken must not return null, because its length is read here; an empty string
                // takes the local-response branch.
                String token = userSession.getToken();
                Response next;
                if (token.length() > 0) {
                    Request.Builder newBuilder = request.newBuilder();
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) ApiRequest.defaultHeaders()).entrySet()) {
                        String str = (String) entry.getKey();
                        String str2 = (String) entry.getValue();
                        if (str != null && str2 != null) {
                            newBuilder.addHeader(str, str2);
                        }
                    }
                    // The token is sent as given, with no scheme prefix, after all default
                    // headers.
                    next = chain.proceed(newBuilder.addHeader("Authorization", token).build());
                } else {
                    // No token: answer locally with an invalid-token body instead of calling the server.
                    Logger2.log("OkHttpInterceptorModule", "AuthInterceptor token illegal when " + chain.request().url());
                    // Callers receive HTTP 200 with an empty message, so they must read the code
                    // field in the JSON body to detect the missing token.
                    next = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).message("").code(200).body(ResponseBody.Companion.create("{\n    \"code\": 2010,\n    \"msg\": \"invalid token\"\n}", MediaType.Companion.get("application/json; charset=utf-8"))).build();
                }
                return next;
            case 1:
                UserRepository userSession2 = userRepository;
                chain.getClass();
                URL url;
                Request request2 = chain.request();
                try {
                    // Any failure here, including a null or malformed iotUrl, logs a line and
                    // throws an IOException carrying the cause without calling proceed.
                    url = new URL(userSession2.getIotUrl());
                } catch (Exception e) {
                    Logger2.log("user iotUrl is null");
                    throw new IOException("user iotUrl is null", e);
                }
                URL url2 = request2.url().url();
                // With an IoT URL that has an explicit port, the request's host and port are
                // replaced by that URL's host and port. The request's path and query string stay
                // unchanged.
                URL url3 = new URL(url.getProtocol(), url.getHost(), url.getPort(), url2.getFile());
                return chain.proceed(request2.newBuilder().url(url3).build());
            default:
                UserRepository userSession3 = userRepository;
                chain.getClass();
                Request request3 = chain.request();
                String serverUrl;
                try {
                    // Only a failure thrown by getServerUrl itself is logged and wrapped. A
                    // malformed returned string makes new URL below throw MalformedURLException,
                    // an IOException, without any log line.
                    serverUrl = userSession3.getServerUrl();
                } catch (Exception e2) {
                    Logger2.log("user url is null");
                    throw new IOException("user url is null", e2);
                }
                URL url4 = new URL(serverUrl);
                URL url5 = request3.url().url();
                URL url6 = new URL(url4.getProtocol(), url4.getHost(), url4.getPort(), url5.getFile());
                return chain.proceed(request3.newBuilder().url(url6).build());
        }
    }
}
