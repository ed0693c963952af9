/*
 * Defers entering a device until the fragment's observed lifecycle reaches ON_RESUME. It then
 * unregisters itself and hands a new task object, built from the fragment and the device id, to
 * OooOooO_2.OooOo0O. The mode picks between the regular task class and the app-widget task class.
 * Other lifecycle events are ignored and leave the observer registered.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OooOOO_2;

import kotlinx.coroutines.OooOooO_2;

public final class EnterDeviceForciblyObserver implements LifecycleEventObserver {
    // 0: regular forced entry, otherwise: forced entry from the app widget
    public final int mode;
    public final DevicesFragmentV2 fragment;
    public final String deviceId;

    public EnterDeviceForciblyObserver(DevicesFragmentV2 devicesFragmentV2, String str, int i) {
        this.mode = i;
        this.fragment = devicesFragmentV2;
        this.deviceId = str;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.mode) {
            case 0:
                if (event == Lifecycle.Event.ON_RESUME) {
                    DevicesFragmentV2 devicesFragmentV2 = this.fragment;
                    // Removal goes through fragment.observedLifecycle rather than the owner
                    // argument, so this observer must be registered there for it to fire only
                    // once.
                    devicesFragmentV2.observedLifecycle.removeObserver(this);
                    OooOooO_2.OooOo0O(OooOOO_2.OooOO0o(devicesFragmentV2), null, null, new DevicesFragmentV2$enterDeviceForcibly$1$onStateChanged$1(devicesFragmentV2, this.deviceId, null), 3);
                    return;
                }
                return;
            // Any mode other than 0 takes the app-widget path.
            default:
                if (event == Lifecycle.Event.ON_RESUME) {
                    DevicesFragmentV2 devicesFragmentV22 = this.fragment;
                    devicesFragmentV22.observedLifecycle.removeObserver(this);
                    OooOooO_2.OooOo0O(OooOOO_2.OooOO0o(devicesFragmentV22), null, null, new DevicesFragmentV2$enterDeviceForciblyByAppWidget$1$onStateChanged$1(devicesFragmentV22, this.deviceId, null), 3);
                    return;
                }
                return;
        }
    }
}
