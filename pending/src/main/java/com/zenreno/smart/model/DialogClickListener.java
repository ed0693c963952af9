package com.zenreno.smart.model;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.facebook.login.o000oOoO_2;

/**
 * One listener class serves several dialogs; kind picks the branch and decides how this$0 is cast.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object this$0;

    /**
     * This constructor always sets kind 2, which falls to the default branch.
     */
    public DialogClickListener(com.facebook.login.OooOOO0_2 dialogFragment) {
        this.kind = 2;
        this.this$0 = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kinds 0 and 1 cast this$0 to String, so pairing them with a dialog fragment would throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                DeviceManipulator.cancelDownload((String) this.this$0);
                return;
            case 1:
                DeviceManipulator.cancelDownload((String) this.this$0);
                return;
            default:
                // Rebuilds the dialog content and restarts the pending request, if any.
                com.facebook.login.OooOOO0_2 dialogFragment = (com.facebook.login.OooOOO0_2) this.this$0;
                View view = dialogFragment.OooOooo(false);
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialog.setContentView(view);
                }
                o000oOoO_2 request = dialogFragment.o00oO0O;
                if (request != null) {
                    dialogFragment.Oooo0o0(request);
                }
                return;
        }
    }

    public DialogClickListener(DeviceManipulator deviceManipulator, String key, int kind) {
        this.kind = kind;
        this.this$0 = key;
    }
}
