/*
 * Button handler for PrivacyAgreementDialog. Mode 0 runs the action from getContentLazy and any
 * other mode runs the one from getTitleLazy. Each runs with the dialog's context and then
 * dismisses the dialog. invoke always returns Unit.
 */
package com.zenreno.smart.theme.dialog;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogButtonClickHandler implements Function1 {
    public final int mode;
    public final PrivacyAgreementDialog target;

    public DialogButtonClickHandler(PrivacyAgreementDialog privacyAgreementDialog, int i) {
        this.mode = i;
        this.target = privacyAgreementDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        View view = (View) obj;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                view.getClass();
                PrivacyAgreementDialog privacyAgreementDialog = this.target;
                DialogContextAction dialogContextAction = (DialogContextAction) privacyAgreementDialog.getContentLazy().getValue();
                // requireContext throws IllegalStateException once the dialog is detached, so the
                // context is fetched before dismiss.
                Context context = privacyAgreementDialog.requireContext();
                context.getClass();
                dialogContextAction.invoke(context);
                // dismiss comes after the action, so the action runs while the dialog is still
                // showing.
                privacyAgreementDialog.dismiss();
                break;
            default:
                view.getClass();
                PrivacyAgreementDialog privacyAgreementDialog2 = this.target;
                DialogContextAction dialogContextAction2 = (DialogContextAction) privacyAgreementDialog2.getTitleLazy().getValue();
                Context context2 = privacyAgreementDialog2.requireContext();
                context2.getClass();
                dialogContextAction2.invoke(context2);
                // The branches differ only in which lazy value supplies the action.
                privacyAgreementDialog2.dismiss();
                break;
        }
        return unit;
    }
}
