/*
 * Wraps an optional dialog click listener so a null delegate turns clicks into no-ops.
 */
package com.zenreno.smart.utils;

import android.content.DialogInterface;

public final class NullSafeClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener delegate;

    public NullSafeClickListener(DialogInterface.OnClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i3) {
        DialogInterface.OnClickListener listener = this.delegate;
        if (listener != null) {
            // The dialog and button id are forwarded unchanged.
            listener.onClick(dialog, i3);
        }
    }
}
