/*
 * Adapts a circle-dialog button click to a PluginDialogClickListener, calling its onClick with a
 * null first argument. The second argument is -1 for type 0 and -2 for any other type, so one
 * class serves two buttons, told apart only by that integer.
 */
package com.zenreno.smart.activity;

import android.view.View;

import com.zenreno.smart.react.PluginDialogClickListener;
import com.zenreno.smart.widget.circledialog.inter.ClickListener;

public final class DialogButtonClickListener implements ClickListener {
    public final PluginDialogClickListener listener;
    public final int type;

    public DialogButtonClickListener(PluginDialogClickListener pluginDialogClickListener, int i) {
        this.type = i;
        this.listener = pluginDialogClickListener;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        PluginDialogClickListener pluginDialogClickListener = this.listener;
        switch (i) {
            case 0:
                int i2 = AgreementActivity.DEFAULT_STATE;
                pluginDialogClickListener.onClick(null, -1);
                return;
            default:
                int i3 = AgreementActivity.DEFAULT_STATE;
                pluginDialogClickListener.onClick(null, -2);
                return;
        }
    }
}
