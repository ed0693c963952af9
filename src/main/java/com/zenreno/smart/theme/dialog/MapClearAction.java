/*
 * Click handler for an ImageDialog, called as a Kotlin Function1 with the clicked View. Action 0
 * invokes the MarketingElementAction from getLeftDevice(), and any other value invokes the one
 * from getRightDevice(), each only when it is non-null; the dialog is then dismissed and Unit
 * returned.
 */
package com.zenreno.smart.theme.dialog;

import android.view.View;

import com.zenreno.smart.refactor.ui.devices.MarketingElementAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapClearAction implements Function1 {
    public final int action;
    public final ImageDialog dialog;

    public MapClearAction(ImageDialog imageDialog, int i) {
        this.action = i;
        this.dialog = imageDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        View it = (View) obj;
        ImageDialog imageDialog = this.dialog;
        // Any action other than 0 takes the default branch, so 1 and 7 both run getRightDevice()'s
        // action.
        switch (i) {
            case 0:
                MarketingElementAction marketingElementAction = imageDialog.getLeftDevice();
                if (marketingElementAction != null) {
                    marketingElementAction.invoke();
                }
                // The dialog is dismissed after the action runs, and also when no action is set.
                imageDialog.dismiss();
                return unit;
            default:
                MarketingElementAction marketingElementAction2 = imageDialog.getRightDevice();
                if (marketingElementAction2 != null) {
                    marketingElementAction2.invoke();
                }
                imageDialog.dismiss();
                return unit;
        }
    }
}
