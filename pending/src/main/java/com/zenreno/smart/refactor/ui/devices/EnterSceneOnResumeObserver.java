/*
 * Waits for the fragment's next ON_RESUME, then hands the fragment, device id and scene time to
 * the enterDeviceScene block, run against o00Oo0_2.OooOO0 of the fragment's lifecycle.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class EnterSceneOnResumeObserver implements LifecycleEventObserver {
    public final DevicesFragmentV2 $fragment;
    public final String $deviceId;
    /**
     * Passed through unchanged to the scene block; this class never reads it.
     */
    public final long $sceneTime;

    public EnterSceneOnResumeObserver(DevicesFragmentV2 $fragment, String $deviceId, long $sceneTime) {
        this.$fragment = $fragment;
        this.$deviceId = $deviceId;
        this.$sceneTime = $sceneTime;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle$Event event) {
        // Other events leave the observer registered, so it keeps waiting until a resume arrives.
        if (event == Lifecycle$Event.ON_RESUME) {
            // One-shot: stop observing before entering the scene
            this.$fragment.getLifecycle().OooO0OO(this);
            androidx.lifecycle.o000OOo_2 scope = androidx.lifecycle.o00Oo0_2.OooOO0(this.$fragment.getLifecycle());
            kotlinx.coroutines.o000000_2.OooOo00(scope, null, null, new DevicesFragmentV2$enterDeviceScene$1$onStateChanged$1(this.$fragment, this.$deviceId, this.$sceneTime, null), 3);
        }
    }
}
