/*
 * Maps a device category string to an application package name by looking for dot-enclosed
 * segments in it, and falls back to a default. The view model itself adds nothing beyond holding
 * the Application.
 */
package com.zenreno.smart.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PackageNameViewModel extends AndroidViewModel {

    /**
     * 获取包名
     */
    public static String resolvePackageName(String deviceCategory) {
        String packageNameOld = "com.zenreno.tanos";
        String category = deviceCategory;
        // A null or empty category skips every check and returns the default.
        if (category != null && category.length() != 0) {
            // Matching is case-sensitive and each segment needs a dot on both sides, so "x.wm.y"
            // gives the washer package but "x.wm" matches nothing. Checks run in order, so the
            // first matching segment wins.
            if (StringsKt.contains(category, "." + "wetdryvac" + '.', false) || StringsKt.contains(category, "." + "wdv" + '.', false)) {
                return "com.zenreno.wetdryvac";
            }
            if (StringsKt.contains(category, "." + "wm" + '.', false) || StringsKt.contains(category, "." + "cd" + '.', false)) {
                return "com.zenreno.washer";
            } else {
                if (StringsKt.contains(category, "." + "projector" + '.', false)) {
                    return "com.zenreno.projector";
                } else {
                    if (StringsKt.contains(category, "." + "mower" + '.', false)) {
                        return "com.zenreno.mower";
                    }
                }
            }
        }

        // Any category without a known segment gets this default name.
        return packageNameOld;
    }


    public PackageNameViewModel(@NotNull Application application) {
        super(application);
    }
}
