/*
 * Reacts to a locale broadcast by refreshing the SDK's language tag and restarting the app's
 * screens. onReceive first updates the locale. Then, when LocaleActivityCallbacks counts at least
 * one AppCompat activity, it uses the top activity to start HomeActivity for a logged-in user or
 * SplashActivity otherwise. Last, it finishes every activity tracked by ActivityDisplayUtil.
 */
package com.zenreno.smart.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.SmartAppBase;
import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.refactor.ui.splash.SplashActivity;
import com.zenreno.smart.utils.DimensionUtils;
import com.zenreno.smart.utils.LocaleActivityCallbacks;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.container.AppContainer;

public class LocaleReceiver extends BroadcastReceiver {
    /**
     * Reads the first locale of the application's current configuration, stores its language tag
     * in SdkUtils.fallbackUserAgent, and starts a new thread that runs OooOO0_2(12).
     */
    public static void updateLocale() {
        Locale locale = SdkUtils.appContext.getResources().getConfiguration().getLocales().get(0);
        SdkUtils.fallbackUserAgent = SdkUtils.getLanguageTag(locale);
        new Thread(new androidx.camera.camera2.internal.OooOO0_2(12)).start();
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        SmartAppBase context2 = ActivityDisplayUtil.getCurrentHost();
        updateLocale();
        LocaleActivityCallbacks localeActivityCallbacks = context2.lifecycleCallbacks;
        localeActivityCallbacks.getClass();
        if (localeActivityCallbacks.getAppCompatActivityCount() > 0) {
            HashMap hashMap = DimensionUtils.cache;
            org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
            if (AppContainer.getInstance().isLoggedIn()) {
                ActivityDisplayUtil.getTopActivity().startActivity(new Intent(context, (Class<?>) HomeActivity.class));
            } else {
                ActivityDisplayUtil.getTopActivity().startActivity(new Intent(context, (Class<?>) SplashActivity.class));
            }
        }
        // Walks from the newest entry back and removes each reference as it goes; a reference
        // whose activity was already collected is dropped without a finish call.
        Iterator iterator = ActivityDisplayUtil.activities.descendingIterator();
        while (iterator.hasNext()) {
            Reference reference = (WeakReference) iterator.next();
            iterator.remove();
            Activity activity = (Activity) reference.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
