/*
 * Worker thread that drains a queue of OoooOoO_2 tasks. Before running any task it acquires the
 * scheduler's OooOO0. When it exits, OooO00o releases OooOO0 and clears whichever of the
 * scheduler's OooO0OO or OooO0Oo fields refers to this thread. When the queue is empty, the thread
 * waits on its own monitor ooOO for up to 30 seconds. It then checks the queue again while holding
 * the scheduler's OooO lock, and it ends if the queue is still empty.
 */
package com.google.android.gms.measurement.internal;

import android.os.Process;

import java.util.AbstractQueue;
import java.util.concurrent.BlockingQueue;

public final class OoooOoo_2 extends Thread {
    public final Ooooo00_2 o00Ooo;
    /**
     * Monitor this thread waits on while idle; a notify on it ends the wait early.
     */
    public final Object ooOO;
    public final AbstractQueue o00O0O;
    /**
     * Set after the first release, so the later call from run's finally block does nothing and
     * OooOO0 is released exactly once.
     */
    public boolean o00Oo0 = false;

    public OoooOoo_2(Ooooo00_2 scheduler, String name, BlockingQueue blockingQueue) {
        this.o00Ooo = scheduler;
        util.Checks.checkNotNull(blockingQueue);
        this.ooOO = new Object();
        this.o00O0O = (AbstractQueue) blockingQueue;
        setName(name);
    }

    // Releases this thread's slot and detaches it from the scheduler, only once
    public final void OooO00o() {
        synchronized (this.o00Ooo.OooO) {
            if (!this.o00Oo0) {
                this.o00Ooo.OooOO0.release();
                // Wakes any threads waiting on the OooO monitor so they can see the released
                // OooOO0 and the cleared field.
                this.o00Ooo.OooO.notifyAll();
                Ooooo00_2 scheduler = this.o00Ooo;
                if (this == scheduler.OooO0OO) {
                    scheduler.OooO0OO = null;
                } else if (this == scheduler.OooO0Oo) {
                    scheduler.OooO0Oo = null;
                } else {
                    Oooo00o_2 logger = scheduler.OooO00o.OooO;
                    Ooooo0o_2.OooOO0O(logger);
                    logger.OooO0o.OooO00o("Current scheduler thread is neither worker nor network");
                }
                this.o00Oo0 = true;
            }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        boolean acquired = false;
        // An interrupt does not stop startup: it is logged, and the thread retries until acquire
        // succeeds.
        while (!acquired) {
            try {
                this.o00Ooo.OooOO0.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                Oooo00o_2 logger = this.o00Ooo.OooO00o.OooO;
                Ooooo0o_2.OooOO0O(logger);
                String valueOf = String.valueOf(getName());
                logger.OooO.OooO0O0(e, valueOf.concat(" was interrupted"));
            }
        }
        try {
            // The starting priority is saved so that a high-priority task can restore it after a
            // low-priority task lowered it to 10.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                OoooOoO_2 task = (OoooOoO_2) this.o00O0O.poll();
                if (task != null) {
                    // Low-priority tasks run at background priority
                    Process.setThreadPriority(true != task.o00O0O ? 10 : threadPriority);
                    task.run();
                } else {
                    synchronized (this.ooOO) {
                        // Rechecking while holding the lock skips the wait if a task arrived after
                        // the poll returned null.
                        if (this.o00O0O.peek() == null) {
                            try {
                                // Wait up to 30 seconds for new work before the thread ends
                                this.ooOO.wait(30000L);
                            } catch (InterruptedException e2) {
                                Oooo00o_2 logger = this.o00Ooo.OooO00o.OooO;
                                Ooooo0o_2.OooOO0O(logger);
                                String valueOf2 = String.valueOf(getName());
                                logger.OooO.OooO0O0(e2, valueOf2.concat(" was interrupted"));
                            }
                        }
                    }
                    // The final empty check and the detach both happen while holding OooO, so they
                    // form one step relative to other code that locks OooO.
                    synchronized (this.o00Ooo.OooO) {
                        if (this.o00O0O.peek() == null) {
                            OooO00o();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also runs when the loop exits by an exception, so OooOO0 is still released in that
            // case.
            OooO00o();
        }
    }
}
