/*
 * Static helpers around the app itself: a random letter-and-digit string drawn from SecureRandom,
 * the app's icon resource and label, a check whether a service is destroyed, and a minimum-version
 * check. matchMinVersion reads the installed versionName and compares it with compareVersions,
 * which walks both strings part by part.
 */
package com.zenreno.internal.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenreno.internal.android.service.sock.LocalClientService;

import java.security.SecureRandom;

/**
 * Small helpers shared by the SDK: app label, icon and version checks, random nonces.
 */
public final class ClickListener2 {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ClickListener2() {
    }

    /** A string of length letters and digits, for request nonces. */
    public static String randomString(int length) {
        // Each character is drawn uniformly from 62; length 0 gives an empty string, and a
        // negative length makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }

    public static int getAppIcon(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info.icon;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel falls back to the package name when the manifest sets no label.
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label.toString();
    }

    /** Calls into a service that is already destroyed are dropped. */
    public static boolean shouldSkip(LocalClientService service) {
        return service.getDestroyed();
    }

    /**
     * Whether the installed app version is at least minVersion; versions compare number by number
     * ("1.10.0" > "1.9.2"). An empty minVersion always matches.
     */
    public static boolean matchMinVersion(Context context, String minVersion) {
        if (TextUtils.isEmpty(minVersion)) {
            return true;
        }
        String current;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            current = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unreadable package, like a missing versionName below, counts as too old.
            return false;
        }
        if (current == null) {
            return false;
        }
        return compareVersions(current, minVersion) >= 0;
    }

    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Missing trailing parts count as 0, so "2.0" equals "2.0.0" and is below "2.0.1" at the
        // third part; the first part that differs decides.
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int va = i < pa.length ? leadingNumber(pa[i]) : 0;
            int vb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (va != vb) {
                return Integer.compare(va, vb);
            }
        }
        return 0;
    }

    /**
     * Only the leading digits count: "3-beta" is 3, and "rc1" and "" are 0. Digits too large for
     * an int compare as Integer.MAX_VALUE.
     */
    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(part.substring(0, end));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
