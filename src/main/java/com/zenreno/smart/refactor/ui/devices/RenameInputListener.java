/*
 * Validates the name typed into the rename dialog and, when it passes, shows loading and asks
 * DevicesViewModelV2 to rename the device.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.content.DialogInterface;
import android.text.Editable;

import com.zenreno.smart.utils.DialogUtil;
import com.zenreno.smart.utils.ToastUtil;

public final class RenameInputListener implements DialogUtil.SimpleInputDialogInterface {
    public final DevicesFragmentV2 this$0;
    public final int maxLength;
    public final DeviceItem $deviceBean;

    public RenameInputListener(int maxLength, DevicesFragmentV2 $outer, DeviceItem $deviceBean) {
        this.this$0 = $outer;
        this.maxLength = maxLength;
        this.$deviceBean = $deviceBean;
    }

    @Override
    public final void onInputConfirmed(DialogInterface dialog, Editable editable) {
        // Surrounding whitespace is trimmed before the checks, so both the length test and the new
        // name use the trimmed text. With maxLength 20, '  Lamp  ' becomes 'Lamp' of length 4 and
        // is accepted.
        String deviceNewName = kotlin.text.StringsKt.trim((CharSequence) editable.toString()).toString();
        if (deviceNewName.length() == 0) {
            ToastUtil.showLongToast(this.this$0.requireActivity(), 2131820695);
        } else if (deviceNewName.length() > this.maxLength) {
            ToastUtil.showLongToast(this.this$0.requireActivity(), 2131820696);
        } else {
            DevicesViewModelV2 devicesViewModel = this.this$0.getDevicesViewModel();
            devicesViewModel.showLoading("renameDevice:start", true);
            devicesViewModel.renameDevice(this.$deviceBean, deviceNewName);
        }
    }
}
