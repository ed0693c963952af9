/*
 * Dialog fragment that returns a preset dialog when one is set, and otherwise creates and keeps an
 * empty AlertDialog built on its activity. Cancellation is forwarded to cancelListener if one is
 * set.
 */
package app.gms.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.belvedor.Preconditions;

public class ErrorDialogFragment extends DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public AlertDialog alertDialog;

    public ErrorDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            return dialog2;
        }
        // With showsDialog turned off, the fragment does not show the returned dialog itself.
        setShowsDialog(false);
        if (this.alertDialog == null) {
            Activity activity = getActivity();
            Preconditions.checkNotNull(activity);
            this.alertDialog = new AlertDialog.Builder(activity).create();
        }
        return this.alertDialog;
    }

    /**
     * The int argument is ignored, and all fields keep their defaults.
     */
    public ErrorDialogFragment(int i) {
    }
}
