/*
 * Waits for ON_RESUME on the fragment's observed lifecycle, then removes itself and passes a
 * scene-entry task, built from the fragment, scene key and scene id, to OooOooO_2.OooOo0O; earlier
 * events are ignored.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OooOOO_2;

import kotlinx.coroutines.OooOooO_2;

public final class EnterDeviceSceneObserver implements LifecycleEventObserver {
    public final DevicesFragmentV2 fragment;
    public final String sceneKey;
    public final long sceneId;

    public EnterDeviceSceneObserver(DevicesFragmentV2 devicesFragmentV2, String str, long j) {
        this.fragment = devicesFragmentV2;
        this.sceneKey = str;
        this.sceneId = j;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            DevicesFragmentV2 devicesFragmentV2 = this.fragment;
            // Removing the observer before starting the task means a later resume cannot enter the
            // scene a second time.
            devicesFragmentV2.observedLifecycle.removeObserver(this);
            OooOooO_2.OooOo0O(OooOOO_2.OooOO0o(devicesFragmentV2), null, null, new DevicesFragmentV2$enterDeviceScene$1$onStateChanged$1(devicesFragmentV2, this.sceneKey, this.sceneId, null), 3);
        }
    }
}
