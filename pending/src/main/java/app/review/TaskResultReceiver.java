/*
 * ResultReceiver that passes each result it receives on to a stored task, with delivery going
 * through the given Handler.
 */
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.OooO0O0_2;

public final class TaskResultReceiver extends ResultReceiver {
    public final OooO0O0_2 task;

    public TaskResultReceiver(Handler handler, OooO0O0_2 task) {
        super(handler);
        this.task = task;
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        // The result code and bundle are ignored, and OooO0Oo always receives null.
        this.task.OooO0Oo(null);
    }
}
