/*
 * Dialog entry with fixed id 6 and key dialog_device_share, carrying the ReceivedDeviceBean it was
 * created with.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.sdk.bean.ReceivedDeviceBean;

public final class DeviceShareDialog extends DeviceDialog {

    public final ReceivedDeviceBean device;

    public DeviceShareDialog(ReceivedDeviceBean receivedDeviceBean) {
        super(6, "dialog_device_share");
        this.device = receivedDeviceBean;
    }
}
