/*
 * Dialog entry for a received shared device. It keeps the device bean, passes the string key to
 * StringKeyProperty and always sets dialogType to 1.
 */
package com.zenreno.smart.refactor.ui;

import com.zenreno.sdk.bean.ReceivedDeviceBean;
import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;

public final class ReceivedDeviceDialog extends StringKeyProperty {
    public final int dialogType;
    public final ReceivedDeviceBean device;

    public ReceivedDeviceDialog(ReceivedDeviceBean device, String str) {
        super(str);
        this.device = device;
        this.dialogType = 1;
    }
}
