/*
 * Handles the two buttons of a device share dialog. clickId 0 opens the share detail page for the
 * device's duid, and any other value runs the fragment's device action. Both paths then dismiss
 * the dialog through the held DialogState.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.utils.AppUiUtils;

import app.dialog2.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceShareClickHandler implements Function1 {
    // 0 opens the share detail page, anything else runs the device action
    public final int clickId;
    public final RRDeviceBeanV2 device;
    public final DevicesFragmentV2 fragment;
    public final DialogState callback;

    /**
     * Argument order decides the action: (device, fragment, callback) sets clickId 0, and the
     * (fragment, device, callback) constructor below sets 1.
     */
    public DeviceShareClickHandler(RRDeviceBeanV2 device, DevicesFragmentV2 fragment, DialogState callback) {
        this.clickId = 0;
        this.device = device;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.clickId) {
            case 0:
                String duid = this.device.getDuid();
                // requireActivity throws when the fragment is not attached to an activity, so a
                // click here needs the fragment to still be attached.
                FragmentActivity activity = this.fragment.requireActivity();
                Bundle data = new Bundle();
                data.putString("duid", duid);
                // Same option_bundle layout as the device card's share branch: page name
                // RRDeviceShareDetail, with the duid nested under data.
                Intent intent = new Intent(activity, PersonalCenterReactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "RRDeviceShareDetail");
                bundle.putBundle("data", data);
                intent.putExtra("option_bundle", bundle);
                AppUiUtils.launchActivity(activity, intent);
                // Dismissal comes after the launch, so if the launch throws, the dialog is not
                // dismissed.
                this.callback.dismissDialog();
                break;
            default:
                this.fragment.onDeviceAction(this.device);
                this.callback.dismissDialog();
                break;
        }
        return Unit.INSTANCE;
    }

    public DeviceShareClickHandler(DevicesFragmentV2 fragment, RRDeviceBeanV2 device, DialogState callback) {
        this.clickId = 1;
        this.fragment = fragment;
        this.device = device;
        this.callback = callback;
    }
}
