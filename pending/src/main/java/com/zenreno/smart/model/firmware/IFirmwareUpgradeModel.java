/*
 * Declares the firmware upgrade model contract, with an empty nested listener interface.
 */
package com.zenreno.smart.model.firmware;

import com.tuya.smart.android.mvp.model.IModel;

public interface IFirmwareUpgradeModel extends IModel {
    interface IOTAActionListener {

    }
}
