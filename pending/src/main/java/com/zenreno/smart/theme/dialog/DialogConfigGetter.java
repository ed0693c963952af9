/*
 * Lazy argument reader for an AgreementInfo fragment, where mode picks what invoke returns: the
 * "content" text, the positive action, the negative action, or the "gravity" flag.
 * requireArguments throws IllegalStateException when the fragment has no arguments, so invoke must
 * run only after they are set.
 */
package com.zenreno.smart.theme.dialog;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class DialogConfigGetter implements Function0 {
    public final int mode;
    public final AgreementInfo target;

    public DialogConfigGetter(AgreementInfo agreementInfo, int i) {
        this.mode = i;
        this.target = agreementInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String string = this.target.requireArguments().getString("content");
                return string == null ? "" : string;
            case 1:
                Serializable serializable = this.target.requireArguments().getSerializable("positive_act");
                DialogContextAction dialogContextAction = serializable instanceof DialogContextAction ? (DialogContextAction) serializable : null;
                // A missing or wrong-typed positive action becomes NoOpDialogAction(0), so this
                // mode never returns null, while mode 2 can.
                return dialogContextAction == null ? new NoOpDialogAction(0) : dialogContextAction;
            case 2:
                Serializable serializable2 = this.target.requireArguments().getSerializable("negative_act");
                return serializable2 instanceof DialogContextAction ? (DialogContextAction) serializable2 : null;
            default:
                // Every mode other than 0 to 2, negative ones included, reads "gravity", and a
                // missing key gives false.
                return Boolean.valueOf(this.target.requireArguments().getBoolean("gravity"));
        }
    }
}
