/*
 * Coroutine body that opens a device's firmware page through the personal-center host activity.
 * The device id goes into an inner bundle under "duid". That bundle sits under "data" in an option
 * bundle that also names the screen. The option bundle rides on the intent as "option_bundle". The
 * host then reads both the screen name and its data from that one extra.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenreno.smart.activity.DeviceSelectPictureActivity;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.utils.AppUiUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the device's firmware page (the RRFirewareUpdateDetail screen of the personal-center host).
 */
public final class DeviceNavigationService$openDeviceFirmwareUpgradePage$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Activity context;
    public final String devId;

    public DeviceNavigationService$openDeviceFirmwareUpgradePage$2(Activity context, String devId, Continuation<?> completion) {
        this.context = context;
        this.devId = devId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Bundle data = new Bundle();
        // A null devId is still put, as a null value under "duid".
        data.putString("duid", devId);
        Bundle option = new Bundle();
        option.putString("name", "RRFirewareUpdateDetail");
        option.putBundle("data", data);
        Intent intent = new Intent(context, PersonalCenterReactActivity.class);
        intent.putExtra("option_bundle", option);
        context.startActivity(intent);
        // Runs after startActivity. The body never suspends, so the coroutine completes as soon as
        // it returns Unit.
        AppUiUtils.overrideTransition(context, 0);
        return Unit.INSTANCE;
    }
}
