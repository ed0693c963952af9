/*
 * Dialog event for the devices view model's UI event stream that carries a single boolean value.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class BooleanDialogEvent2 implements DevicesViewModelV2.UiEvent.UiDialogEvent {
    public final boolean value;

    public BooleanDialogEvent2(boolean value) {
        this.value = value;
    }
}
