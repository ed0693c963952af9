package com.fasterxml.jackson.annotation;

import com.facebook.react.common.MapBuilder;

import java.util.Map;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** React Native's MapBuilder calls under their shrunk names. */
public final class OooO0OO_2 {
    private OooO0OO_2() {
    }

    /** MapBuilder.builder(). */
    public static MapBuilder.Builder<String, Object> OooO0o0() {
        return MapBuilder.builder();
    }

    /** MapBuilder.of(key, value): a one-entry map. */
    public static Map<String, Object> OooOo0o(String key, Object value) {
        return MapBuilder.of(key, value);
    }

    /** ViewBindings.findChildViewById(view, id): a generated view binding's lookup of a child view. */
    public static <T extends View> T OooOOOo(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }

    /** A short toast of the pairing screens' message (string resource). */
    public static void o00Ooo(android.content.Context context, int message) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(context, message);
    }

    /** A short toast of the scan screens' error (string resource). */
    public static void ooOO(android.content.Context context, int message) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(context, message);
    }

    /** A short toast of the Wi-Fi page's text while it waits for the phone's Wi-Fi. */
    public static void o00O0O(android.content.Context context, String message) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(context, message);
    }

    /** A short toast of the developer log screen's message. */
    public static void o00o0O(android.content.Context context, String message) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(context, message);
    }

    /** A debug line of the web container's log. */
    public static void o0000oOo(String tag, String message) {
        app.logging.Logger2.d(tag, message);
    }

    /** An error line of a screen's log (the Bluetooth pairing test screen's failed flows). */
    public static void o000oOoO(String tag, String message) {
        app.logging.Logger2.e(tag, message);
    }
}
