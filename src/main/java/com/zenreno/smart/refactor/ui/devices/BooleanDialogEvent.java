/*
 * Dialog event for the devices view model that carries one boolean flag.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class BooleanDialogEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
  public final boolean flag;

  public BooleanDialogEvent(boolean flag) {
    this.flag = flag;
  }
}
