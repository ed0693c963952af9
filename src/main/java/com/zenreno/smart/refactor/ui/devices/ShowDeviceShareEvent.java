package com.zenreno.smart.refactor.ui.devices;

/**
 * Dialog event asking the page to show the received-share dialog for one device.
 */
public final class ShowDeviceShareEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
    public final DeviceShareInfo info;

    public ShowDeviceShareEvent(DeviceShareInfo info) {
        this.info = info;
    }
}
