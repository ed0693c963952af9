/*
 * Status listener whose role is fixed by the constructor used. In mode 0 it removes its pending
 * result from the dispatcher's primary map once the result completes. In mode 1 it forwards the
 * outcome to a callback: a positive status code is turned into an exception and passed to OooO00o.
 * Otherwise the result is taken out of the BasePendingResult, which marks it consumed, and
 * OooO0O0(null) is called.
 */
package app.client;

import com.google.android.gms.common.api.PendingResult$StatusListener;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.OooO0O0_2;
import com.horcrux.svg.o000OOo_2;
import com.zenreno.smart.react.MultiRoleCallbackHandler;

import app.belvedor.Preconditions;
import app.util.AppSupportUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class StatusCallback implements PendingResult$StatusListener {
    public final BasePendingResult result;
    public final Object callback;
    public final int mode;

    public StatusCallback(BasePendingResult result, OooO0O0_2 callback, AppSupportUtils appSupportUtils) {
        this.mode = 1;
        this.result = result;
        this.callback = callback;
    }

    public StatusCallback(MultiRoleCallbackHandler dispatcher, BasePendingResult result) {
        this.mode = 0;
        this.callback = dispatcher;
        this.result = result;
    }

    @Override
    public final void onComplete(Status status) {
        switch (this.mode) {
            case 0:
                ((Map) ((MultiRoleCallbackHandler) this.callback).primary).remove(this.result);
                break;
            default:
                // Codes above 0 take the failure path; 0 and below take the success path.
                if (status.Ooooooo > 0) {
                    ((OooO0O0_2) this.callback).OooO00o(Preconditions.toException(status));
                } else {
                    BasePendingResult basePendingResult = this.result;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The await uses a zero timeout and returns at once. If it returns false,
                    // OooO0OO receives Status.o00ooo, and an interrupt gives Status.o00Ooo
                    // instead.
                    Preconditions.checkState("Result has already been consumed.", !basePendingResult.OooO0oO);
                    try {
                        if (!basePendingResult.OooO0O0.await(0L, unit)) {
                            basePendingResult.OooO0OO(Status.o00ooo);
                        }
                    } catch (InterruptedException e) {
                        basePendingResult.OooO0OO(Status.o00Ooo);
                    }
                    Preconditions.checkState("Result is not ready.", basePendingResult.OooO0Oo());
                    Result result = null;
                    // Under the result's lock both checks run again, then the stored result is
                    // taken, cleared and marked consumed, so a second take fails the consumed
                    // check.
                    synchronized (basePendingResult.OooO00o) {
                        Preconditions.checkState("Result has already been consumed.", !basePendingResult.OooO0oO);
                        Preconditions.checkState("Result is not ready.", basePendingResult.OooO0Oo());
                        Result existingResult = basePendingResult.OooO0o0;
                        basePendingResult.OooO0o0 = null;
                        basePendingResult.OooO0oO = true;
                        result = existingResult;
                    }
                    // getAndSet(null) clears OooO0Oo atomically. Only when it was already null is
                    // the taken result checked for null and OooO0O0(null) called; otherwise
                    // o000OOo_2.OooO00o() runs.
                    if (basePendingResult.OooO0Oo.getAndSet(null) == null) {
                        Preconditions.checkNotNull(result);
                        ((OooO0O0_2) this.callback).OooO0O0(null);
                    } else {
                        o000OOo_2.OooO00o();
                    }
                }
                return;
        }
    }
}
