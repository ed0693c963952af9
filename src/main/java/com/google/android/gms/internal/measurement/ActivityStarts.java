package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Intent;

/** Launch helpers of the older screens. */
public final class ActivityStarts {
    private ActivityStarts() {
    }

    /** Starts intent from activity; finish also closes activity. */
    public static void start(Activity activity, Intent intent, boolean finish) {
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
