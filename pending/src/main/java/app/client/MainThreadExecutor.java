/*
 * Executor that runs each task by posting it to a handler. The no-argument form targets the main
 * looper, and the other form uses the supplied handler. Both modes post the same way, so tasks run
 * later on the handler's thread in posting order.
 */
package app.client;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.OooOO0O_2;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;
    public final int mode;

    public MainThreadExecutor() {
        this.mode = 1;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public MainThreadExecutor(OooOO0O_2 handler) {
        this.mode = 0;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                this.handler.post(runnable);
                break;
            default:
                this.handler.post(runnable);
                break;
        }
    }
}
