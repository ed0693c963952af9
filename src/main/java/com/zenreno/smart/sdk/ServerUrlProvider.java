/*
 * Picks the cloud server from DEFAULT_SERVER_URLS, the first group of SERVER_URL_GROUPS, using a
 * region code or else the first argument. pointed then swaps in the host saved under
 * KEY_CLOUD_HOST and keeps the path and query.
 */
package com.zenreno.smart.sdk;

import android.net.Uri;
import android.text.TextUtils;

import com.zenreno.smart.utils.AppPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ServerUrlProvider {
    public static final List SERVER_URL_GROUPS = Arrays.asList(Arrays.asList("https://cniot.vendor.example", "https://usiot.vendor.example", "https://euiot.vendor.example"), Collections.singletonList("https://test-cniot.vendor.example"));
    public static final List DEFAULT_SERVER_URLS = (List) SERVER_URL_GROUPS.get(0);
    /** Setting in the MISC store: a server (scheme://host[:port]) that the cloud calls go to instead. */
    public static final String KEY_CLOUD_HOST = "key_cloud_host";

    /** The cloud URL on the server the setting names, path and query kept; the URL itself when unset. */
    public static String pointed(String url) {
        // Without an application context the setting counts as unset.
        String host = SdkUtils.appContext == null ? "" : AppPreferences.getMiscString(SdkUtils.appContext, KEY_CLOUD_HOST, "");
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String query = uri.getEncodedQuery();
        // Example: saved host H and a URL with path /p and query q=1 give H/p?q=1; the URL's own
        // scheme and host are dropped.
        return host + (uri.getEncodedPath() == null ? "" : uri.getEncodedPath()) + (query == null ? "" : "?" + query);
    }

    public static String getServerUrl(String str, String str2) {
        List list = DEFAULT_SERVER_URLS;
        // A single-entry group serves every caller, whatever the arguments.
        if (list.size() == 1) {
            return pointed((String) list.get(0));
        }
        if (!TextUtils.isEmpty(str2)) {
            str2.getClass();
            // CA and US pick entry 1, CN picks entry 0, and any other non-empty code picks entry
            // 2.
            switch (str2) {
                case "CA":
                case "US":
                    return pointed((String) list.get(1));
                case "CN":
                    return pointed((String) list.get(0));
                default:
                    return pointed((String) list.get(2));
            }
        }
        str.getClass();
        // With no region code, "1" picks entry 1, "86" picks entry 0 and anything else picks entry
        // 2; a null first argument throws NullPointerException.
        if (!str.equals("1")) {
            if (!str.equals("86")) {
                return pointed((String) list.get(2));
            }
            return pointed((String) list.get(0));
        }
        return pointed((String) list.get(1));
    }
}
