/*
 * Deferred action that starts RNActivity from the manipulator's host activity, carrying the device
 * as the "device" extra and, when present, the options bundle as "option". It returns Unit so it
 * can act as a Kotlin no-argument function, and PendingPluginJumpObserver invokes it when the
 * observed lifecycle stops.
 */
package com.zenreno.smart.model;

import android.content.Intent;
import android.os.Bundle;

import com.zenreno.smart.react.RNActivity;
import com.zenreno.smart.sdk.DeviceSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchRnActivityAction implements Function0 {
    public final DeviceManipulator $deviceManipulator;
    public final DeviceSummary $device;
    public final Bundle $options;

    public LaunchRnActivityAction(DeviceManipulator deviceManipulator, DeviceSummary deviceSummary, Bundle bundle) {
        this.$deviceManipulator = deviceManipulator;
        this.$device = deviceSummary;
        this.$options = bundle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The host activity is read at invoke time, not at construction, so the launch uses
        // whatever activity the manipulator returns then.
        Intent intent = new Intent(this.$deviceManipulator.getHostActivity(), RNActivity.class);
        intent.putExtra("device", this.$device);
        Bundle bundle = this.$options;
        // A null bundle leaves the "option" extra absent instead of storing a null value.
        if (bundle != null) {
            intent.putExtra("option", bundle);
        }
        this.$deviceManipulator.getHostActivity().startActivity(intent);
        return Unit.INSTANCE;
    }
}
