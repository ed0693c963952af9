/*
 * DeviceDialog subclass that only forwards the caller's dialogId and key.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class DeviceDialogType5 extends DeviceDialog {
    public DeviceDialogType5(int dialogId, String key) {
        super(dialogId, key);
    }

}
