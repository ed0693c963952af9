/*
 * Key listener that consumes only the back key's key-up event (key code 4, action 1) and returns
 * false for every other event, so those pass through.
 */
package com.zenreno.smart.theme.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the release of the back key.
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == 4 && keyEvent.getAction() == 1;
    }
}
