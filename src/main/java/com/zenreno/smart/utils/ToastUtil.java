/*
 * Entry points for showing toasts from any thread. Each call wraps the message in one of two
 * runnables and runs it at once on the main thread, or posts it there from other threads. Resource
 * ids and text use different runnables whose mode numbers map to lengths in opposite ways, so the
 * mode passed here decides short or long. The remaining methods are aliases with other names and
 * argument orders.
 */
package com.zenreno.smart.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class ToastUtil {
    
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the toast is shown before the call returns; from another thread it
        // appears later, after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void showShortToast(Context context, int message) {
        runOnMainThread(new ShowToastResRunnable(context, message, 0));
    }
    
    public static void showShortToast(Context context, String message) {
        // Mode 1 gives a short toast for text, while for resource ids mode 0 is short.
        runOnMainThread(new ShowToastTextRunnable(context, message, 1));
    }
    
    public static void showLongToast(Context context, int message) {
        runOnMainThread(new ShowToastResRunnable(context, message, 1));
    }
    
    public static void showLongToast(Context context, String message) {
        runOnMainThread(new ShowToastTextRunnable(context, message, 0));
    }

    public static void show(Context context, int message) {
        showShortToast(context, message);
    }

    public static void show(Context context, String message) {
        showShortToast(context, message);
    }

    public static void showShort(Context context, String message) {
        showShortToast(context, message);
    }

    public static void showToast(Context context, String message) {
        showShortToast(context, message);
    }

    public static void showToastText(Context context, String message) {
        showShortToast(context, message);
    }

    public static void showLong(Context context, String message) {
        showLongToast(context, message);
    }

    // The older account screens' names.

    public static void showToast(Context context, int message) {
        showShortToast(context, message);
    }

    public static void showMessage(Context context, CharSequence message) {
        // String.valueOf turns a null message into the text "null".
        showShortToast(context, String.valueOf(message));
    }

    public static void showText(Context context, CharSequence message) {
        showShortToast(context, String.valueOf(message));
    }

    /** The older personal information screen's order: the message first. */
    public static void showToast(int message, Context context) {
        showShortToast(context, message);
    }
}
