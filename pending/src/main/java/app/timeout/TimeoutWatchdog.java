/*
 * Runs a one-shot watchdog thread, started by the constructor, that waits up to timeoutMillis for
 * doneLatch to be counted down. If the wait expires or is interrupted, it calls onTimeout on the
 * owner, if still reachable, and sets timedOut.
 */
package app.timeout;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {

    public final WeakReference ownerRef;
    public final long timeoutMillis;
    public final CountDownLatch doneLatch;
    public boolean timedOut;

    public TimeoutWatchdog(RR3DMapRenderer owner, long timeoutMs) {
        // The weak reference lets the owner be collected while the thread waits; a collected owner
        // gets no callback.
        ownerRef = new WeakReference<>(owner);
        timeoutMillis = timeoutMs;
        doneLatch = new CountDownLatch(1);
        timedOut = false;
        start();
    }

    // Notifies the owner if the latch is not released in time or the wait is interrupted.
    @Override
    public final void run() {
        WeakReference ref = ownerRef;
        try {
            // await returns false only when time ran out; a released latch ends the thread
            // silently.
            if (!doneLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                RR3DMapRenderer owner = (RR3DMapRenderer) ref.get();
                if (owner != null) {
                    owner.onTimeout();
                    timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            RR3DMapRenderer owner = (RR3DMapRenderer) ref.get();
            if (owner != null) {
                owner.onTimeout();
                timedOut = true;
            }
        }
    }
}
