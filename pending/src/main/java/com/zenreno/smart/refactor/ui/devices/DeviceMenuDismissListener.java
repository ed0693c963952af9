/*
 * Reacts when a popup is dismissed on behalf of DevicesFragmentV2, with the mode choosing between
 * forgetting the popup and dismissing the device item menu.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.widget.PopupWindow;

public final class DeviceMenuDismissListener implements PopupWindow.OnDismissListener {
    // 0: only clears the popup reference, otherwise dismisses the device item menu
    public final int mode;
    public final DevicesFragmentV2 fragment;

    public DeviceMenuDismissListener(DevicesFragmentV2 devicesFragmentV2, int i) {
        this.mode = i;
        this.fragment = devicesFragmentV2;
    }

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                this.fragment.deviceItemMenuPopup = null;
                return;
            // Any mode other than 0, such as 1 or -1, lands here.
            default:
                this.fragment.dismissDeviceItemMenuPopup();
                return;
        }
    }
}
