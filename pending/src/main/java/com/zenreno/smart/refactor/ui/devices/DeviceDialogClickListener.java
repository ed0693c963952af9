/*
 * Reacts to a button press in a device dialog, with the type field choosing both the action and
 * what data holds. Types 0 and 1 expect an RRDeviceBeanV2. On the positive button they show
 * loading and hand a share-removal or own-device-removal block to the fragment's
 * DevicesViewModelV2. Any other type expects a duid String and opens the firmware update detail
 * screen.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.utils.AppUiUtils;

public final class DeviceDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction: the String constructor sets 2, and the bean constructor stores the
     * caller's value.
     */
    public final int type;
    public final DevicesFragmentV2 fragment;
    /**
     * Holds an RRDeviceBeanV2 for types 0 and 1 and a String for any other type. A bean built with
     * a type other than 0 or 1 reaches the String cast and throws ClassCastException.
     */
    public final Object data;

    public DeviceDialogClickListener(DevicesFragmentV2 fragment, String firewareUpdateDeviceDuid) {
        this.type = 2;
        this.data = firewareUpdateDeviceDuid;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                {
                    RRDeviceBeanV2 device = (RRDeviceBeanV2) this.data;
                    // -1 is the positive button
                    if (which == -1) {
                        DevicesViewModelV2 devicesViewModel = this.fragment.getDevicesViewModel();
                        String duid = device.getDuid();
                        // Loading is shown before the removal block is handed off, so it is
                        // visible while that work runs.
                        devicesViewModel.showLoading("removeShareDevice:start", true);
                        kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(devicesViewModel), null, null,
                                new DevicesViewModelV2$removeShareDevice$1(devicesViewModel, duid, null), 3);
                    }
                    return;
                }
            case 1:
                {
                    RRDeviceBeanV2 device = (RRDeviceBeanV2) this.data;
                    // -1 is the positive button
                    if (which == -1) {
                        DevicesViewModelV2 devicesViewModel = this.fragment.getDevicesViewModel();
                        String duid = device.getDuid();
                        devicesViewModel.showLoading("removeOwnDevice:start", true);
                        // Unlike the share case, this block takes the duid before the view model.
                        kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(devicesViewModel), null, null,
                                new DevicesViewModelV2$removeOwnDevice$1(duid, devicesViewModel, null), 3);
                    }
                    return;
                }
            default:
                {
                    // This branch ignores which, so every button of the dialog opens the detail
                    // screen.
                    String duid = (String) this.data;
                    FragmentActivity activity = this.fragment.requireActivity();
                    Bundle bundle = new Bundle();
                    bundle.putString("duid", duid);
                    Intent intent = new Intent(activity, PersonalCenterReactActivity.class);
                    // The extra is nested: option_bundle holds the screen name and a data bundle
                    // wrapping the duid, as in {name=RRFirewareUpdateDetail, data={duid=...}}.
                    Bundle optionBundle = new Bundle();
                    optionBundle.putString("name", "RRFirewareUpdateDetail");
                    optionBundle.putBundle("data", bundle);
                    intent.putExtra("option_bundle", optionBundle);
                    AppUiUtils.startActivityWithTransition(activity, intent);
                    return;
                }
        }
    }

    public DeviceDialogClickListener(DevicesFragmentV2 fragment, RRDeviceBeanV2 rRDeviceBeanV2, int type) {
        this.type = type;
        this.fragment = fragment;
        this.data = rRDeviceBeanV2;
    }
}
