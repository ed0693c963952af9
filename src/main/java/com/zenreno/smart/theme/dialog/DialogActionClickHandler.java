/*
 * Runs the ScrollTextDialog's lazily read action for the tapped button, passing the dialog's
 * context, then dismisses the dialog. invoke always returns Unit.
 */
package com.zenreno.smart.theme.dialog;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Button handler for ScrollTextDialog. Mode 0 is the negative button, and any other mode is the
 * positive one.
 */
public final class DialogActionClickHandler implements Function1<View, Unit> {
    public final int mode;
    public final ScrollTextDialog target;

    public DialogActionClickHandler(ScrollTextDialog agreementInfo, int i) {
        this.mode = i;
        this.target = agreementInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View obj) {
        View it = (View) obj;
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        ScrollTextDialog agreementInfo = this.target;
        switch (i) {
            case 0:
                it.getClass();
                DialogContextAction dialogContextAction = (DialogContextAction) agreementInfo.negativeActionLazy.getValue();
                // The negative action may be absent, and then the button only dismisses.
                if (dialogContextAction != null) {
                    // requireContext throws IllegalStateException if the dialog is detached, which
                    // is why the action runs before dismiss.
                    Context context = agreementInfo.requireContext();
                    context.getClass();
                    dialogContextAction.invoke(context);
                }
                agreementInfo.dismiss();
                break;
            default:
                it.getClass();
                DialogContextAction dialogContextAction2 = (DialogContextAction) agreementInfo.positiveActionLazy.getValue();
                Context context2 = agreementInfo.requireContext();
                context2.getClass();
                // The positive action is invoked directly, with no null branch.
                dialogContextAction2.invoke(context2);
                agreementInfo.dismiss();
                break;
        }
        return unit;
    }
}
