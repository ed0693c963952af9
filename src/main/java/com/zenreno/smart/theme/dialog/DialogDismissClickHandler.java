/*
 * Click handler for PromotionDialog. Mode 0 calls the dismiss callback and mode 1 calls the
 * confirm callback, each with the dialog's context when the callback is set. Any other mode only
 * closes the dialog. Every mode ends with dismiss.
 */
package com.zenreno.smart.theme.dialog;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogDismissClickHandler implements Function1 {
    public final int mode;
    public final PromotionDialog target;

    public DialogDismissClickHandler(PromotionDialog promotionDialog, int i) {
        this.mode = i;
        this.target = promotionDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View it = (View) obj;
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                it.getClass();
                PromotionDialog promotionDialog = this.target;
                Function1 function1 = promotionDialog.getOnDismissCallback();
                // The callback is optional, and with none set the tap only dismisses.
                if (function1 != null) {
                    Context context = promotionDialog.requireContext();
                    context.getClass();
                    function1.invoke(context);
                }
                promotionDialog.dismiss();
                break;
            case 1:
                it.getClass();
                PromotionDialog promotionDialog2 = this.target;
                Function1 function12 = promotionDialog2.getOnConfirmCallback();
                // Same pattern as mode 0, but using the confirm callback.
                if (function12 != null) {
                    Context context2 = promotionDialog2.requireContext();
                    context2.getClass();
                    function12.invoke(context2);
                }
                promotionDialog2.dismiss();
                break;
            default:
                it.getClass();
                // Closes the dialog without touching either callback.
                this.target.dismiss();
                break;
        }
        return unit;
    }
}
