/*
 * Base for device-screen dialog entries: pairs a StringKeyProperty key with a numeric dialogId
 * that subclasses either fix or pass through.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;

public abstract class DeviceDialog extends StringKeyProperty  {
    public final int dialogId;

    public DeviceDialog(int dialogId, String key) {
        super(key);
        this.dialogId = dialogId;
    }
}
