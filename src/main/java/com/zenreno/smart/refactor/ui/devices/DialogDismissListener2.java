/*
 * Dismiss listener for dialogs on the devices fragment. Type 0 records a "bind_phone_close"
 * tracking event with an empty property map and then resets the view model's dialog state; every
 * other type only resets it.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.content.DialogInterface;

import com.zenreno.smart.sdk.track.TrackHelper;

import java.util.HashMap;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    /**
     * Chooses the dismissal behaviour; only 0 differs from the default.
     */
    public final int type;
    public final DevicesFragmentV2 fragment;

    public DialogDismissListener2(DevicesFragmentV2 fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DevicesFragmentV2 devicesFragmentV2 = this.fragment;
        switch (this.type) {
            case 0:
                devicesFragmentV2.getDevicesViewModel();
                TrackHelper trackHelper = TrackHelper.INSTANCE;
                TrackHelper.trackActProps("bind_phone_close", "bind_phone_close", new HashMap<>(), true);
                devicesFragmentV2.getDevicesViewModel().resetDialogState();
                return;
            default:
                devicesFragmentV2.getDevicesViewModel().resetDialogState();
                return;
        }
    }
}
