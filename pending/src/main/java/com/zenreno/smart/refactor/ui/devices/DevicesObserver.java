/*
 * Observer whose type picks how an observed value is handled. Only type 0 acts: it turns a true
 * Boolean into a DeviceUpdateEvent of type 1 and posts it on the shared SdkUtils event bus.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.lifecycle.Observer;

import java.util.List;

import app.events.DeviceUpdateEvent;
import logging.Logger2;

import com.zenreno.smart.sdk.SdkUtils;

public final class DevicesObserver implements Observer {
    public final int type;

    public DevicesObserver(int i) {
        this.type = i;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.type) {
            case 0:
                // Expects a non-null Boolean. False does nothing, and null throws
                // NullPointerException on unboxing.
                Boolean it2 = (Boolean) it;
                if (it2.booleanValue()) {
                    Logger2.info("DevicesFragment", "mRNBackToRefresh");
                    DeviceUpdateEvent event = new DeviceUpdateEvent();
                    event.type = 1;
                    org.greenrobot.eventbus.OooO0o_2 sEventBus = SdkUtils.eventBus;
                    // If the bus is not set, the event is dropped.
                    if (sEventBus != null) {
                        sEventBus.OooO0Oo(event);
                    }
                }
                return;
            default:
                {
                    List list = (List) it;
                    return;
                }
        }
    }
}
