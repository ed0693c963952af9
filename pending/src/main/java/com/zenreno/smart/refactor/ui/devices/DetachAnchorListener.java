/*
 * Ties the device item menu popup to its anchor button: when the button leaves the window, the
 * fragment is told to dismiss the popup, while attaching does nothing.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import logholder.AppLogger;

public final class DetachAnchorListener implements View.OnAttachStateChangeListener {
    public final AppCompatImageButton anchor;
    public final DevicesFragmentV2 fragment;

    public DetachAnchorListener(AppCompatImageButton appCompatImageButton, DevicesFragmentV2 devicesFragmentV2) {
        this.anchor = appCompatImageButton;
        this.fragment = devicesFragmentV2;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Unregistering first makes this a one-shot listener, so a later re-attach and detach will
        // not dismiss the popup again.
        this.anchor.removeOnAttachStateChangeListener(this);
        AppLogger.d("DevicesFragment", "anchor doOnDetach -> dismissDeviceItemMenuPopup");
        this.fragment.dismissDeviceItemMenuPopup();
    }
}
