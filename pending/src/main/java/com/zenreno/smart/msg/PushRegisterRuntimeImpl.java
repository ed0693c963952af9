/*
 * Gives push registration the current language, a language-country locale tag and the wall-clock
 * time, read from the Android locale settings.
 */
package com.zenreno.smart.msg;

import android.content.res.Resources;

import androidx.core.os.LocaleListCompat;

import app.region.CountryData2;

import com.zenreno.smart.ActivityDisplayUtil;

/**
 * Android runtime binding of [PushRegisterRuntime].
 */
public final class PushRegisterRuntimeImpl implements PushRegisterRuntime {
    @Override
    public final String language() {
        return CountryData2.resolveLocale(ActivityDisplayUtil.getCurrentHost());
    }

    @Override
    public final String locale() {
        java.util.Locale l;
        LocaleListCompat ll = LocaleListCompat.getDefault();
        l = ll.get(0);
        // LocaleListCompat can return null for index 0, so the JVM default locale is used instead.
        if (l == null) l = java.util.Locale.getDefault();
        String language = CountryData2.normalizeLanguage(l.getLanguage());
        String country = l.getCountry();
        // With no country, the first system resource locale is tried, then US; e.g. a locale whose
        // normalized language is en and that has no country anywhere gives en-US.
        if (country.length() == 0) {
            country = Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
            if (country.length() == 0) {
                country = "US";
            }
        }
        return language + "-" + country;
    }

    @Override
    public final long now() {
        return System.currentTimeMillis();
    }
}
