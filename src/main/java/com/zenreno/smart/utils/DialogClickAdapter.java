/*
 * Adapts a DialogInterface.OnClickListener to the circle dialog's single-view ClickListener,
 * translating a fixed type code into a button id.
 */
package com.zenreno.smart.utils;

import android.content.DialogInterface;
import android.view.View;

import com.zenreno.smart.refactor.ui.devices.DeviceDialogClickListener;
import com.zenreno.smart.widget.circledialog.inter.ClickListener;

public final class DialogClickAdapter implements ClickListener {
    /**
     * 0 sends -1 (BUTTON_POSITIVE), 1 sends -2 (BUTTON_NEGATIVE), and any other value sends -1
     * through a DeviceDialogClickListener cast.
     */
    public final int type;
    public final DialogInterface.OnClickListener listener;

    public DialogClickAdapter(DialogInterface.OnClickListener onClickListener, int i) {
        this.type = i;
        this.listener = onClickListener;
    }

    @Override // com.zenreno.smart.widget.circledialog.inter.ClickListener
    public final void onClick(View view) {
        // The dialog argument is always null. Any type other than 0 or 1 requires the listener to
        // be a DeviceDialogClickListener, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                this.listener.onClick(null, -1);
                return;
            case 1:
                this.listener.onClick(null, -2);
                return;
            default:
                ((DeviceDialogClickListener) this.listener).onClick(null, -1);
                return;
        }
    }
}
