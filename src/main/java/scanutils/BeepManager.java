package scanutils;

import android.content.Context;

import java.io.Closeable;

/**
 * The scan's beep and vibration. The scan view plays neither (its result handler only takes this
 * lock), so closing only marks it closed.
 */
public final class BeepManager implements Closeable {
    public final Context context;
    public boolean closed;

    public BeepManager(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void close() {
        closed = true;
    }
}
