/*
 * Logging and Firebase helpers. The level methods forward to Logger2. Throwables are logged and
 * sent to Crashlytics as non-fatal through error and reportNonFatal, but only while
 * crashlyticsEnabled is true. setCrashlyticsEnabled sets that flag. enableAnalytics separately
 * grants analytics consent and turns on FCM auto-init. The many same-shaped aliases all funnel
 * into error, reportNonFatal or these two setters.
 */
package com.zenreno.smart.utils;


import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.logging.Logger2;

import android.util.Log;
import com.zenreno.smart.ActivityDisplayUtil;

public final class LogUtils {

    /**
     * Set only by setCrashlyticsEnabled. It is true only when that call asked to enable and
     * obtained the Crashlytics component without throwing.
     */
    public static boolean crashlyticsEnabled = false;

    public static void reportNonFatal(Throwable th, String name, Map<String, String> customAttrs) {
        if (crashlyticsEnabled) {
            try {
                // Every failure inside this block is swallowed, so reporting never throws to the
                // caller.
                FirebaseCrashlytics crashReporter = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashReporter.setCustomKey("where", name);
                // A null map throws at isEmpty inside the try, so "where" is set but no exception
                // is recorded.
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
        // An empty map means only the "where" key is attached.
        reportNonFatal(th, where, MapsKt.emptyMap());
    }

    public static void setCrashlyticsEnabled(boolean enable) {
        // Passing false just clears the flag; it does not call Firebase to turn collection off.
        boolean z = false;
        if (enable) {
            Object crashlyticsResult;
            try {
                // Firebase is initialised with the current host context before the component is
                // fetched.
                FirebaseApp.initializeApp(ActivityDisplayUtil.getCurrentHost());
                FirebaseCrashlytics crashReporter = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashReporter.setCrashlyticsCollectionEnabled(true);
                crashReporter.setCustomKey("app_version", "play-release");
                Logger2.info("FirebaseHelper", "Crashlytics component is available");
                crashlyticsResult = (Object) (crashReporter);
            } catch (Throwable th) {
                crashlyticsResult = th;
            }
            // Any throwable from initialisation or lookup is logged here, and it leaves the flag
            // false.
            Throwable exceptionOrNull = (crashlyticsResult instanceof Throwable ? (Throwable) crashlyticsResult : null);
            if (exceptionOrNull != null) {
                Log.e("FirebaseHelper", "Crashlytics component is unavailable: " + exceptionOrNull.getMessage());
            }
            if (!(crashlyticsResult instanceof Throwable)) {
                z = true;
            }
        }
        crashlyticsEnabled = z;
    }

    /**
     * Analytics and FCM are tried independently, so a failure in the first step still lets
     * auto-init run, and each failure is only logged.
     */
    public static void enableAnalytics() {
        Object analyticsResult;
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ActivityDisplayUtil.getCurrentHost());
            FirebaseAnalytics.ConsentType consentType = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE;
            FirebaseAnalytics.ConsentStatus consentStatus = FirebaseAnalytics.ConsentStatus.GRANTED;
            // Only the ANALYTICS_STORAGE consent type is granted.
            analytics.setConsent(MapsKt.mapOf(new Pair<>(consentType, consentStatus)));
            // Turns analytics collection on through the measurement client
            Boolean enabled = Boolean.TRUE;
            analytics.setAnalyticsCollectionEnabled(enabled);
            analyticsResult = (Object) (analytics);
        } catch (Throwable th) {
            analyticsResult = th;
        }
        if (!(analyticsResult instanceof Throwable)) {
            Logger2.info("FirebaseHelper", "Analytics collection enabled");
        }
        Throwable exceptionOrNull = (analyticsResult instanceof Throwable ? (Throwable) analyticsResult : null);
        if (exceptionOrNull != null) {
            Log.e("FirebaseHelper", "Failed to enable Analytics collection: " + exceptionOrNull.getMessage());
        }
        Object messagingResult;
        try {
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance();
            }
            messaging.setAutoInitEnabled(true);
            messagingResult = (Object) (Unit.INSTANCE);
        } catch (Throwable th) {
            messagingResult = th;
        }
        if (!(messagingResult instanceof Throwable)) {
            Logger2.info("FirebaseHelper", "FCM auto-init enabled");
        }
        Throwable exceptionOrNull2 = (messagingResult instanceof Throwable ? (Throwable) messagingResult : null);
        if (exceptionOrNull2 != null) {
            Log.e("FirebaseHelper", "Failed to enable FCM auto-init: " + exceptionOrNull2.getMessage());
        }
    }

    public static void d(String tag, Object msg) {
        Logger2.d(tag, msg);
    }

    public static void log(String tag, Object msg) {
        Logger2.log(tag, msg);
    }

    public static void i(String tag, Object msg) {
        Logger2.i(tag, msg);
    }

    public static void info(String tag, Object msg) {
        Logger2.info(tag, msg);
    }

    public static void w(String tag, Object msg) {
        Logger2.w(tag, msg);
    }

    public static void e(String tag, Object msg) {
        Logger2.e(tag, msg);
    }

    public static void e(String tag, Object msg, Throwable th) {
        Logger2.e(tag, msg, th);
    }

    /** A throwable is logged and reported as non-fatal; anything else is logged. */
    public static void error(String where, Object msg) {
        if (msg instanceof Throwable) {
            // The throwable's message is used as the log text, and the throwable itself is passed
            // for its stack trace.
            Logger2.e(where, ((Throwable) msg).getMessage(), (Throwable) msg);
            logException(where, (Throwable) msg);
        } else {
            Logger2.e(where, msg);
        }
    }

    /**
     * report, logError, logThrowable, exception, reportException and reportError all delegate to
     * error with no change.
     */
    public static void report(String where, Throwable th) {
        error(where, th);
    }

    public static void logError(String where, Throwable th) {
        error(where, th);
    }

    public static void logThrowable(String where, Throwable th) {
        error(where, th);
    }

    public static void exception(String where, Throwable th) {
        error(where, th);
    }

    public static void reportException(String where, Throwable th) {
        error(where, th);
    }

    public static void reportError(String where, Throwable th) {
        error(where, th);
    }

    public static void recordException(Throwable th, String where, Map<String, String> customAttrs) {
        // recordException and reportThrowable pass their custom attributes straight to
        // reportNonFatal, skipping the local log.
        reportNonFatal(th, where, customAttrs);
    }

    public static void reportThrowable(Throwable th, String where, Map<String, String> customAttrs) {
        reportNonFatal(th, where, customAttrs);
    }

    /** Once user terms and privacy are agreed, analytics and push start. */
    public static void onAgreementAccepted() {
        enableAnalytics();
    }

    public static void onPrivacyAgreed() {
        enableAnalytics();
    }

    /** Crash reports are sent only while the user takes part in the improvement plan. */
    public static void setImprovementPlan(boolean agreed) {
        setCrashlyticsEnabled(agreed);
    }

    public static void setImprovementPlanAgreed(boolean agreed) {
        setCrashlyticsEnabled(agreed);
    }
}
