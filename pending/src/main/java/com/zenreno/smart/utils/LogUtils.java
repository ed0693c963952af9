package com.zenreno.smart.utils;

import androidx.compose.material3.o0000oo_2;

import com.google.android.gms.internal.measurement.o000O00O_2;
import com.google.android.gms.internal.measurement.o000Oo0_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.o000000O_2;
import kotlin.collections.o00000_2;

import app.crashlytics.CrashReporter;

import logging.Logger2;

import com.alibaba.fastjson.parser.OooO00o_2;
import com.zenreno.smart.ActivityDisplayUtil;

public final class LogUtils {

    /**
     * Set only by setCrashlyticsEnabled. While it is false, reportNonFatal drops every report.
     */
    public static boolean crashlyticsEnabled = false;

    /**
     * Tags the report with "where" plus each custom attribute. Exceptions raised while reporting
     * are swallowed, so the caller is never interrupted by them.
     */
    public static void reportNonFatal(Throwable th, String name, Map<String, String> customAttrs) {
        if (crashlyticsEnabled) {
            try {
                CrashReporter crashReporter = (CrashReporter) FirebaseApp.getInstance().get(CrashReporter.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashReporter.setCustomKey("where", name);
                if (!customAttrs.isEmpty()) {
                    for (Map.Entry<String, String> entry : customAttrs.entrySet()) {
                        crashReporter.setCustomKey(entry.getKey(), entry.getValue());
                    }
                }
                crashReporter.recordException(th);
            } catch (Exception ignored) {
            }
        }
    }

    public static void logException(String where, Throwable th) {
        reportNonFatal(th, where, o000000O_2.OooOooo());
    }

    /**
     * The flag becomes true only when Firebase setup and the reporter lookup both succeed. A false
     * argument or any failure leaves it false, and failures are logged, not thrown.
     */
    public static void setCrashlyticsEnabled(boolean enable) {
        boolean z = false;
        if (enable) {
            Object crashlyticsResult;
            try {
                // Firebase is initialized against the current host before the reporter is looked
                // up.
                FirebaseApp.initializeApp(ActivityDisplayUtil.getCurrentHost());
                CrashReporter crashReporter = (CrashReporter) FirebaseApp.getInstance().get(CrashReporter.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashReporter.enable();
                crashReporter.setCustomKey("app_version", "play-release");
                Logger2.info("FirebaseHelper", "Crashlytics component is available");
                crashlyticsResult = Result.constructor_impl(crashReporter);
            } catch (Throwable th) {
                crashlyticsResult = o0000oo_2.OooO0oo(th);
            }
            Throwable exceptionOrNull = Result.exceptionOrNull_impl(crashlyticsResult);
            if (exceptionOrNull != null) {
                OooO00o_2.OooOoO("Crashlytics component is unavailable: ", exceptionOrNull.getMessage(), "FirebaseHelper");
            }
            if (Result.isSuccess_impl(crashlyticsResult)) {
                z = true;
            }
        }
        crashlyticsEnabled = z;
    }

    /**
     * Grants analytics storage consent and turns collection on, then handles messaging. Each step
     * catches its own failure, so one failing does not stop the other and nothing is thrown.
     */
    public static void enableAnalytics() {
        Object analyticsResult;
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ActivityDisplayUtil.getCurrentHost());
            FirebaseAnalytics.ConsentType consentType = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE;
            FirebaseAnalytics.ConsentStatus consentStatus = FirebaseAnalytics.ConsentStatus.GRANTED;
            analytics.setConsent(o00000_2.OooOooO(new Pair<>(consentType, consentStatus)));
            // Turns analytics collection on through the measurement client
            o000Oo0_2 measurement = analytics.OooO00o;
            Boolean enabled = Boolean.TRUE;
            measurement.OooO0O0(new o000O00O_2(measurement, enabled, 1));
            analyticsResult = Result.constructor_impl(analytics);
        } catch (Throwable th) {
            analyticsResult = o0000oo_2.OooO0oo(th);
        }
        if (Result.isSuccess_impl(analyticsResult)) {
            Logger2.info("FirebaseHelper", "Analytics collection enabled");
        }
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(analyticsResult);
        if (exceptionOrNull != null) {
            OooO00o_2.OooOoO("Failed to enable Analytics collection: ", exceptionOrNull.getMessage(), "FirebaseHelper");
        }
        // Messaging uses the default FirebaseApp, so it depends on Firebase having been
        // initialized earlier.
        Object messagingResult;
        try {
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
            }
            messaging.OooO0o();
            messagingResult = Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            messagingResult = o0000oo_2.OooO0oo(th);
        }
        if (Result.isSuccess_impl(messagingResult)) {
            Logger2.info("FirebaseHelper", "FCM auto-init enabled");
        }
        Throwable exceptionOrNull2 = Result.exceptionOrNull_impl(messagingResult);
        if (exceptionOrNull2 != null) {
            OooO00o_2.OooOoO("Failed to enable FCM auto-init: ", exceptionOrNull2.getMessage(), "FirebaseHelper");
        }
    }
}
