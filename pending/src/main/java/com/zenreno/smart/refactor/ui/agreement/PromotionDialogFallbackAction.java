/*
 * Dialog action that hands its Context straight to the stored
 * DevicesFragmentV2$showPromotionDialog$1 callback, adding an int code fixed by the variant set at
 * construction.
 */
package com.zenreno.smart.refactor.ui.agreement;

import android.content.Context;

import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2$showPromotionDialog$1;
import com.zenreno.smart.theme.dialog.DialogContextAction;

import java.io.Serializable;

public final class PromotionDialogFallbackAction implements DialogContextAction, Serializable {
    // 0 passes -1 to the callback, any other value passes -2
    public final int variant;
    public final DevicesFragmentV2$showPromotionDialog$1 callback;

    public PromotionDialogFallbackAction(DevicesFragmentV2$showPromotionDialog$1 devicesFragmentV2$showPromotionDialog$1, int variant) {
        this.variant = variant;
        this.callback = devicesFragmentV2$showPromotionDialog$1;
    }

    @Override
    public void invoke(Context context) {
        switch (this.variant) {
            case 0:
                this.callback.invoke(context, -1);
                return;
            default:
                this.callback.invoke(context, -2);
                return;
        }
    }
}
