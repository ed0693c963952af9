/*
 * Click callback that closes the given dialog through its DialogState; obj is ignored and
 * Unit.INSTANCE is returned.
 */
package com.zenreno.smart.refactor.ui.devices;

import app.dialog2.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogDismissClickHandler implements Function1 {
    // Every variant only dismisses the dialog
    public final int clickId;
    public final DialogState target;

    public DialogDismissClickHandler(DialogState dialogState, int i) {
        this.clickId = i;
        this.target = dialogState;
    }

    /**
     * Each call dismisses target once, and obj may be any value, including null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.clickId) {
            case 0:
                this.target.dismissDialog();
                break;
            case 1:
                this.target.dismissDialog();
                break;
            default:
                this.target.dismissDialog();
                break;
        }
        return Unit.INSTANCE;
    }
}
