/*
 * A Task whose completion state (done flag, result, failure, canceled flag) is read and written
 * only under one lock object. Listeners and continuations are added to a queue, and OooOOOO then
 * flushes that queue if the task is already done. The three completion methods set state under the
 * lock and flush the queue after releasing it, so callbacks added before or after completion both
 * get delivered. Continuation methods return a new task that is handed to the queued entry.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class Oooo000_2 extends Task {
    // Result value once completed successfully.
    public Object OooO0o0;
    // Whether the task has completed (successfully, with failure, or canceled).
    public boolean OooO0OO = false;
    // Guards all completion state.
    public final Object OooO00o = new Object();
    // Queue of pending listeners and continuations.
    public final OooOOOO_2 OooO0O0 = new OooOOOO_2();
    // Whether the task was canceled.
    public volatile boolean OooO0Oo = false;
    // Failure cause once completed with an exception.
    public Exception OooO0o = null;

    @Override
    public final boolean OooO() {
        synchronized (this.OooO00o) {
            // True only for a normal completion, so a canceled or failed task gives false even
            // though it is complete.
            return this.OooO0OO && !this.OooO0Oo && this.OooO0o == null;
        }
    }

    @Override
    public final Oooo000_2 addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener) {
        // The listener is queued before completion is checked, so one added after completion is
        // still flushed right away.
        this.OooO0O0.OooO00o(new OooOO0O_2(executor, onCompleteListener));
        OooOOOO();
        return this;
    }

    @Override
    public final Oooo000_2 addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        this.OooO0O0.OooO00o(new OooOO0O_2(executor, onFailureListener));
        OooOOOO();
        return this;
    }

    @Override
    public final Oooo000_2 addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener) {
        this.OooO0O0.OooO00o(new OooOO0O_2(executor, onSuccessListener));
        OooOOOO();
        return this;
    }

    @Override
    public final Oooo000_2 OooO0Oo(Executor executor, Continuation continuation) {
        // The new task is passed to the queued entry along with the continuation and returned so
        // calls can be chained.
        Oooo000_2 task = new Oooo000_2();
        this.OooO0O0.OooO00o(new OooOO0O_2(executor, continuation, task));
        OooOOOO();
        return task;
    }

    @Override
    public final Exception getException() {
        Exception exc;
        synchronized (this.OooO00o) {
            exc = this.OooO0o;
        }
        return exc;
    }

    @Override
    public final Oooo000_2 OooO0o0(Executor executor, Continuation continuation) {
        Oooo000_2 task = new Oooo000_2();
        // Built like the entry in onSuccessTask except for the last argument, 0 here and 1 there.
        this.OooO0O0.OooO00o(new OooOOO0_2(executor, continuation, task, 0));
        OooOOOO();
        return task;
    }

    @Override
    public final Object getResult() {
        Object obj;
        synchronized (this.OooO00o) {
            // The check receives the completion flag together with the message "Task is not yet
            // complete".
            androidx.camera.core.impl.utils.executor.OooOOO0_2.OooOOOo("Task is not yet complete", this.OooO0OO);
            // Cancellation is checked first, so a canceled task throws CancellationException and
            // never returns a result.
            if (!this.OooO0Oo) {
                Exception exc = this.OooO0o;
                if (exc == null) {
                    obj = this.OooO0o0;
                } else {
                    throw new RuntimeExecutionException(exc);
                }
            } else {
                throw new CancellationException("Task is already canceled.");
            }
        }
        return obj;
    }

    @Override
    public final boolean OooO0oo() {
        boolean z;
        synchronized (this.OooO00o) {
            z = this.OooO0OO;
        }
        return z;
    }

    @Override
    public final Oooo000_2 onSuccessTask(Executor executor, SuccessContinuation successContinuation) {
        Oooo000_2 task = new Oooo000_2();
        this.OooO0O0.OooO00o(new OooOOO0_2(executor, successContinuation, task, 1));
        OooOOOO();
        return task;
    }

    public final Oooo000_2 OooOO0O(OnCompleteListener onCompleteListener) {
        // Same as addOnCompleteListener but uses OooO0o_2.OooO00o as the executor.
        this.OooO0O0.OooO00o(new OooOO0O_2(OooO0o_2.OooO00o, onCompleteListener));
        OooOOOO();
        return this;
    }

    public final void OooOO0o(Exception exc) {
        // A null exception throws NullPointerException and leaves the task incomplete.
        if (exc != null) {
            synchronized (this.OooO00o) {
                if (this.OooO0OO) {
                    // A second completion throws, whether the first one was a success, a failure
                    // or a cancel.
                    throw DuplicateTaskCompletionException.of(this);
                }
                this.OooO0OO = true;
                this.OooO0o = exc;
            }
            this.OooO0O0.OooO0O0(this);
            return;
        }
        throw new NullPointerException("Exception must not be null");
    }

    public final void OooOOO() {
        synchronized (this.OooO00o) {
            // Canceling a task that is already done simply returns, unlike the success and failure
            // paths, which throw.
            if (this.OooO0OO) {
                return;
            }
            this.OooO0OO = true;
            // The failure field stays null, so getException returns null for a canceled task.
            this.OooO0Oo = true;
        }
        this.OooO0O0.OooO0O0(this);
    }

    public final void OooOOO0(Object obj) {
        synchronized (this.OooO00o) {
            if (this.OooO0OO) {
                throw DuplicateTaskCompletionException.of(this);
            }
            this.OooO0OO = true;
            this.OooO0o0 = obj;
        }
        // The flush happens outside the lock and delivers every listener queued before completion.
        this.OooO0O0.OooO0O0(this);
    }

    // Delivers queued callbacks if the task has already completed.
    public final void OooOOOO() {
        synchronized (this.OooO00o) {
            // While the task is incomplete, queued callbacks wait for a completion method to flush
            // them.
            if (!this.OooO0OO) {
                return;
            }
        }
        this.OooO0O0.OooO0O0(this);
    }
}
