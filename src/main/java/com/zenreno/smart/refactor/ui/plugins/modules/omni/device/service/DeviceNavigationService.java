/*
 * Each open method builds a suspend block for one device page and runs it with withContext on the
 * stored dispatcher. The caller suspends until the block finishes on that dispatcher.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Opens device pages, running each navigation block on the given coroutine context.
 */
public final class DeviceNavigationService {
    public final CoroutineDispatcher scope;

    public DeviceNavigationService(CoroutineDispatcher scope) {
        this.scope = scope;
    }

    public final Object openDeviceSharePage(Activity context, String devId, Continuation continuation) {
        DeviceNavigationService$openDeviceSharePage$2 block = new DeviceNavigationService$openDeviceSharePage$2(context, devId, null);
        // withContext returns COROUTINE_SUSPENDED when the caller has to wait; that marker is
        // passed back as is, and so is any value the block completes with.
        Object result = BuildersKt.withContext(scope, block, continuation);
        return result;
    }

    public final Object openSetDevicePicturePage(Activity context, String devId, Continuation continuation) {
        DeviceNavigationService$openSetDevicePicturePage$2 block = new DeviceNavigationService$openSetDevicePicturePage$2(context, devId, null);
        Object result = BuildersKt.withContext(scope, block, continuation);
        // Unlike the other two methods, this one replaces a value that arrives without suspending
        // with Unit, so its callers always get Unit or the suspension marker.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object openDeviceFirmwareUpgradePage(Activity context, String devId, Continuation continuation) {
        DeviceNavigationService$openDeviceFirmwareUpgradePage$2 block = new DeviceNavigationService$openDeviceFirmwareUpgradePage$2(context, devId, null);
        Object result = BuildersKt.withContext(scope, block, continuation);
        return result;
    }
}
