/*
 * Handles a dialog cancel by clearing the dialog held in AppUiUtils, then passing the cancel to
 * the listener held in AppUiUtils.dialogListenerRef and clearing it so it fires once.
 */
package com.zenreno.smart.utils;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        AppUiUtils.dialogRef = null; // 对话框取消后，将对话框实例设为null
        if (AppUiUtils.dialogListenerRef != null && AppUiUtils.dialogListenerRef.get() != null) {
            ((DialogInterface.OnCancelListener) AppUiUtils.dialogListenerRef.get()).onCancel(dialog);
            AppUiUtils.dialogListenerRef = null;
        }
    }
}
