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

    /** Kotlin's parameter check, as R8 left it in Java callers (the feedback submit): a null [value] named [name] throws. */
    public static void OooOOO0(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Kotlin's check of an expression's non-null result. */
    public static void OooOO0o(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Kotlin's equality (Intrinsics.areEqual). */
    public static boolean OooO0o0(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
