/*
 * Dialog event with no fields, told apart from other events only by its type.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class EmptyDialogEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
}
