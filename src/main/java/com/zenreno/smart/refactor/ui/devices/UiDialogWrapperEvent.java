/*
 * Dialog event wrapping a received-device bean, with no equality override.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class UiDialogWrapperEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
   public final UIReceivedDeviceBean dialog;

   public UiDialogWrapperEvent(UIReceivedDeviceBean dialog) {
      this.dialog = dialog;
   }
}
