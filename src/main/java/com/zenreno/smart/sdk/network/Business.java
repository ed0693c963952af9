/*
 * Runs HTTP API calls with OkHttp off the main thread and hands each outcome to a ResultListener
 * on the main thread. sendRequest wraps an ApiRequest in an anonymous RequestTask whose parseData
 * uses EntryPointAccessor.parseByKey, then submits it to the shared executor. The task's run()
 * checks the session and builds headers, the URL and a query string or body, then enqueues the
 * call with itself as the OkHttp Callback. onResponse and onFailure turn every outcome into a
 * BizResponse, and deliverResponse and deliverError post the result to mainHandler. cancelAll
 * cancels calls still queued on the short-timeout client.
 */
package com.zenreno.smart.sdk.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import com.zenreno.smart.sdk.SdkUtils;

import app.logging.Logger;

import app.logging.Logger2;

import entrypoint.EntryPointAccessor;

import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.sdk.network.UploadFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Business {

    public static final Map<String, String> defaultHeaders = new HashMap<>();

    public final ExecutorService executor;
    public final Handler mainHandler;

    /**
     * One shared Business, created when the class loads.
     */
    public static final Business instance = new Business();

    public volatile boolean cancelled;

    /**
     * The executor comes from SdkUtils. The handler is bound to the main looper, so every listener
     * callback posted through it runs on the main thread.
     */
    public Business() {
        executor = SdkUtils.executor;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Both callbacks also receive the API path, so one listener can tell apart the several
     * requests it serves.
     */
    public interface ResultListener<T> {
        void onSuccess(BizResponse response, T data, String api);

        void onError(BizResponse response, String api);
    }

    /**
     * An inner class, so each task reaches the outer mainHandler. Each task is both the Runnable
     * given to the executor and the Callback given to OkHttp.
     */
    public abstract class RequestTask<T> implements Runnable, Callback {
        public final ApiRequest request;
        public final ResultListener<T> listener;

        public RequestTask(ApiRequest request, ResultListener<T> resultListener) {
            this.request = request;
            this.listener = resultListener;
        }


        /**
         * Called only for responses whose isSuccess() is true, on whatever thread calls
         * deliverResponse (the OkHttp callback thread in onResponse), before posting to the main
         * thread.
         */
        public abstract T parseData(BizResponse response);


        /**
         * With no listener nothing is posted. Otherwise onError is posted to the main thread with
         * the given response and API path.
         */
        public final void deliverError(final BizResponse response, final String api) {
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(response, api);
                    }
                });
            }
        }

        /**
         * The outcome follows the body's own isSuccess(), not the HTTP status. Parsing happens
         * before the post, so the listener gets data already parsed.
         */
        public final void deliverResponse(BizResponse response) {
            if (response.isSuccess()) {
                T data = parseData(response);
                String api = response.getApi();
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(response, data, api);
                        }
                    });
                }
            } else {
                String api = response.getApi();
                deliverError(response, api);
            }
        }


        /**
         * A transport failure becomes a BizResponse with code 400 and the exception's message. The
         * request's apiPath is used, since there is no response to read it from.
         */
        @Override
        public void onFailure(@NonNull Call call, IOException e) {
            String msg = e.getMessage();
            Logger2.e("Business", e.getClass().getName(), e);
            if (listener != null) {
                BizResponse bizResponse = BizResponse.build();
                bizResponse.setApi(request.apiPath);
                bizResponse.setCode(400);
                bizResponse.setMsg(msg);
                deliverError(bizResponse, request.apiPath);
            }
        }

        /**
         * A cancelled call delivers nothing. A 2xx body is parsed into BizResponse, and a null
         * parse is treated as a JSONException. Read or parse failures give code 1000. A non-2xx
         * status becomes the code, e.g. 404 with "response code:404 response message: Not Found".
         */
        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            if (!call.isCanceled()) {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();

                        BizResponse bizResponse = JSON.parseObject(json, BizResponse.class);
                        if (bizResponse == null) {
                            throw new JSONException("empty response body");
                        }
                        // The API path always comes from the request, replacing any value parsed
                        // from the body.
                        bizResponse.setApi(request.apiPath);
                        deliverResponse(bizResponse);
                    } catch (JSONException | IOException e) {
                        String msg = e.getMessage();
                        BizResponse bizResponse = BizResponse.build();
                        bizResponse.setCode(1000);
                        bizResponse.setMsg(msg);
                        deliverError(bizResponse, request.apiPath);
                    }
                } else {
                    String msg = "response code:" + response.code() + " response message: " + response.message();
                    BizResponse bizResponse = BizResponse.build();
                    bizResponse.setCode(response.code());
                    bizResponse.setMsg(msg);
                    deliverError(bizResponse, request.apiPath);
                }
            }
            // Runs on every path, including cancelled calls, so the response body is released.
            response.close();
        }


        /**
         * Null for tasks made with the two-argument constructor; run() then falls back to the
         * short-timeout client.
         */
        public OkHttpClient client;

        public RequestTask(ApiRequest request, ResultListener<T> listener, OkHttpClient client) {
            this.request = request;
            this.listener = listener;
            this.client = client;
        }

        @Override
        public void run() {
            // When the request needs a session but has no token, the task delivers code 2010 and
            // makes no HTTP call.
            boolean doNext = true;
            if (request.requireSession && TextUtils.isEmpty(request.token)) {
                BizResponse bizResponse = BizResponse.build();
                bizResponse.setMsg("Session is null");
                bizResponse.setCode(2010);
                deliverError(bizResponse, request.apiPath);
                Logger.warn("Business", "session invalid: " + request.apiPath);
                doNext = false;
            }

            if (doNext) {
                // The headers are copied, so adding Authorization does not change request.headers.
                // The token goes in exactly as stored.
                Map<String, String> headers = new HashMap<>(request.headers);
                if (request.requireSession && !TextUtils.isEmpty(request.token)) {
                    headers.put("Authorization", request.token);
                }
                Request.Builder builder = new Request.Builder();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                // The three parts are joined with no separator added, so they must already carry
                // their own slashes.
                String url = request.baseUrl + request.apiPrefix + request.apiPath;
                String content = "";
                // The comparison is exact and case-sensitive, so any other value, "GET" included,
                // takes the body branch.
                if ("get".equals(request.method)) {
                    // GET: non-null params are appended as a query string
                    Set<Map.Entry<String, Object>> params = request.bodyParams.entrySet();
                    if (!params.isEmpty()) {
                        StringBuilder queryBuilder = new StringBuilder("?");
                        for (Map.Entry<String, Object> entry : params) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                queryBuilder.append(Uri.encode(entry.getKey()));
                                queryBuilder.append('=');
                                queryBuilder.append(Uri.encode(entry.getValue().toString()));
                                queryBuilder.append('&');
                            }
                        }
                        // The loop leaves one trailing '&' (or only the '?' when every entry was
                        // skipped), and this removes it. For example {a=1, b=null} gives "?a=1&",
                        // then "?a=1", while {b=null} gives "?", then "". Keys and values go in as
                        // their toString() text, percent-encoded.
                        queryBuilder.deleteCharAt(queryBuilder.length() - 1);
                        content = queryBuilder.toString();
                    }
                    builder.url(url + content);
                    builder.get();
                } else {
                    builder.url(url);
                    Map<String, Object> params = request.bodyParams;
                    String contentType = request.body;
                    RequestBody body;
                    // request.body picks the encoding. Null gives a form body of non-null entries.
                    // "json" gives the params as JSON, or rawBody when there are no params, or an
                    // empty string. "multipart" gives form parts plus files. Any other value gives
                    // no body.
                    if (contentType == null) {
                        FormBody.Builder formBuilder = new FormBody.Builder();
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                formBuilder.add(entry.getKey(), entry.getValue().toString());
                            }
                        }
                        body = formBuilder.build();
                    } else if (contentType.equals("json")) {
                        MediaType type = MediaType.parse("application/json; charset=utf-8");
                        if (params.size() > 0) {
                            content = JSON.toJSONString(params);
                        } else if (!TextUtils.isEmpty(request.rawBody)) {
                            content = request.rawBody;
                        }
                        body = RequestBody.create(type, content);
                    } else if (request.body.equals("multipart")) {
                        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                        }
                        // each file is sent under a random name that keeps its extension (".jpg" if none)
                        for (Map.Entry<String, List<UploadFile>> entry : request.files.entrySet()) {
                            for (UploadFile file : entry.getValue()) {
                                // The last dot-separated part becomes the extension: "photo.png"
                                // gives ".png", "a.b.jpeg" gives ".jpeg", and "photo" has one
                                // part, so it gives ".jpg".
                                String[] parts = file.apiName.split("\\.");
                                String extension = parts.length > 1 ? "." + parts[parts.length - 1] : ".jpg";
                                multipartBuilder.addFormDataPart(entry.getKey(), UUID.randomUUID().toString() + extension,
                                        new FileRequestBody(file));
                            }
                        }
                        body = multipartBuilder.build();
                    } else {
                        body = null;
                    }
                    // With no body, post() is not called, so OkHttp's builder keeps its default
                    // GET method.
                    if (body != null) {
                        builder.post(body);
                    }
                }
                okhttp3.Request httpRequest = builder.build();
                if (client != null) {
                    client.newCall(httpRequest).enqueue(this);
                } else {
                    HttpClients.getShortTimeoutClient().newCall(httpRequest).enqueue(this);
                }

            }
        }

    }



    /**
     * Returns at once. The result reaches resultListener on the main thread, parsed from the
     * response by clazz and key1.
     */
    public <T> void sendRequest(ApiRequest request, final Class<T> clazz, final String key1, ResultListener<T> resultListener) {
        RequestTask<T> task = new RequestTask<T>(request, resultListener) {

            @Override
            public T parseData(BizResponse response) {
                return EntryPointAccessor.parseByKey(response, clazz, key1);
            }
        };
        executor.execute(task);
    }


    /**
     * Cancels only calls still waiting in the short-timeout client's dispatcher queue. Calls
     * already running, and calls on a task's own client, are not cancelled here.
     */
    public void cancelAll() {
        cancelled = true;
        OkHttpClient client = HttpClients.getShortTimeoutClient();
        List<Call> calls = client.dispatcher().queuedCalls();
        for (Call call : calls) {
            call.cancel();
        }
    }
}
