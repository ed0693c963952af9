/*
 * Base runnable whose run calls the subclass's doWork. When a completer was supplied, any
 * Exception thrown is handed to it; otherwise the exception is dropped.
 */
package inappreview;

import com.google.android.gms.tasks.OooO0O0_2;

public abstract class TaskRunnable implements Runnable
{
    public final OooO0O0_2 completer;

    public TaskRunnable() {
        completer = null;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        }
        catch (Exception e) {
            if (completer != null) {
                completer.OooO0OO(e);
            }
        }
    }
    public TaskRunnable(OooO0O0_2 completer) {
        this.completer = completer;
    }
}
