package com.zenreno.smart.react.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.logging.Logger2;

/**
 * The react-native-localization module the plugin hosts register (JS name "ReactLocalization"): the
 * app's current language as a constant and on request. Also answers a JS language change once the
 * app reports whether the new locale was applied.
 */
public final class ReactNativeLocalization extends ReactContextBaseJavaModule {
    public ReactNativeLocalization(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactLocalization";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("language", currentLanguage());
        return constants;
    }

    @ReactMethod
    public void getLanguage(Callback callback) {
        callback.invoke(null, currentLanguage());
    }

    /** The language tag of the app's current locale, e.g. "en-US". */
    private String currentLanguage() {
        Locale locale = getReactApplicationContext().getResources().getConfiguration().getLocales().get(0);
        return locale.toLanguageTag();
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
