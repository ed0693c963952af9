/*
 * Dismiss callback for the fragment's device menu popup. Type 0 only clears the fragment's popup
 * reference through setDeviceMenuPopup(null); any other type calls dismissDeviceMenu on the
 * fragment.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final DevicesFragmentV2 fragment;

    public PopupDismissListener(DevicesFragmentV2 $outer, int i) {
        this.type = i;
        this.fragment = $outer;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                this.fragment.setDeviceMenuPopup(null);
                return;
            default:
                this.fragment.dismissDeviceMenu();
                return;
        }
    }
}
