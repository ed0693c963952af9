package com.zenreno.smart.react.module;

import com.facebook.react.bridge.Promise;

import app.logging.Logger2;

/**
 * Answers a JS language change once the app reports whether the new locale was applied.
 */
public final class ReactNativeLocalization {
    private ReactNativeLocalization() {
    }

    public static void handleResult(String language, Promise promise, Boolean applied) {
        Logger2.log("ReactNativeLocalization", "setLanguage " + language + " applied=" + applied);
        if (promise == null) {
            return;
        }
        if (Boolean.TRUE.equals(applied)) {
            promise.resolve(true);
        } else {
            promise.reject("-1", "language not applied: " + language);
        }
    }
}
