package com.zenreno.smart.utils;

import android.content.DialogInterface;

/**
 * On cancel, clears the shared dialog reference, then forwards once to the stored listener and
 * drops it so it cannot fire again.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        DimensionUtils.dialogRef = null; // 对话框取消后，将对话框实例设为null
        if (DimensionUtils.dialogListenerRef != null && DimensionUtils.dialogListenerRef.get() != null) {
            ((DialogInterface.OnCancelListener) DimensionUtils.dialogListenerRef.get()).onCancel(dialog);
            DimensionUtils.dialogListenerRef = null;
        }
    }
}
