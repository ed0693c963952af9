/*
 * Serves as the click and observer callback for BlueProxyCheckActivity, where the kind picks one
 * view-model action. Kinds 0 to 5 start a scan, stop it, disconnect, send a fixed test payload,
 * connect a DeviceItem given as the argument, or send a ping. Any other kind takes a Boolean and
 * shows or hides a loading dialog. Cancelling that dialog runs ActivityCancelListener kind 0.
 */
package com.zenreno.smart.refactor.ui.develop;


import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.utils.AppUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class BlueProxyCheckClickHandler implements Function1 {
    /**
     * Values above 5, and negative values, fall through to the default branch, which needs a
     * Boolean argument.
     */
    public final int action;
    public final BlueProxyCheckActivity activity;

    public BlueProxyCheckClickHandler(BlueProxyCheckActivity blueProxyCheckActivity, int i) {
        this.action = i;
        this.activity = blueProxyCheckActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BlueProxyCheckActivity blueProxyCheckActivity = this.activity;
        switch (action) {
            case 0: {
                BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                model.blueStartScan();
                return Unit.INSTANCE;
            }
            case 1: {
                BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                model.blueStopScan();
                return Unit.INSTANCE;
            }
            case 2: {
                BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                model.disconnect();
                return Unit.INSTANCE;
            }
            case 3: {
                // Test payload: 5 chunks of 506 'a' characters
                StringBuilder builder = new StringBuilder();
                for (int chunk = 0; chunk < 5; chunk++) {
                    // j runs from 1 to 506, so each pass appends 506 characters.
                    for (int j = 1; j < 507; j++) {
                        builder.append('a');
                    }
                }
                // Each 'a' is one UTF-8 byte, so the array is 5 × 506 = 2530 bytes.
                byte[] bytes = builder.toString().getBytes(kotlin.text.Charsets.UTF_8);
                BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                // Passes false, while the packet-count send in ScanActionHandler passes true.
                model.sendRawDataToDevice(bytes, false);
                return Unit.INSTANCE;
            }
            case 4: {
                // The argument must be a DeviceItem; other kinds ignore it.
                DeviceItem device = (DeviceItem) obj;
                BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                model.sendConnectToDevice(device);
                return Unit.INSTANCE;
            }
            case 5: {
                BlueProxyCheckViewModel model = blueProxyCheckActivity.getViewModel();
                model.sendPingToDevice();
                return Unit.INSTANCE;
            }
            default: {
                // Unboxing needs a non-null Boolean; null throws NullPointerException.
                boolean showLoading = ((Boolean) obj).booleanValue();
                if (showLoading) {
                    AppUiUtils.showLoadingDialog(blueProxyCheckActivity, new ActivityCancelListener(blueProxyCheckActivity, 0));
                } else if (AppUiUtils.isDialogShowing()) {
                    AppUiUtils.dismissDialog();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
