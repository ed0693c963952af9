/*
 * Blocks a queue thread until another thread releases it once. It waits on the object's own
 * monitor, with an AtomicBoolean flag read under the same lock.
 */
package com.zenreno.smart.react;


import com.polidea.rxandroidble2.internal.RxBleLog;
import com.polidea.rxandroidble2.internal.serialization.QueueAwaitReleaseInterface;
import com.polidea.rxandroidble2.internal.serialization.QueueReleaseInterface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One-shot latch: {@link #release()} wakes a thread blocked in {@link #awaitRelease()}.
 */
public final class ReleaseLatch implements QueueReleaseInterface, QueueAwaitReleaseInterface {

    public final AtomicBoolean released;

    /**
     * variant is not used; every instance starts unreleased.
     */
    public ReleaseLatch(int variant) {
        this.released = new AtomicBoolean(false);
    }

    @Override
    public synchronized void awaitRelease() {
        // Looping on the flag guards against spurious wakeups; after a release, later calls return
        // at once.
        while (!this.released.get()) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt before release is logged and the wait resumes, so interrupts never
                // end the wait early and the interrupted status is not restored.
                if (!this.released.get()) {
                    RxBleLog.w(
                            e,
                            "Queue's awaitRelease() has been interrupted abruptly while it wasn't"
                                    + " released by the release() method.");
                }
            }
        }
    }

    @Override
    public synchronized void release() {
        // compareAndSet lets only the first release notify, so repeated calls do nothing; notify
        // wakes a single waiting thread.
        if (this.released.compareAndSet(false, true)) {
            notify();
        }
    }
}
