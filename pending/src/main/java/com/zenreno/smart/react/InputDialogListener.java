/*
 * Bridges a simple input dialog to the plugin module: when the user confirms, the entered text is
 * passed, along with the stored activity and module, to PluginSDKModule.onDeviceNameEntered.
 */
package com.zenreno.smart.react;

import android.text.Editable;

import com.zenreno.smart.utils.DialogUtil$SimpleInputDialogInterface;

public final class InputDialogListener implements DialogUtil$SimpleInputDialogInterface {
    public final RNActivity activity;
    public final PluginSDKModule module;

    public InputDialogListener(PluginSDKModule pluginSDKModule, RNActivity rNActivity) {
        this.activity = rNActivity;
        this.module = pluginSDKModule;
    }

    @Override // com.zenreno.smart.utils.DialogUtil$SimpleInputDialogInterface
    public final void onInputConfirmed(Editable editable) {
        // The activity comes first here, although the constructor takes the module first.
        PluginSDKModule.onDeviceNameEntered(this.activity, this.module, editable);
    }
}
