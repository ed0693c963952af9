/*
 * UI event from the devices view model that pairs a device item with an Android Bundle, both
 * stored as given.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.os.Bundle;

public final class BundleUiEvent implements DevicesViewModelV2.UiEvent {
    public final DeviceItem device;
    public final Bundle bundle;

    public BundleUiEvent(DeviceItem device, Bundle bundle) {
        this.device = device;
        this.bundle = bundle;
    }
}
