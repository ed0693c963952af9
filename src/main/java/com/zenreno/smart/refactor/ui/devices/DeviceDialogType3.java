/*
 * DeviceDialog that takes its dialogId and key from the caller and adds no fields.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class DeviceDialogType3 extends DeviceDialog {
    public DeviceDialogType3(int dialogId, String key) {
        super(dialogId, key);
    }

}
