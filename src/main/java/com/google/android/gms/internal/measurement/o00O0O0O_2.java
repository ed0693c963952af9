package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Intent;

/** R8-merged launch helpers of the older screens. */
public final class o00O0O0O_2 {
    private o00O0O0O_2() {
    }

    /** Starts intent from activity; finish also closes activity. */
    public static void OooO0oO(Activity activity, Intent intent, boolean finish) {
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
