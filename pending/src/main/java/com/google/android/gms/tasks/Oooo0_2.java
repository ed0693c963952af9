/*
 * Holds the state of a task that completes once, with a result, an exception or a cancellation,
 * and runs the listeners queued on OooO0O0. Each listener or continuation is queued first and then
 * OooOOOO is called. The completing methods set state under the OooO00o lock and notify outside
 * it. The continuation methods return a new task that is handed to the queued entry.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class Oooo0_2 extends OooO0O0_2 {
	// Guards the completion state below.
	public final Object OooO00o = new Object();
	// Listeners notified once the task completes.
	public final OooOo00_2 OooO0O0 = new OooOo00_2();

	// Whether the task has completed.
	public boolean OooO0OO;
	// Whether the task was cancelled.
	public volatile boolean OooO0Oo;
	// Result of a successful completion.
	public Object OooO0o0;
	// Failure cause, if the task failed.
	public Exception OooO0o;

	@Override
	public final boolean OooO() {
		synchronized (OooO00o) {
			// Success means completed with neither cancellation nor an exception; a completed task
			// with a null result still counts.
			return OooO0OO && !OooO0Oo && OooO0o == null;
		}
	}

	@Override
	public final Oooo0_2 OooO00o(
			Executor executor, OnCompleteListener listener) {
		OooO0O0.OooO00o(new OooOO0O_2(executor, listener));
		// Queuing before the check means a listener added after completion is still notified,
		// while one added earlier waits for the completing call.
		OooOOOO();
		return this;
	}

	@Override
	public final Oooo0_2 OooO0O0(
			Executor executor, OnFailureListener listener) {
		OooO0O0.OooO00o(new OooOO0O_2(executor, listener));
		OooOOOO();
		return this;
	}

	@Override
	public final Oooo0_2 OooO0OO(
			Executor executor, OnSuccessListener listener) {
		OooO0O0.OooO00o(new OooOO0O_2(executor, listener));
		OooOOOO();
		return this;
	}

	public final Oooo0_2 OooOO0O(
			OnCompleteListener listener) {
		OooO0O0.OooO00o(new OooOO0O_2(OooO0o_2.OooO00o, listener));
		OooOOOO();
		return this;
	}

	@Override
	public final Oooo0_2 OooO0Oo(Executor executor,
	                             Continuation continuation) {
		// The new task is handed to the queued entry and returned in place of this one.
		Oooo0_2 result = new Oooo0_2();
		OooO0O0.OooO00o(new OooOO0O_2(executor, continuation, result));
		OooOOOO();
		return result;

	}

	@Override
	public final Exception OooO0o() {
		synchronized (OooO00o) {
			return OooO0o;
		}
	}

	@Override
	public final Oooo0_2 OooO0o0(Executor executor,
	                             Continuation continuation) {
		Oooo0_2 result = new Oooo0_2();
		OooO0O0.OooO00o(new OooOOO0_2(executor, continuation, result, 0));
		OooOOOO();
		return result;

	}

	@Override
	public final Object OooO0oO() {
		synchronized (OooO00o) {
			// Checks completion first, then cancellation, then failure, so a cancelled task throws
			// CancellationException before any stored exception is looked at.
			util.Checks.checkState("Task is not yet complete", OooO0OO);
			if (OooO0Oo) throw new CancellationException("Task is already canceled.");
			if (OooO0o != null) throw new RuntimeExecutionException(OooO0o);
			return OooO0o0;
		}
	}

	@Override
	public final boolean OooO0oo() {
		synchronized (OooO00o) {
			return OooO0OO;
		}
	}

	@Override
	public final Oooo0_2 OooOO0(Executor executor,
	                            SuccessContinuation continuation) {
		Oooo0_2 result = new Oooo0_2();
		OooO0O0.OooO00o(new OooOOO0_2(executor, continuation, result, 1));
		OooOOOO();
		return result;
	}

	public final void OooOO0o(Exception exception) {
		if (exception == null) throw new NullPointerException("Exception must not be null");
		synchronized (OooO00o) {
			// Completing twice with a result or an exception throws
			// DuplicateTaskCompletionException, unlike OooOOO, which returns quietly on an already
			// completed task.
			if (OooO0OO) throw DuplicateTaskCompletionException.of(this);
			OooO0OO = true;
			OooO0o = exception;
		}
		// Listeners are notified outside the lock, after the state is set.
		OooO0O0.OooO0O0(this);
	}

	public final void OooOOO() {
		synchronized (OooO00o) {
			if (OooO0OO) return;
			OooO0OO = true;
			OooO0Oo = true;
		}
		OooO0O0.OooO0O0(this);
	}

	public final void OooOOO0(Object result) {
		synchronized (OooO00o) {
			if (OooO0OO) throw DuplicateTaskCompletionException.of(this);
			OooO0OO = true;
			OooO0o0 = result;
		}
		OooO0O0.OooO0O0(this);
	}

	// Notifies the queued listeners if the task has already completed.
	public final void OooOOOO() {
		synchronized (OooO00o) {
			if (!OooO0OO) return;
		}
		OooO0O0.OooO0O0(this);
	}

}
