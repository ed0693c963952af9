/*
 * Dialog event for the devices view model's UI event stream that carries one Notification object,
 * stored as given.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.smart.sdk.bean.Notification;

public final class NotificationDialogEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
    public final Notification notification;

    public NotificationDialogEvent(Notification notification) {
        this.notification = notification;
    }
}
