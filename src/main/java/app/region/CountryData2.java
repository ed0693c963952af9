/*
 * Reads a country list from a bundled JSON asset once, with double-checked locking, and fills
 * tables from abbreviation to name and to calling code, and from numeric code to the abbreviations
 * sharing it. Separately, resolveLocale picks the first language tag from the device's locale list
 * that SupportedLocales.LOCALES contains, and falls back to en.
 */
package app.region;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.zenreno.smart.SupportedLocales;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.SdkHelper;
import com.zenreno.smart.sdk.bean.CountryBean;
import com.zenreno.smart.sdk.SdkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.logging.Logger;

public abstract class CountryData2 {
    /**
     * Both flags are volatile so that the unlocked first check in ensureLoaded sees writes made
     * inside the lock.
     */
    public static volatile boolean loaded = false;
    public static volatile List<CountryBean> countries;
    public static final List supportedLocales;
    public static final HashMap namesByAbbr = new HashMap();
    public static final HashMap codesByAbbr = new HashMap();
    /**
     * Keyed by integer calling code; each value is a list because several abbreviations can share
     * one code.
     */
    public static final SparseArray abbrsByCode = new SparseArray();

    static {
        List asList = Arrays.asList(SupportedLocales.LOCALES);
        supportedLocales = asList;
    }

    public static String normalizeLanguage(String str) {
        // Java's Locale reports the legacy codes iw and in for Hebrew and Indonesian, which are
        // mapped to he and id.
        if (str.equals("iw")) {
            return "he";
        }
        if (str.equals("in")) {
            return "id";
        }
        return str;
    }

    public static List readCountries() {
        String line;
        AssetManager localAssetManager = SdkUtils.appContext.getAssets();
        StringBuilder localStringBuilder2 = new StringBuilder(20000);
        try {
            InputStream localInputStream = localAssetManager.open("country_list.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(localInputStream));
            while ((line = reader.readLine()) != null) {
                // Lines are joined without newlines, which JSON tolerates because newlines between
                // tokens are only whitespace.
                localStringBuilder2.append(line);
            }
            localInputStream.close();
            reader.close();

            String content = localStringBuilder2.toString();

            return JSON.parseArray(content, CountryBean.class);
        } catch (IOException e) {
            Logger.error("CountryData", "读取国家数据失败", e);
            // On a read failure an empty list is returned, and populate then marks the data
            // loaded, so ensureLoaded does not try again.
            return Collections.emptyList();
        }
    }

    public static String resolveLocale(Context context) {
        List<String> locales = supportedLocales;
        LocaleList appLocales = context.getResources().getConfiguration().getLocales();
        for (int i = 0; i < appLocales.size(); i++) {
            Locale locale = appLocales.get(i);
            String normalizeLanguage;
            if (locale.getLanguage().equals("zh")) {
                String script = locale.getScript();
                String country = locale.getCountry();
                // With no script, only country CN gives zh-Hans and any other region such as TW
                // gives zh-Hant; with a script, only Hans gives zh-Hans.
                normalizeLanguage = TextUtils.isEmpty(script) ? "CN".equalsIgnoreCase(country) ? "zh-Hans" : "zh-Hant" : "Hans".equals(script) ? "zh-Hans" : "zh-Hant";
            } else {
                normalizeLanguage = CountryData2.normalizeLanguage(SdkHelper.toAppLanguage(locale));
            }
            // Locales are tried in the user's order, and the first supported tag wins.
            if (locales.contains(normalizeLanguage)) {
                return normalizeLanguage;
            }
        }

        Locale defaultLocale = appLocales.get(0);
        String resolvedLocale;
        if (defaultLocale.getLanguage().equals("zh")) {
            // This fallback uses a different Chinese rule from the loop: script Hans or country
            // exactly CN gives zh-Hans, so zh-Hant-CN resolves here to zh-Hans.
            resolvedLocale = defaultLocale.getScript().equals("Hans") || defaultLocale.getCountry().equals("CN") ? "zh-Hans" : "zh-Hant";
        } else {
            resolvedLocale = CountryData2.normalizeLanguage(SdkHelper.toAppLanguage(defaultLocale));
        }
        // If the derived tag is also unsupported, the result is en.
        return locales.contains(resolvedLocale) ? resolvedLocale : "en";
    }

    public static void ensureLoaded() {
        // The unlocked check avoids taking the lock once data is present, and the second check
        // inside stops two threads from both reading the asset.
        if (!loaded || countries == null) {
            synchronized (CountryData2.class) {
                if (!loaded || countries == null) {
                    populate(readCountries());
                }
            }
        }
    }

    // Fills the abbreviation lookups and groups abbreviations by numeric calling code.
    public static void populate(List list) {
        // countries is published before the tables are filled, and loaded is set only at the end.
        countries = list;
        int size = list.size();
        GeneralUtils.logIndexed(size, "初始化的国家数量: ", "CountryData");
        for (int i = 0; i < size; i++) {
            CountryBean bean = (CountryBean) list.get(i);
            String abbr = bean.getAbbr();
            // A repeated abbreviation overwrites the earlier entry, so the later bean wins.
            namesByAbbr.put(abbr, bean.getName());
            codesByAbbr.put(abbr, bean.getCode());
            // A non-numeric code throws NumberFormatException, which leaves loaded false with the
            // tables partly filled, so the next ensureLoaded call reads again.
            int code = Integer.parseInt(bean.getCode());
            List abbrs = (List) abbrsByCode.get(code);
            if (abbrs == null) {
                abbrs = new ArrayList(2);
                abbrsByCode.put(code, abbrs);
            }
            // Duplicates are skipped; for example, two beans with code "1" and abbreviations US
            // and CA give abbrsByCode[1] = [US, CA].
            if (!abbrs.contains(abbr)) {
                abbrs.add(abbr);
            }
        }
        loaded = true;
    }

}
