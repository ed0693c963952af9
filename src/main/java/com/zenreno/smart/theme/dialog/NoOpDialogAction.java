/*
 * Action that does nothing with the context beyond a null check. Being Serializable lets it stand
 * in for a missing action where DialogContextAction values are read from fragment arguments. Every
 * mode does the same thing.
 */
package com.zenreno.smart.theme.dialog;

import android.content.Context;

import java.io.Serializable;

public final class NoOpDialogAction implements DialogContextAction, Serializable {
    public final int mode;

    public NoOpDialogAction(int i) {
        this.mode = i;
    }

    @Override // com.zenreno.smart.theme.dialog.DialogContextAction
    public final void invoke(Context context) {
        switch (this.mode) {
            case 0:
                // getClass throws NullPointerException for a null context in every mode.
                context.getClass();
                break;
            case 1:
                context.getClass();
                break;
            default:
                context.getClass();
                break;
        }
    }
}
