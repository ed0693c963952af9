package androidx.work.impl.utils;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Lets a window draw behind the system bars (its views then keep clear of them through their insets). */
public final class OooOO0_2 {
    private OooOO0_2() {
    }

    public static void OooOO0O(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
    }
}
