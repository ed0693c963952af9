/*
 * Handles taps on a device card's menu entries: clickId picks one of three actions on the held
 * DeviceItem, and every branch ends by closing the fragment's device menu. The share-detail branch
 * launches PersonalCenterReactActivity with an option_bundle that names the page
 * RRDeviceShareDetail and nests the device duid under data.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.react.ReactPreLoader;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.utils.AppUiUtils;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceCardClickHandler implements Function1<View, Unit> {
    // 0 removes the device, 1 opens the share detail page, anything else runs the device action
    public final int clickId;
    public final DevicesFragmentV2 fragment;
    public final DeviceItem item;

    /**
     * This two-argument form always selects the share-detail action (clickId 1).
     */
    public DeviceCardClickHandler(DeviceItem deviceItem, DevicesFragmentV2 devicesFragmentV2) {
        this.clickId = 1;
        this.item = deviceItem;
        this.fragment = devicesFragmentV2;
    }

    @Override
    public final Unit invoke(View obj) {
        switch (this.clickId) {
            case 0:
                // Opens the remove dialog instead of removing directly, and clears the
                // ReactPreLoader cache before the menu closes.
                DevicesFragmentV2 devicesFragmentV2 = this.fragment;
                devicesFragmentV2.showRemoveDialog(this.item);
                ReactPreLoader.clearCache();
                devicesFragmentV2.dismissDeviceMenu();
                break;
            case 1:
                String duid = this.item.getDevice().getDuid();
                DevicesFragmentV2 devicesFragmentV22 = this.fragment;
                // requireActivity throws if the fragment is not attached to an activity, so this
                // branch must run while the fragment is attached.
                FragmentActivity activity = devicesFragmentV22.requireActivity();
                Bundle data = new Bundle();
                // The duid goes into an inner bundle stored under data, and that bundle is stored
                // under option_bundle on the Intent.
                data.putString("duid", duid);
                Intent intent = new Intent(activity, PersonalCenterReactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "RRDeviceShareDetail");
                bundle.putBundle("data", data);
                intent.putExtra("option_bundle", bundle);
                AppUiUtils.launchActivity(activity, intent);
                devicesFragmentV22.dismissDeviceMenu();
                break;
            default:
                RRDeviceBeanV2 device = this.item.getDevice();
                DevicesFragmentV2 devicesFragmentV23 = this.fragment;
                devicesFragmentV23.onDeviceAction(device);
                devicesFragmentV23.dismissDeviceMenu();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General form: any clickId other than 0 or 1 runs onDeviceAction on the item's device.
     */
    public DeviceCardClickHandler(int i, DevicesFragmentV2 devicesFragmentV2, DeviceItem deviceItem) {
        this.clickId = i;
        this.fragment = devicesFragmentV2;
        this.item = deviceItem;
    }
}
