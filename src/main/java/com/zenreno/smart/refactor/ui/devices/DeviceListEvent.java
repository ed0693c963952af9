/*
 * UI event pairing an SDK device summary with a device list; it has no equals or hashCode, so
 * events compare by identity.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.smart.sdk.DeviceSummary;

import java.util.List;

public final class DeviceListEvent implements DevicesViewModelV2.UiEvent {
   public final DeviceSummary sdkDevice;
   public final List devices;

   public DeviceListEvent(DeviceSummary sdkDevice, List devices) {
      this.sdkDevice = sdkDevice;
      this.devices = devices;
   }
}
