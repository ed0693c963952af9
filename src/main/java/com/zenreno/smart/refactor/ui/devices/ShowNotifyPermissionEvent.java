package com.zenreno.smart.refactor.ui.devices;

/**
 * Dialog event asking the page to show the notification-permission prompt.
 */
public final class ShowNotifyPermissionEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
}
