/*
 * Dialog event with no fields; only its type tells receivers what happened.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class DismissDialogEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
}
