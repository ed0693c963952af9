package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.sdk.bean.ReceivedDeviceBean;
import com.zenreno.smart.refactor.data.models.ProductEntity;

/**
 * A shared device together with its product, as the share dialog shows them.
 */
public final class DeviceShareInfo {
    public final ReceivedDeviceBean device;
    public final ProductEntity product;

    public DeviceShareInfo(ReceivedDeviceBean device, ProductEntity product) {
        this.device = device;
        this.product = product;
    }
}
