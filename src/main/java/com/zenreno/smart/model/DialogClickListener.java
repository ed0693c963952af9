/*
 * Dialog button listener that cancels the download identified by the string key it holds, with the
 * kind value deciding whether a click acts at all.
 */
package com.zenreno.smart.model;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;


public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object this$0;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kinds 0 and 1 both pass the stored key to DeviceManipulator.cancelDownload. Any other
        // kind ignores the click, and which button was pressed is never consulted.
        switch (this.kind) {
            case 0:
                DeviceManipulator.cancelDownload((String) this.this$0);
                return;
            case 1:
                DeviceManipulator.cancelDownload((String) this.this$0);
                return;
            default:
        }
    }

    public DialogClickListener(DeviceManipulator deviceManipulator, String key, int kind) {
        this.kind = kind;
        this.this$0 = key;
    }
}
