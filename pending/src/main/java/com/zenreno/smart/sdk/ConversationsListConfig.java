/*
 * Holds process-wide SDK state in static fields and derives request strings from the platform.
 * buildUserAgent cuts the WebView user agent down to its parenthesised part, escapes it to
 * printable ASCII and appends a fixed suffix. getUserAgent returns a locale-based value once
 * config and appContext are set, and the cached userAgent before that. invalidateSession passes a
 * bad-token event to every registered ISessionListener.
 */
package com.zenreno.smart.sdk;

import android.content.Context;
import android.webkit.WebSettings;

import com.horcrux.svg.o000OOo_2;
import com.zenreno.smart.sdk.api.ISessionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import logging.Logger2;
import app.region.CountryData2;

public abstract class ConversationsListConfig {
    public static Context appContext;
    public static String userAgent;
    public static o000OOo_2 config;
    public static ThreadPoolExecutor executor;
    public static volatile org.greenrobot.eventbus.OooO0o_2 eventBus;
    /**
     * Registrations must not change while invalidateSession walks this list, because the ArrayList
     * iterator then throws ConcurrentModificationException.
     */
    public static final ArrayList sessionListeners = new ArrayList();

    public static String buildUserAgent(Context context) {
        String property;
        try {
            // If the WebView lookup throws any exception, the JVM's http.agent property is used
            // instead, and that property may also be null.
            property = WebSettings.getDefaultUserAgent(context);
        } catch (Exception unused) {
            property = System.getProperty("http.agent");
        }
        if (property == null) {
            property = "APP/Android";
        }
        // Keep only the part between '(' and ')' when both are present
        int indexOf = property.indexOf(40);
        int indexOf2 = property.indexOf(41);
        // Both brackets must be found. For example, "Mozilla/5.0 (Linux; Android 13) AppleWebKit"
        // becomes "(Linux; Android 13)". With no brackets the whole string is kept.
        if (indexOf >= 0 && indexOf2 >= 0) {
            property = property.substring(indexOf, indexOf2 + 1);
        }
        // Escape characters outside printable ASCII as \\uXXXX
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < property.length(); i++) {
            char charAt = property.charAt(i);
            if (charAt <= 31 || charAt >= 127) {
                sb.append(String.format("\\u%04x", Integer.valueOf(charAt)));
            } else {
                sb.append(charAt);
            }
        }
        sb.append(" 4.76.08");
        return sb.toString();
    }

    public static String getLanguageTag(Locale locale) {
        // Chinese is split by script. A Hans script or the CN country gives zh-Hans, and any other
        // zh locale, such as zh-TW, gives zh-Hant.
        if (locale.getLanguage().equals("zh")) {
            if ("Hans".equals(locale.getScript()) || "CN".equals(locale.getCountry())) {
                return "zh-Hans";
            }
            return "zh-Hant";
        }
        return SdkHelper.normalizeLanguageCode(SdkHelper.toAppLanguage(locale));
    }

    public static String getUserAgent() {
        // Both statics must be set before the locale lookup is used. Until then the cached
        // userAgent is returned, and it may still be null.
        if (config != null && appContext != null) {
            return CountryData2.resolveLocale(appContext);
        }
        return userAgent;
    }

    public static void invalidateSession() {
        Logger2.log("RockSdk", "sessionInvalidate token illegal");
        Iterator it = sessionListeners.iterator();
        while (it.hasNext()) {
            ((ISessionListener) it.next()).onSessionInvalid();
        }
    }
}
