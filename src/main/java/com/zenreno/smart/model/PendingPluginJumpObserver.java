/*
 * Lifecycle observer that, when its owner reaches ON_STOP, logs the device's duid, runs the stored
 * RNActivity launch action and then shows the manipulator's loading view.
 */
package com.zenreno.smart.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.DeviceSummary;

public final class PendingPluginJumpObserver implements LifecycleObserver {
    public final DeviceSummary $device;
    public final LaunchRnActivityAction $action;
    public final DeviceManipulator $deviceManipulator;

    public PendingPluginJumpObserver(DeviceSummary deviceSummary, LaunchRnActivityAction launchRnActivityAction, DeviceManipulator deviceManipulator) {
        this.$device = deviceSummary;
        this.$action = launchRnActivityAction;
        this.$deviceManipulator = deviceManipulator;
    }

    /**
     * Runs on each ON_STOP this observer receives. The launch intent is sent before the loading
     * view is shown, and the log line wraps the duid between a fixed prefix and a closing ")".
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        GeneralUtils.logMessageWithTwo("等待后准备跳转插件(", this.$device.getDuid(), ")", "DeviceManipulator");
        this.$action.invoke();
        this.$deviceManipulator.getLoadingView().showLoading();
    }
}
