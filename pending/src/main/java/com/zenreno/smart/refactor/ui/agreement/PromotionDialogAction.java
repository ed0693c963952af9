/*
 * Dialog action that forwards the Context it receives to the stored
 * DevicesFragmentV2$showPromotionDialog$3 callback, together with a fixed int code chosen by the
 * variant.
 */
package com.zenreno.smart.refactor.ui.agreement;

import android.content.Context;

import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2$showPromotionDialog$3;
import com.zenreno.smart.theme.dialog.DialogContextAction;

import java.io.Serializable;

public final class PromotionDialogAction implements DialogContextAction, Serializable {
    // 0 passes -1 to the callback, any other value passes -2
    public final int variant;
    public final DevicesFragmentV2$showPromotionDialog$3 callback;

    public PromotionDialogAction(DevicesFragmentV2$showPromotionDialog$3 devicesFragmentV2$showPromotionDialog$3, int variant) {
        this.variant = variant;
        this.callback = devicesFragmentV2$showPromotionDialog$3;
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
