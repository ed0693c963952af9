package com.zenreno.smart.utils;

import android.content.Context;


/**
 * R8 put the app's one-line input dialog under this name in kotlin.jvm.internal (a package whose classes Robolectric
 * does not load beside the app's, so it stands here; the older personal information screen's nickname):
 * o0000O is DialogUtil.showInputDialog.
 */
public final class OooOOOO_2 {
    private OooOOOO_2() {
    }

    public static void o0000O(Context context, int titleRes, CharSequence text, CharSequence hint, int maxLength,
            DialogUtil.SimpleInputDialogInterface callback) {
        DialogUtil.showInputDialog(context, titleRes, text, hint, maxLength, callback);
    }
}
