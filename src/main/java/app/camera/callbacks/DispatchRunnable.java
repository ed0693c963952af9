/*
 * Runs an action chosen by an integer kind fixed at construction: 17 invokes the target as a
 * Kotlin function, 18 recreates the target activity, any other kind does nothing.
 */
package app.camera.callbacks;

import android.app.Activity;
import androidx.core.app.ActivityCompat;
import kotlin.jvm.functions.Function0;

/**
 * Runnable that performs one of several actions on its target, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17:
                ((Function0) this.target).invoke();
                return;
            case 18:
                Activity activity = (Activity) this.target;
                // Skips recreation while the activity is already finishing.
                if (!activity.isFinishing()) {
                    ActivityCompat.recreate(activity);
                }
                return;
        }
    }
}
