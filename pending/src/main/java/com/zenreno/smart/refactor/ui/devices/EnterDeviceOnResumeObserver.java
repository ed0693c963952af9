/*
 * Defers entering a device until the fragment's lifecycle next reaches ON_RESUME. It then detaches
 * itself and hands $fragment and $wgId to a block run on o00Oo0_2.OooOO0 of that lifecycle. Type 0
 * uses the enterDeviceForcibly block; any other type uses the enterDeviceForciblyByAppWidget
 * block.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class EnterDeviceOnResumeObserver implements LifecycleEventObserver {
    public final int $type;
    public final DevicesFragmentV2 $fragment;
    public final String $wgId;

    public EnterDeviceOnResumeObserver(DevicesFragmentV2 $fragment, String $wgId, int i) {
        this.$type = i;
        this.$fragment = $fragment;
        this.$wgId = $wgId;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle$Event event) {
        switch (this.$type) {
            case 0:
                if (event == Lifecycle$Event.ON_RESUME) {
                    // Detaching first makes the observer one-shot, so later resumes do not enter
                    // the device again. Every other event is ignored and leaves the observer
                    // registered.
                    this.$fragment.getLifecycle().OooO0OO(this);
                    kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOO0(this.$fragment.getLifecycle()), null, null, new DevicesFragmentV2$enterDeviceForcibly$1$onStateChanged$1(this.$fragment, this.$wgId, null), 3);
                }
                return;
            default:
                if (event == Lifecycle$Event.ON_RESUME) {
                    this.$fragment.getLifecycle().OooO0OO(this);
                    kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOO0(this.$fragment.getLifecycle()), null, null, new DevicesFragmentV2$enterDeviceForciblyByAppWidget$1$onStateChanged$1(this.$fragment, this.$wgId, null), 3);
                }
                return;
        }
    }
}
