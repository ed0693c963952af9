/*
 * Dialog event with no data, used as a marker among the view model's dialog events.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class EmptyUiDialogEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
}
