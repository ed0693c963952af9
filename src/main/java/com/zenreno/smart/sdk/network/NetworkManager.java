package com.zenreno.smart.sdk.network;

import android.os.Handler;
import android.os.Looper;

import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.api.ICallback;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import retrofit2.Call;

/**
 * Process-wide singleton that sends requests either on the shared SDK executor or as Retrofit
 * calls.
 */
public final class NetworkManager {

    public static final NetworkManager INSTANCE = new NetworkManager();

    /** The recommendation page's name for {@link #INSTANCE}. */
    public static final NetworkManager instance = INSTANCE;

    public final ThreadPoolExecutor executor = SdkUtils.executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so that a cancelAll on one thread is seen by sendCall on another. Nothing in this
     * class clears it, so every later call is cancelled.
     */
    public volatile boolean cancelled = false;

    public static final HashMap callbackMap = new HashMap<>();
    /* ---------------- 线程池方式 ---------------- */
    public final void submit(
            ApiRequest request,
            Class clazz,
            String tag,
            Business.ResultListener listener) {
        ClassTypedRequest task = new ClassTypedRequest(this, request, listener, clazz, tag);
        executor.execute(task);
    }

    /** The older feedback screens' names for submit. */
    public final void enqueue(ApiRequest request, Class clazz, Business.ResultListener listener) {
        submit(request, clazz, null, listener);
    }

    public final void request(ApiRequest request, Class clazz, String tag, Business.ResultListener listener) {
        submit(request, clazz, tag, listener);
    }

    /* ---------------- Retrofit 回调方式 ---------------- */
    public final void enqueueCall(
            Call call, Class type, ICallback cb, String tag) {
        sendCall(call, type, null, cb, tag);
    }

    /** A call whose answer carries no data (type Void): the callback hears only of success or failure. */
    public final void request(
            Call call, Class type, ICallback cb, String tag) {
        sendCall(call, type, null, cb, tag);
    }

    public final void sendCall(
            Call call, Class type, String userInfo,
            ICallback cb, String tag) {
        // Checked before enqueueing, so calls sent after cancelAll never reach the network.
        if (cancelled) {
            call.cancel();
            return;
        }
        if (call.isCanceled()) return;

        call.enqueue(new BizCallback(
                tag, cb, type, userInfo));
    }

    /* ---------------- 取消 ---------------- */
    public final void cancelAll() {
        // Set before the queue is drained, so calls sent during the drain are still refused.
        cancelled = true;
        // 取消 OkHttp 中排队的请求
        HttpClients.getLongTimeoutClient()
                .dispatcher()
                .queuedCalls()
                .forEach(okhttp3.Call::cancel);

    }
}
