/*
 * Adapts a three-argument Kotlin function to the view model's device plugin click handler,
 * unpacking a device id, an online flag and a ReadableMap of button data, then returning Unit.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.facebook.react.bridge.ReadableMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DeviceItemStateHandler implements Function3 {
   public final DevicesViewModelV2 viewModel;

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      String duid = (String)p1;
      // Unboxing throws if p2 is null.
      boolean isOnline = (Boolean)p2;
      ReadableMap buttonData = (ReadableMap)p3;
      int unsetValue = DevicesViewModelV2.UNSET_INT;
      DevicesViewModelV2 viewModel = this.viewModel;
      viewModel.onDevicePluginClick(duid, isOnline, buttonData);
      return Unit.INSTANCE;
   }

   public DeviceItemStateHandler(DevicesViewModelV2 viewModel) {
      this.viewModel = viewModel;
   }
}
