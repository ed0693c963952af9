/*
 * Forwards a dialog button press to one of two static PluginSDKModule handlers. The constructor
 * used decides which one: the Callback constructor sets kind 0 and routes to the privacy-license
 * dialog result, and the RNActivity constructor sets kind 1 and routes to delete-device
 * confirmation. The dialog and the pressed button index are passed through.
 */
package com.zenreno.smart.react;

import android.content.DialogInterface;

import com.facebook.react.bridge.Callback;

public final class PluginDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Holds a Callback when kind is 0 and an RNActivity otherwise. onClick casts it back according
     * to kind, so each constructor must keep the two paired.
     */
    public final Object callback;
    public final PluginSDKModule module;

    public PluginDialogClickListener(Callback callback, PluginSDKModule module) {
        this.kind = 0;
        this.callback = callback;
        this.module = module;
    }

    public PluginDialogClickListener(PluginSDKModule module, RNActivity activity) {
        this.kind = 1;
        this.module = module;
        this.callback = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                PluginSDKModule.onPrivacyLicenseDialogResult((Callback)this.callback, this.module, dialogInterface, i);
                break;
            default:
                PluginSDKModule.onDeleteDeviceConfirmed(this.module, (RNActivity)this.callback, dialogInterface, i);
                break;
        }
    }
}
