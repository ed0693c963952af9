/*
 * Handles a click for a ChoiceDialog. The int type picks which of the dialog's callbacks run, and
 * the dialog is dismissed afterwards in every case. The clicked argument is ignored, and Unit is
 * returned to meet the Kotlin function contract.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AgreementDialogClickListener implements Function1 {
    public final int type;
    public final ChoiceDialog this$0;
    
    public AgreementDialogClickListener(ChoiceDialog fragment, int type) {
        this.type = type;
        this.this$0 = fragment;
    }
    
    @Override
    public final Object invoke(Object it) {
        ChoiceDialog fragment = this.this$0;
        switch (type) {
            case 0:
                {
                    // Type 0 confirms without passing a result. A null onConfirm is skipped, but
                    // the dismiss still happens.
                    Function0 onConfirm = fragment.onConfirm;
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                    fragment.dismiss();
                    break;
                }
            case 1:
                {
                    // Type 1 reports getResult() to onAgree first and then to onResult.
                    // getResult() is called separately for each callback.
                    Function1 onAgree = fragment.onAgree;
                    if (onAgree != null) {
                        onAgree.invoke(fragment.getResult());
                    }
                    Function1 onResult = fragment.onResult;
                    if (onResult != null) {
                        onResult.invoke(fragment.getResult());
                    }
                    fragment.dismiss();
                    break;
                }
            default:
                {
                    // Any other type, such as 2, reports only to onResult, so onAgree is not
                    // called.
                    Function1 onResult = fragment.onResult;
                    if (onResult != null) {
                        onResult.invoke(fragment.getResult());
                    }
                    fragment.dismiss();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
