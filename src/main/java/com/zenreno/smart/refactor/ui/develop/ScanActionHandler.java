/*
 * Acts on the BlueProxyCheckActivity form, with the kind choosing the action. Kind 0 takes a
 * ScanResult and connects it with the device selected in the second list, or shows a toast if none
 * is selected. Kind 1 reads three numeric inputs with defaults and sends a remote message. Any
 * other kind builds a payload of packets from the fourth input's count and sends it as raw data.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.bluetooth.le.ScanResult;


import app.ui.binding.EditFormBinding;

import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.utils.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ScanActionHandler implements Function1 {
    public final int action;
    public final EditFormBinding binding;

    /**
     * Stores the kind as given: 0 connects, 1 sends the remote message, anything else sends
     * packets.
     */
    public ScanActionHandler(EditFormBinding editFormBinding, BlueProxyCheckActivity blueProxyCheckActivity, int i) {
        this.action = i;
        this.binding = editFormBinding;
        this.activity = blueProxyCheckActivity;
    }

    /**
     * Declared after the first constructor, but Java allows this; both constructors assign it.
     */
    public final BlueProxyCheckActivity activity;

    /**
     * Always creates kind 0; the adapter argument is not stored.
     */
    public ScanActionHandler(EditFormBinding editFormBinding, DeviceScanAdapter deviceScanAdapter, BlueProxyCheckActivity blueProxyCheckActivity) {
        this.action = 0;
        this.binding = editFormBinding;
        this.activity = blueProxyCheckActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BlueProxyCheckActivity blueProxyCheckActivity = this.activity;
        EditFormBinding editFormBinding = this.binding;
        switch (action) {
            case 0: {
                ScanResult result = (ScanResult) obj;
                DeviceListAdapter adapter = (DeviceListAdapter) editFormBinding.secondList.getAdapter();
                // A negative index means nothing is selected; a non-negative index must lie within
                // devices or get throws IndexOutOfBoundsException.
                int selectedPosition = adapter.selectedIndex;
                DeviceItem device;
                if (selectedPosition < 0) {
                    device = null;
                } else {
                    device = (DeviceItem) adapter.devices.get(selectedPosition);
                }
                // Without a selection nothing is connected and only the toast is shown.
                if (device != null) {
                    BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                    model.connectDevice(device, result);
                } else {
                    ToastUtil.showToast(blueProxyCheckActivity, "\u8bf7\u5148\u9009\u62e9\u4e00\u4e2a\u8bbe\u5907");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DeviceItem device = (DeviceItem) obj;
                // toFloatOrNull gives null for empty or non-numeric text, so "" or "abc" becomes
                // 20.0 and "12.5" stays 12.5.
                Float firstInput = StringsKt.toFloatOrNull(editFormBinding.firstInput.getEditableText().toString());
                float defaultValue = 20.0F;
                float firstValue;
                if (firstInput != null) {
                    firstValue = firstInput;
                } else {
                    firstValue = 20.0F;
                }
                Float secondInput = StringsKt.toFloatOrNull(editFormBinding.secondInput.getEditableText().toString());
                float secondValue = secondInput != null ? secondInput.floatValue() : defaultValue;
                // The same fallback rule with 80 as the default; "7.5" is not an Int, so it also
                // becomes 80.
                Integer intInput = StringsKt.toIntOrNull(editFormBinding.thirdInput.getEditableText().toString());
                int intValue = intInput != null ? intInput.intValue() : 80;
                ToastUtil.showToast(blueProxyCheckActivity,
                        "\u51c6\u5907\u53d1\u9001[" + device.getDevice().getName() + "][" + firstValue + "][" + secondValue + "]["
                        + intValue + "]");
                BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                // The DeviceItem is used only for the toast; the send receives just the three
                // numbers.
                model.sendRemoteMsgToDevice(firstValue, secondValue, intValue);
                return Unit.INSTANCE;
            }
            default: {
                // An empty or non-integer field falls back to 5 packets.
                Integer countInput = StringsKt.toIntOrNull(editFormBinding.fourthInput.getEditableText().toString());
                int packetCount;
                if (countInput != null) {
                    packetCount = countInput;
                } else {
                    packetCount = 5;
                }
                ToastUtil.showToast(blueProxyCheckActivity, "\u51c6\u5907\u53d1\u9001" + packetCount + "\u4e2a\u5305");
                // One packet is 506 'a' characters
                StringBuilder builder = new StringBuilder();
                // A count of 0 or below skips the loop and sends an empty array; a count of 3
                // gives 3 × 506 = 1518 bytes.
                for (int packet = 0; packet < packetCount; packet++) {
                    for (int j = 1; j < 507; j++) {
                        builder.append('a');
                    }
                }
                // The whole payload is built in memory as one string, so a very large count can
                // exhaust memory before anything is sent.
                byte[] bytes = builder.toString().getBytes(kotlin.text.Charsets.UTF_8);
                BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                // Passes true, unlike the fixed five-packet send in BlueProxyCheckClickHandler,
                // which passes false.
                model.sendRawDataToDevice(bytes, true);
                return Unit.INSTANCE;
            }
        }
    }
}
