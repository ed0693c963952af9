/*
 * AndroidX counterpart of the error dialog fragment. It returns a preset dialog if one is set,
 * else builds one empty AlertDialog from the fragment's context and reuses it on later calls.
 */
package app.gms.model;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import app.belvedor.Preconditions;

public class SupportErrorDialogFragment extends androidx.fragment.app.DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public AlertDialog alertDialog;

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
        setShowsDialog(false);
        if (this.alertDialog == null) {
            Context context = getContext();
            // getContext is null when the fragment is not attached, so it is checked before the
            // builder uses it.
            Preconditions.checkNotNull(context);
            this.alertDialog = new AlertDialog.Builder(context).create();
        }
        return this.alertDialog;
    }
}
