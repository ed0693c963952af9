package com.zenreno.smart.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.zenreno.sdk.api.INeedLogin;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/** Process-wide state of the SDK layer, filled in by the Application at start. */
public final class SdkUtils {

    /** The application context; null before start and after termination. */
    public static Context appContext;

    /** The app language sent to the servers, matched from the system locale at start. */
    public static String language = "en";

    /** Language tag of the current system locale, refreshed when the locale changes. */
    public static String fallbackUserAgent;

    public static ThreadPoolExecutor executor;

    public static EventBus eventBus;

    /** The SDK's worker handler, set at start. */
    public static Object sdkHandler;

    /** Told when the server says the session is no longer valid. */
    public static final List<INeedLogin> sessionListeners = new CopyOnWriteArrayList<>();

    private SdkUtils() {}

    /** Subscribes to the SDK event bus once; a subscriber already registered is left as is. */
    public static void register(Object subscriber) {
        EventBus bus = getEventBus();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        getEventBus().unregister(subscriber);
    }

    public static EventBus getEventBus() {
        EventBus bus = eventBus;
        return bus != null ? bus : EventBus.getDefault();
    }

    public static String getDeviceId(Context context) {
        return SdkHelper.INSTANCE.getDeviceId(context);
    }

    public static String matchLanguage(Locale locale) {
        return SdkHelper.INSTANCE.toAppLanguage(
                new Locale(SdkHelper.INSTANCE.normalizeLanguageCode(locale.getLanguage()), locale.getCountry()));
    }

    public static String getLanguageTag(Locale locale) {
        return matchLanguage(locale);
    }

    /** The language the app currently speaks to the servers with. */
    public static String getUserAgent() {
        String tag = fallbackUserAgent;
        return tag != null ? tag : language;
    }

    public static String buildUserAgent(Context context) {
        String version = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ignored) {
            // An unknown version is sent as 0.
        }
        return context.getPackageName() + "/" + (version != null ? version : "0")
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    public static void invalidateSession() {
        for (INeedLogin listener : sessionListeners) {
            listener.onNeedLogin();
        }
    }

    public static void handleLoggedOut() {
        invalidateSession();
    }

    public static void notifyNotLoggedIn() {
        invalidateSession();
    }

    public static void onUserNotLoggedIn() {
        invalidateSession();
    }
}
