/*
 * Adapts a received-device share prompt to a one-argument Kotlin function, with the action chosen
 * by kind. Kind 0 forwards the Context to acceptShare; any other kind forwards it to rejectShare.
 * Both calls go to OmniBaseActivity$popReceivedDevice$1 with the stored activity and device.
 */
package com.zenreno.smart.refactor.ui;

import android.content.Context;

import com.zenreno.sdk.bean.ReceivedDeviceBean;

import kotlin.jvm.functions.Function1;

public final class PopReceivedDeviceAction implements Function1 {
    public final int kind;
    public final OmniBaseActivity activity;
    public final ReceivedDeviceBean device;

    public PopReceivedDeviceAction(OmniBaseActivity activity, ReceivedDeviceBean device, int i) {
        this.kind = i;
        this.activity = activity;
        this.device = device;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to Context, so passing anything else throws ClassCastException.
        // Kinds 1 and -5, for example, both reject.
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                return OmniBaseActivity$popReceivedDevice$1.acceptShare(this.activity, this.device, context);
            default:
                Context context2 = (Context) obj;
                return OmniBaseActivity$popReceivedDevice$1.rejectShare(this.activity, this.device, context2);
        }
    }
}
