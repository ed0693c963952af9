/*
 * Lifecycle callback on a host fragment that holds at most one connection failure awaiting user
 * resolution and passes its outcome to the manager. The failure sits in an AtomicReference that
 * onSaveInstanceState writes to the Bundle and onCreate restores, so it survives activity
 * recreation. onActivityResult and onCancel clear it, then either send message 3 to the manager's
 * handler or call reportFailure with an error and a client id. onStart and onResume register the
 * helper with the manager while clients are pending, and onStop unregisters it under the manager's
 * lock.
 */
package app.client;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.internal.common.OooOO0O_2;

import java.util.concurrent.atomic.AtomicReference;

import app.gms.model.BlueRemoteDevice;
import app.gms.model.ClickListener2;
import app.gms.model.ConnectionResult;

public final class ResolutionErrorHelper extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public volatile boolean started;
    public final AtomicReference pendingResolution = new AtomicReference(null);
    public final OooOO0O_2 handler = new OooOO0O_2(Looper.getMainLooper(), 3);
    public final BlueRemoteDevice availability = BlueRemoteDevice.AndroidAvailabilityChecker;
    /**
     * Only whether this map is empty is read here, to decide whether to register with the manager.
     */
    public final androidx.collection.OooOO0O_2 pendingClients = new androidx.collection.OooOO0O_2(0);
    public final ArgsDialogFragment manager;

    public ResolutionErrorHelper(LifecycleFragment fragment, ArgsDialogFragment manager) {
        super(fragment);
        this.manager = manager;
        // Passes a fixed tag and this callback to the fragment's OooOo00.
        fragment.OooOo00("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConnectionResult failure;
        AtomicReference pendingResolution = this.pendingResolution;
        ConnectionResultHolder holder = (ConnectionResultHolder) pendingResolution.get();
        ArgsDialogFragment owner = this.manager;
        // Request code 1 handles the resolution result and code 2 rechecks availability. Any other
        // code, and the unmatched cases below, fall through to report the saved failure unchanged.
        if (requestCode != 1) {
            if (requestCode == 2) {
                int status = this.availability.checkAvailability(getActivity(), ClickListener2.VERSION_CODE);
                // A status of 0 from the availability check drops the pending failure and sends
                // message 3 instead of a failure report.
                if (status == 0) {
                    pendingResolution.set(null);
                    Handler handler = owner.handler;
                    handler.sendMessage(handler.obtainMessage(3));
                    return;
                } else {
                    // Nothing is reported when no failure is pending, or when the saved error and
                    // the new status are both 18. For example, saved 18 with status 18 returns
                    // quietly, while saved 18 with status 2 falls through and reports the saved
                    // failure.
                    if (holder == null || (holder.result.errorCode == 18 && status == 18)) {
                        return;
                    }
                }
            }
        } else if (resultCode == -1) {
            pendingResolution.set(null);
            Handler handler2 = owner.handler;
            handler2.sendMessage(handler2.obtainMessage(3));
            return;
        } else if (resultCode == 0) {
            if (holder != null) {
                int errCode = data != null ? data.getIntExtra("<<ResolutionFailureErrorDetail>>", 13) : 13;
                failure = new ConnectionResult(errCode, null, holder.result.toString());
                int id = holder.clientId;
                pendingResolution.set(null);
                owner.reportFailure(failure, id);
                return;
            } else {
                return;
            }
        }
        // The reference is cleared before reportFailure, so the same failure is neither saved
        // again nor reported twice.
        if (holder != null) {
            failure = holder.result;
            int id2 = holder.clientId;
            pendingResolution.set(null);
            owner.reportFailure(failure, id2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A null bundle leaves the reference untouched. Otherwise resolving_error decides whether
        // a holder is rebuilt, and a missing client id becomes -1.
        if (savedInstanceState != null) {
            ConnectionResultHolder value;
            boolean resolve = savedInstanceState.getBoolean("resolving_error", false);
            if (resolve) {
                ConnectionResult result = new ConnectionResult(savedInstanceState.getInt("failed_status"),
                        (PendingIntent) savedInstanceState.getParcelable("failed_resolution"), null);
                int clientId = savedInstanceState.getInt("failed_client_id", -1);
                value = new ConnectionResultHolder(result, clientId);
            } else {
                value = null;
            }
            pendingResolution.set(value);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a pending failure is saved. With none, no keys are written, so a later onCreate
        // reads resolving_error as false and stores null.
        ConnectionResultHolder current = (ConnectionResultHolder) pendingResolution.get();
        if (current == null) {
            return;
        }
        ConnectionResult data = current.result;
        outState.putBoolean("resolving_error", true);
        outState.putInt("failed_client_id", current.clientId);
        outState.putInt("failed_status", data.errorCode);
        outState.putParcelable("failed_resolution", data.resolution);
    }

    @Override
    public final void onResume() {
        if (this.pendingClients.isEmpty()) {
            return;
        }
        this.manager.addHelper(this);
    }

    @Override
    public final void onStart() {
        // started is volatile so a change made here is visible to other threads reading it.
        this.started = true;
        if (this.pendingClients.isEmpty()) {
            return;
        }
        this.manager.addHelper(this);
    }

    @Override
    public final void onStop() {
        this.started = false;
        ArgsDialogFragment manager = this.manager;
        // Under the manager's shared lock, the helper clears itself only if it is still the active
        // helper, so another helper's registration stays intact; the helper keys are cleared with
        // it.
        synchronized (ArgsDialogFragment.lock) {
            if (manager.activeHelper == this) {
                manager.activeHelper = null;
                manager.helperKeys.clear();
            }
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Dismissing the dialog counts as failure code 13, reported with client id -1 when nothing
        // was pending.
        ConnectionResult failure = new ConnectionResult(13, null, null);
        AtomicReference pendingResolution = this.pendingResolution;
        ConnectionResultHolder current = (ConnectionResultHolder) pendingResolution.get();
        int clientId = current == null ? -1 : current.clientId;
        pendingResolution.set(null);
        this.manager.reportFailure(failure, clientId);
    }
}
