/*
 * Prepares Retrofit calls before they reach the network. A request passes through unchanged unless
 * it carries a Retrofit Invocation whose method is annotated RetrofitCall. Calls built by
 * BaseRequest therefore pass through unchanged. For annotated calls, the default headers are
 * added. If the method is also annotated RequireSession, the logged-in user's token is added as
 * Authorization. Without a logged-in user or a token, the call is answered locally with an HTTP
 * 200 whose JSON body has code 2010, so callers handle it like a server-side session error.
 */
package com.zenreno.smart.sdk.network;

import com.zenreno.smart.sdk.api.RequireSession;
import com.zenreno.smart.sdk.api.RetrofitCall;

import app.container.AppContainer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import app.logging.Logger2;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Invocation;

import app.network.UserSession;

public final class TokenInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Retrofit attaches an Invocation tag naming the interface method that produced the
        // request. Requests built directly with OkHttp do not have it.
        Invocation tag = originalRequest.tag(Invocation.class);
        if (null != tag) {
            // Retrofit 请求
            Method method = tag.method();
            RetrofitCall call = method.getAnnotation(RetrofitCall.class);
            if (null != call) {
                // 注解在方法上的请求
                Request.Builder builder = originalRequest.newBuilder();
                RequireSession sessionCall =  method.getAnnotation(RequireSession.class);
                if(null != sessionCall){

                    AppContainer appContainer = AppContainer.getInstance();
                    boolean loggedIn = appContainer.isLoggedIn();
                    UserSession session = (UserSession) appContainer.session;
                    // Either condition answers locally, and the request never leaves the device.
                    if(!loggedIn || session.getUser() == null){
                        Logger2.log("OkHttp", "RockNetwork token illegal when 2: " + originalRequest.url());
                        // Status 200 is deliberate: callers parse the body and see code 2010 and
                        // "invalid token", instead of taking an HTTP-failure path.
                        Response response = new Response.Builder()
                                .request(originalRequest)
                                .protocol(Protocol.HTTP_1_1)
                                .message("")
                                .code(200)
                                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), "{\n" +
                                        "    \"code\": 2010,\n" +
                                        "    \"msg\": \"invalid token\"\n" +
                                        "}"))
                                .build();
                        return response;
                    }else {
                        String token = session.getUser().getToken();
                        if (token == null || token.isEmpty()) {
                            Logger2.log("OkHttp", "RockNetwork token illegal when 1: " + originalRequest.url());
                            Response response = new Response.Builder()
                                    .request(originalRequest)
                                    .protocol(Protocol.HTTP_1_1)
                                    .message("")
                                    .code(200)
                                    .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), "{\n" +
                                            "    \"code\": 2010,\n" +
                                            "    \"msg\": \"invalid token\"\n" +
                                            "}"))
                                    .build();

                            return response;
                        }
                        // The token is used only after it has been confirmed non-null and
                        // non-empty just above.
                        builder.addHeader("Authorization", session.getUser().getToken());
                    }
                }
                // addHeader appends, so a header the Retrofit method already set is sent twice
                // rather than replaced.
                for (Map.Entry<String, String> entry : ApiRequest.defaultHeaders().entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }

                originalRequest = builder.build();
            }
        }

        long startTime= System.nanoTime();
        Response response = chain.proceed(originalRequest);
        long endTime= System.nanoTime();
        OkHttpClient client = HttpClients.shortTimeoutClient;

        return response;
    }
}
