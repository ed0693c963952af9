package com.zenreno.smart.model;

// Library-only role of DialogClickListener (kind 2): the reset click of the Facebook login
// device-auth dialog (com.facebook.login.DeviceAuthDialog). It reads the dialog's private
// request field, so it cannot compile against facebook-login; nothing in the app builds it.

import com.facebook.login.o000oOoO_2;

public final class DialogClickListener {
    private final int kind;
    private final Object this$0;

    /**
     * This constructor always sets kind 2, which falls to the default branch.
     */
    public DialogClickListener(com.facebook.login.OooOOO0_2 dialogFragment) {
        this.kind = 2;
        this.this$0 = dialogFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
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
}
