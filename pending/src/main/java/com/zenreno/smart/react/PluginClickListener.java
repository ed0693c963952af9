/*
 * Forwards a view click to one of two static PluginSDKModule handlers, passing the stored module
 * and tag along with the clicked view. Kind 0 selects the first-link handler and any other value
 * selects the second.
 */
package com.zenreno.smart.react;

import android.view.View;

public final class PluginClickListener implements View.OnClickListener {
    public final int kind;
    public final PluginSDKModule module;
    public final String tag;

    public PluginClickListener(PluginSDKModule module, String tag, int i) {
        this.kind = i;
        this.module = module;
        this.tag = tag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PluginSDKModule.onPrivacyLicenseFirstLink(this.module, this.tag, view);
                break;
            default:
                PluginSDKModule.onPrivacyLicenseSecondLink(this.module, this.tag, view);
                break;
        }
    }
}
