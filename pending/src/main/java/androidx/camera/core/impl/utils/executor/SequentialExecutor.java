/*
 * Runs submitted tasks one after another on a delegate executor, using one queue guarded by its
 * own lock, plus a state field and a counter. While the state is RUNNING or QUEUED, execute only
 * appends the runnable to the queue. Otherwise it wraps the runnable, queues the wrapper, marks
 * the state QUEUING and hands a single worker object to the delegate. After a successful hand-off
 * the state becomes QUEUED, unless the counter or the state changed in the meantime.
 */
package androidx.camera.core.impl.utils.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {
    public final Executor o0OoOo0;
    /**
     * Holds pending tasks and is also the monitor that every state change here synchronizes on.
     */
    public final ArrayDeque Ooooooo = new ArrayDeque();
    public final OooOOOO_2 ooOO = new OooOOOO_2(this, 0);
    public SequentialExecutor$WorkerRunningState o00O0O = SequentialExecutor$WorkerRunningState.IDLE;
    /**
     * Compared with the value read at enqueue time to tell whether the counter moved before the
     * state is promoted.
     */
    public long o00Oo0 = 0L;

    public SequentialExecutor(Executor executor) {
        // getClass() throws NullPointerException for a null delegate, so construction fails early.
        executor.getClass();
        this.o0OoOo0 = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        SequentialExecutor$WorkerRunningState queuedState;
        long runCount;
        OooOOOO_2 task;
        SequentialExecutor$WorkerRunningState queuingState;
        runnable.getClass();
        ArrayDeque arrayDeque = this.Ooooooo;
        synchronized (arrayDeque) {
            SequentialExecutor$WorkerRunningState currentState = this.o00O0O;
            // queuedState is assigned only when the first comparison fails, yet every path past
            // this block has assigned it, because RUNNING returns at once.
            if (currentState == SequentialExecutor$WorkerRunningState.RUNNING || currentState == (queuedState = SequentialExecutor$WorkerRunningState.QUEUED)) {
                arrayDeque.add(runnable);
                return;
            }
            runCount = this.o00Oo0;
            task = new OooOOOO_2(runnable, 2);
            this.Ooooooo.add(task);
            queuingState = SequentialExecutor$WorkerRunningState.QUEUING;
            this.o00O0O = queuingState;
        }
        try {
            this.o0OoOo0.execute(this.ooOO);
        } catch (RuntimeException | Error th) {
            synchronized (this.Ooooooo) {
                SequentialExecutor$WorkerRunningState stateAfterFailure = this.o00O0O;
                boolean removed = false;
                // The wrapper is taken back only while the state is still IDLE or QUEUING, and the
                // removal targets this exact object, searching from the tail.
                if ((stateAfterFailure == SequentialExecutor$WorkerRunningState.IDLE || stateAfterFailure == SequentialExecutor$WorkerRunningState.QUEUING) && this.Ooooooo.removeLastOccurrence(task)) {
                    removed = true;
                }
                // A rejected submission whose task was taken back out of the queue is dropped silently.
                if (!(th instanceof RejectedExecutionException) || removed) {
                    throw th;
                }
            }
            return;
        }
        // Unlocked fast path; the locked re-check below is the one that decides.
        if (this.o00O0O != queuingState) {
            return;
        }
        synchronized (this.Ooooooo) {
            // Promoting only when neither the counter nor the state changed keeps a stale
            // submission from overwriting a newer state.
            if (this.o00Oo0 == runCount && this.o00O0O == queuingState) {
                this.o00O0O = queuedState;
            }
        }
    }
}
