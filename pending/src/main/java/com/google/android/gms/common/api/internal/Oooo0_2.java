/*
 * Tracks at most one pending connection-failure resolution for a fragment it registers itself on
 * under the tag "ConnectionlessLifecycleHelper", and reports how that resolution ended to the
 * manager passed in. The pending entry lives in an atomic reference, is written into and read back
 * from the instance-state Bundle, and every path that reports it clears it first. Activity results
 * for request codes 1 and 2, and cancelling the dialog, decide whether the stored status, a new
 * status or handler message 3 goes to the manager. Start and resume register this helper with the
 * manager when its set is non-empty, and stop drops the manager's reference to it under a shared
 * lock.
 */
package com.google.android.gms.common.api.internal;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public final class Oooo0_2 extends LifecycleCallback implements DialogInterface.OnCancelListener {
    /**
     * True from onStart until onStop; volatile so a read from another thread sees the latest
     * lifecycle state.
     */
    public volatile boolean ooOO;
    /**
     * Holds the pending resolution, or null when none is pending; onSaveInstanceState and onCreate
     * keep it across activity recreation.
     */
    public final AtomicReference o00O0O = new AtomicReference<>(null);
    public final mainthread.MainThreadHandler o00Oo0 = new mainthread.MainThreadHandler(Looper.getMainLooper(), 0);
    public final playservices.AvailabilityChecker o00Ooo = playservices.AvailabilityChecker.INSTANCE;
    public final collection.CompactSet o00o0O = new collection.CompactSet(0);
    public final OooO0o_2 o00ooo;

    public Oooo0_2(LifecycleFragment lifecycleFragment, OooO0o_2 googleApiManager) {
        super(lifecycleFragment);
        this.o00ooo = googleApiManager;
        lifecycleFragment.OooO0O0("ConnectionlessLifecycleHelper", this);
    }

    /**
     * Reports status 13 with the pending client id, or with -1 when nothing is pending, and clears
     * the pending entry before reporting.
     */
    public final void OooO00o(DialogInterface dialogInterface) {
        playservices.ConnectionStatus status = new playservices.ConnectionStatus(13, null);
        AtomicReference atomicReference = this.o00O0O;
        o00000OO_2 pendingResolution = (o00000OO_2) atomicReference.get();
        int clientId = pendingResolution == null ? -1 : pendingResolution.OooO00o;
        atomicReference.set(null);
        this.o00ooo.OooO0oo(status, clientId);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AtomicReference atomicReference = this.o00O0O;
        o00000OO_2 pendingResolution = (o00000OO_2) atomicReference.get();
        OooO0o_2 apiManager = this.o00ooo;
        // Request code 1 branches on the activity result, and request code 2 re-checks
        // availability; any other request code falls through to report the stored failure
        // unchanged.
        if (requestCode != 1) {
            if (requestCode == 2) {
                int minimumVersion = playservices.PlayServicesVersion.minimumVersion;
                int availabilityStatus = this.o00Ooo.checkAvailability(getActivity(), minimumVersion);
                // Status 0 means the check passed, so the pending failure is dropped and handler
                // message 3 goes to the manager instead of a failure report.
                if (availabilityStatus == 0) {
                    atomicReference.set(null);
                    Handler handler = apiManager.OooOOO;
                    handler.sendMessage(handler.obtainMessage(3));
                    return;
                }
                if (pendingResolution == null) return;
                // When the stored failure and the fresh check both give 18, the entry stays
                // pending and nothing is reported; other non-zero results fall through to the
                // report below.
                if (pendingResolution.OooO0O0.statusCode == 18 && availabilityStatus == 18) {
                    return;
                }
            }
        } else if (resultCode == -1) {
            atomicReference.set(null);
            Handler handler = apiManager.OooOOO;
            handler.sendMessage(handler.obtainMessage(3));
            return;
        } else if (resultCode == 0) {
            if (pendingResolution != null) {
                // A null intent or a missing extra gives detail code 13, so the reported status
                // always carries a number.
                int intExtra = intent != null ? intent.getIntExtra("<<ResolutionFailureErrorDetail>>", 13) : 13;
                playservices.ConnectionStatus result = new playservices.ConnectionStatus(1, intExtra, null, pendingResolution.OooO0O0.toString());
                atomicReference.set(null);
                apiManager.OooO0oo(result, pendingResolution.OooO00o);
            }
            return;
        }
        // Reached for request 2 when the check fails without matching 18s, for request 1 with an
        // unknown result code, and for unknown request codes.
        if (pendingResolution != null) {
            atomicReference.set(null);
            apiManager.OooO0oo(pendingResolution.OooO0O0, pendingResolution.OooO00o);
        }
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        OooO00o(dialogInterface);
    }

    @Override // com.google.android.gms.common.api.internal.LifecycleCallback
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            AtomicReference atomicReference = this.o00O0O;
            // Restores the entry only when "resolving_error" was saved as true; a missing client
            // id becomes -1.
            atomicReference.set(bundle.getBoolean("resolving_error", false) ? new o00000OO_2(new playservices.ConnectionStatus(bundle.getInt("failed_status"), (PendingIntent) bundle.getParcelable("failed_resolution")), bundle.getInt("failed_client_id", -1)) : null);
        }
    }

    @Override // com.google.android.gms.common.api.internal.LifecycleCallback
    public final void onResume() {
        super.onResume();
        if (!this.o00o0O.isEmpty()) {
            this.o00ooo.OooO00o(this);
        }
    }

    @Override // com.google.android.gms.common.api.internal.LifecycleCallback
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        o00000OO_2 pendingResolution = (o00000OO_2) this.o00O0O.get();
        if (pendingResolution != null) {
            // These keys must match the ones onCreate reads back.
            bundle.putBoolean("resolving_error", true);
            bundle.putInt("failed_client_id", pendingResolution.OooO00o);
            playservices.ConnectionStatus status = pendingResolution.OooO0O0;
            bundle.putInt("failed_status", status.statusCode);
            bundle.putParcelable("failed_resolution", status.resolution);
        }
    }

    @Override // com.google.android.gms.common.api.internal.LifecycleCallback
    public final void onStart() {
        super.onStart();
        this.ooOO = true;
        if (!this.o00o0O.isEmpty()) {
            this.o00ooo.OooO00o(this);
        }
    }

    @Override // com.google.android.gms.common.api.internal.LifecycleCallback
    public final void onStop() {
        this.ooOO = false;
        OooO0o_2 apiManager = this.o00ooo;
        // Only clears the manager's fields if they still point at this helper, so stopping an
        // older helper leaves a newer registration alone.
        synchronized (OooO0o_2.OooOOo_2) {
            if (apiManager.OooOO0O == this) {
                apiManager.OooOO0O = null;
                apiManager.OooOO0o.clear();
            }
        }
    }
}
