package com.google.android.gms.internal.recaptcha;

import android.app.Activity;

import launcher.ActivityLauncher;

/** R8-merged screen helpers: OooO0o0 gives a closing screen its transition (AppUiUtils.overrideTransition's kinds). */
public final class o0OOO0OO_2 {
    private o0OOO0OO_2() {
    }

    public static void OooO0o0(Activity activity, int type) {
        ActivityLauncher.overrideTransition(activity, type);
    }
}
