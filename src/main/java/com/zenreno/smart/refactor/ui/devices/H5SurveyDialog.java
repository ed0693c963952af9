/*
 * Dialog entry with fixed id 7 and key dialog_h5_survey, carrying the Notification it was created
 * from.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.smart.sdk.bean.Notification;

public final class H5SurveyDialog extends DeviceDialog {

    public final Notification notification;

    public H5SurveyDialog(Notification notification) {
        super(7, "dialog_h5_survey");
        this.notification = notification;
    }
}
