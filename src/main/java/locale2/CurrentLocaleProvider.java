/*
 * Reports the device's current locale: the first entry of the resource configuration's locale
 * list.
 */
package locale2;

import android.content.Context;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * Simple provider of current device locale.
 */
public final class CurrentLocaleProvider {
    public final Context context;

    public CurrentLocaleProvider(Context context) {
        this.context = context;
    }

    public final Locale getLocale() {
        try {
            LocaleList locales = this.context.getResources().getConfiguration().getLocales();

            Locale locale = LocaleListCompat.wrap(locales).get(0);

            // An empty list yields null, which falls back to the JVM default locale.
            if (locale == null) {
                locale = Locale.getDefault();
            }

            return locale;
        } catch (Exception e) {
            Locale fallback = Locale.getDefault();

            return fallback;
        }
    }
}
