package com.google.android.gms.internal.common;

import android.app.Activity;

import launcher.ActivityLauncher;

/** The add-device screens' transition to the screen they just started, by kind: 0 a slide. */
public final class OooOO0O_2 {
    private OooOO0O_2() {
    }

    public static void OoooOoo(Activity activity, int kind) {
        ActivityLauncher.setTransition(activity, kind == 0 ? ActivityLauncher.TRANSITION_SLIDE : ActivityLauncher.TRANSITION_FADE);
    }
}
