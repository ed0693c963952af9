/*
 * Kotlin callback for OmniBaseActivity with two behaviours chosen by kind. Kind 0 receives a
 * PriorityDialogAction; when its action is a ReceivedDeviceDialog, it asks AppPreferences about
 * the device's duid and share time. An already handled share moves on to nextDialog, and any other
 * share pops the received-device prompt. Any kind other than 0 triggers the activity's back press.
 */
package com.zenreno.smart.refactor.ui;

import com.zenreno.sdk.bean.ReceivedDeviceBean;
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction;
import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;
import com.zenreno.smart.utils.AppPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ReceivedDeviceHandler implements Function1<Object, Unit> {
    public final int kind;
    public final OmniBaseActivity activity;

    public ReceivedDeviceHandler(OmniBaseActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PriorityDialogAction action = (PriorityDialogAction) obj;
                StringKeyProperty stringKeyProperty = action.getDialogAction();
                // Other dialog actions are ignored and Unit is returned, so nextDialog is not
                // called for them.
                if (stringKeyProperty instanceof ReceivedDeviceDialog) {
                    ReceivedDeviceBean receivedDeviceBean = ((ReceivedDeviceDialog) stringKeyProperty).device;
                    String duid = receivedDeviceBean.getDuid();
                    long shareTime = receivedDeviceBean.getShareTime();
                    OmniBaseActivity omniBaseActivity = this.activity;
                    // AppPreferences takes share time, activity and duid in that order.
                    if (AppPreferences.isShareHandled(shareTime, omniBaseActivity, duid)) {
                        omniBaseActivity.nextDialog();
                    } else {
                        omniBaseActivity.popReceivedDevice(receivedDeviceBean);
                    }
                }
                return Unit.INSTANCE;
            default:
                androidx.activity.ComponentActivity componentActivity = this.activity;
                // Goes through OnBackPressedDispatcher, so any enabled callbacks, such as a
                // fragment's overlay callback, receive the press before the activity's default
                // handling.
                componentActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
