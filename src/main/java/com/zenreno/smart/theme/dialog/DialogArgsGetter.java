/*
 * Lazy reader of a PrivacyAgreementDialog's arguments. Mode 0 gives the positive action, mode 1
 * the negative action, and any other mode the "cancelable" flag.
 */
package com.zenreno.smart.theme.dialog;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class DialogArgsGetter implements Function0 {
    public final int mode;
    public final PrivacyAgreementDialog target;

    public DialogArgsGetter(PrivacyAgreementDialog privacyAgreementDialog, int i) {
        this.mode = i;
        this.target = privacyAgreementDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Serializable serializable = this.target.requireArguments().getSerializable("positive_act");
                DialogContextAction dialogContextAction = serializable instanceof DialogContextAction ? (DialogContextAction) serializable : null;
                // A missing or wrong-typed action becomes a NoOpDialogAction, so both action modes
                // return a non-null value that can be invoked without a check. The fallback's mode
                // number differs here, but every NoOpDialogAction mode does the same thing.
                return dialogContextAction == null ? new NoOpDialogAction(2) : dialogContextAction;
            case 1:
                Serializable serializable2 = this.target.requireArguments().getSerializable("negative_act");
                DialogContextAction dialogContextAction2 = serializable2 instanceof DialogContextAction ? (DialogContextAction) serializable2 : null;
                return dialogContextAction2 == null ? new NoOpDialogAction(1) : dialogContextAction2;
            default:
                // getBoolean defaults to false, so a dialog built without "cancelable" gets false
                // here.
                return Boolean.valueOf(this.target.requireArguments().getBoolean("cancelable"));
        }
    }
}
