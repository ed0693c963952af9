/*
 * Runs one ApiRequest through OkHttp and delivers the outcome to a ResultListener on the hub's
 * main handler. run() checks the session, copies the headers, then builds the URL and the body
 * from method and body. It then enqueues the call on the shared short-timeout client, with this
 * object as the callback. onResponse and onFailure turn whatever comes back into a BizResponse.
 * dispatch then runs the subclass's parseResponse on successful data and posts either onSuccess or
 * an error. Error codes used here: 2010 for a missing token, 400 for I/O failure, 1000 for an
 * unreadable body, and the HTTP status for non-2xx replies.
 */
package com.zenreno.smart.sdk.network;

import app.executor.DispatchRunnable;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<T> implements Runnable, Callback {

    /**
     * Supplies mainHandler, the handler every result and error is posted to.
     */
    public final NetworkManager hub;
    public final ApiRequest request;
    public final Business.ResultListener<T> listener;

    public BaseRequest(NetworkManager hub, ApiRequest request, Business.ResultListener<T> listener) {
        this.hub = hub;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Called on the OkHttp callback thread before anything is posted, and only for data that
     * reports success. It may return null.
     */
    @Nullable
    public abstract T parseResponse(BizResponse data);

    /**
     * Delivery happens on the main handler's thread, through a DispatchRunnable that carries this
     * request, the error and the api path.
     */
    public final void postError(@NonNull BizResponse error, String api) {
        this.hub.mainHandler.post(new DispatchRunnable(this, 18, error, api));
    }

    public final void dispatch(@NonNull BizResponse data) {
        if (data.isSuccess()) {
            // Parsing runs on the current thread. Only the listener call is posted, so
            // parseResponse must not touch main-thread-only state.
            T result = parseResponse(data);
            String api = data.getApi();
            this.hub.mainHandler.post(() -> this.listener.onSuccess(data, result, api));
        }else {
            // A well-formed reply whose isSuccess is false goes to the same error route as a
            // transport failure.
            postError(data , data.getApi());
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // No HTTP response exists on this path, so code 400 is assigned and the exception message
        // becomes msg.
        String errorMessage = e.getMessage();
        Logger2.logException("Business", e.getClass().getName(), e);

        BizResponse ERROR = BizResponse.build();
        String api = this.request.apiPath;
        ERROR.setApi(api);
        ERROR.setCode(400);
        ERROR.setMsg(errorMessage);
        postError(ERROR,api);
    }

    @Override
    public final void onResponse(Call call, @NonNull Response response) {
       String api =  this.request.apiPath;
        // A cancelled call posts nothing at all, so the listener never hears back. The response is
        // still closed below.
        if (!call.isCanceled()) {
            if (response.isSuccessful()) {
                String json = null;
                try {
                    // The body can be read only once. Any IOException from reading it, or any
                    // JSONException from parsing, becomes a code 1000 error.
                    json = response.body().string();
                    BizResponse bizResponse = JSON.parseObject(json, BizResponse.class);
                    // A null result from parsing is turned into a JSONException, so it takes the
                    // same code 1000 path as malformed JSON.
                    if (bizResponse == null) {
                        throw new JSONException("empty response body");
                    }
                    // Tags the parsed reply with the request path, so listeners can tell which API
                    // answered.
                    bizResponse.setApi(api);
                    dispatch(bizResponse);
                } catch (JSONException | IOException e) {
                    String errorMessage = e.getMessage();
                    BizResponse ERROR = BizResponse.build();
                    ERROR.setCode(1000);
                    ERROR.setMsg(errorMessage);
                    postError(ERROR,api);
                }
            } else {
                // Non-2xx replies keep the HTTP status as the code. For example, a 404 gives msg
                // "response code:404 response message: Not Found".
                BizResponse ERROR = BizResponse.build();
                ERROR.setCode(response.code());
                ERROR.setMsg("response code:" + response.code() + " response message: " + response.message());
                postError(ERROR,api);
            }
        }
        // Runs on every path, including cancelled calls, which releases the connection.
        response.close();
    }

    @Override
    public final void run() {
        String api = this.request.apiPath;
        // Fails before any network work, with the same code 2010 that TokenInterceptor uses for
        // its synthetic reply.
        if (request.requireSession && TextUtils.isEmpty(request.token)) {
            BizResponse ERROR = BizResponse.build();
            ERROR.setMsg("Session is null");
            ERROR.setCode(2010);
            postError(ERROR,api);
            Logger2.log("Business", "session invalid: " + api);
            return;
        }

        // Works on a copy, so adding Authorization never changes request.headers.
        Map<String, String> headers = new HashMap<>(request.headers);

        if (request.requireSession && !TextUtils.isEmpty(request.token)) {
            headers.put("Authorization", request.token);
        }

        Map<String, Call> requestCallMap = NetworkManager.callbackMap;

        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        StringBuilder url = new StringBuilder();
        HashMap<String, Object> params = request.bodyParams;
        // Every call builds the URL from baseUrl + apiPrefix + apiPath, with no slash handling.
        String fullUrl = url.append(request.baseUrl).append(request.apiPrefix).append(api).toString();
        String query = "";
        // Only the exact lowercase string "get" sends the parameters as a query. Any other value,
        // including "GET", goes down the body path.
        if ("get".equals(request.method)) {
            StringBuilder getUrl = new StringBuilder(fullUrl);
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            if (!entrySet.isEmpty()) {
                StringBuilder builder1 = new StringBuilder("?");
                // 拼接请求参数，跳过空的键或值
                for (Map.Entry<String, Object> entry : entrySet) {
                    Object objValue = entry.getValue();
                    if (entry.getKey() == null || objValue == null) {
                        continue;
                    }
                    // Keys and values are percent-encoded with Uri.encode, and each pair ends with
                    // '&'.
                    builder1.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(objValue.toString())).append('&');
                }
                // Removes the trailing '&'. If every entry was skipped, it removes the lone '?'
                // instead. For example, {a=1, b=null} gives "?a=1", and {b=null} gives an empty
                // query.
                builder1.deleteCharAt(builder1.length() - 1);
                query = builder1.toString();
            }
            builder.url(getUrl.append(query).toString());
            builder.get();
        } else {
            builder.url(fullUrl);
            final String content = request.rawBody;
            RequestBody body = null;
            // A null body type means form encoding, and entries with a null key or value are
            // dropped.
            if (request.body == null) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    Object objValue = entry.getValue();
                    if (entry.getKey() == null || objValue == null) {
                        continue;
                    }
                    formBuilder.add(entry.getKey(), objValue.toString());
                }
                body = formBuilder.build();
            } else {
                // Parameters are serialized with fastjson. When there are none, rawBody is sent
                // instead.
                if (request.body.equals("json")) {
                    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                    String jsonStr = content;
                    if (params.size() > 0) {
                        jsonStr = JSON.toJSONString(params);
                    }
                    if (TextUtils.isEmpty(jsonStr)) {
                        jsonStr = "";
                    }
                    body = RequestBody.create(mediaType, jsonStr);
                } else if (request.body.equals("multipart")) {
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                    }
                    for (Map.Entry<String, List<UploadFile>> entry : request.files.entrySet()) {
                        for (UploadFile item : entry.getValue()) {
                            String photoName = item.apiName;
                            // Takes the extension from apiName, defaulting to ".jpg": "photo.png"
                            // gives ".png", "a.b.webp" gives ".webp", and "avatar" gives ".jpg".
                            // The part name is a random UUID plus that extension.
                            String[] array = photoName.split("\\.");
                            String suffix = ".jpg";
                            if (array.length > 1) {
                                suffix = "." + array[array.length - 1];
                            }
                            multipartBuilder.addFormDataPart(entry.getKey(), UUID.randomUUID().toString() + suffix, new FileRequestBody(item));
                        }
                    }
                    body = multipartBuilder.build();
                }

            }
            // With any other body type, body stays null and post is never called. The builder's
            // default GET then goes to the bare URL, and the parameters are not sent.
            if (body != null) {
                builder.post(body);
            }
        }

        Request call = builder.build();
        // Uses the shared short-timeout client, so TokenInterceptor and RequestInterceptor run on
        // this call too. Enqueuing is asynchronous, and this object receives the callbacks.
        Call okCall = HttpClients.getShortTimeoutClient().newCall(call);
        okCall.enqueue(this);
    }
}
