/*
 * DeviceDialog that forwards dialogId and key unchanged and adds no state.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class DeviceDialogType1 extends DeviceDialog {
    public DeviceDialogType1(int dialogId, String key) {
        super(dialogId, key);
    }

}
