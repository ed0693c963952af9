package com.zenreno.smart.refactor.ui.develop;

import com.zenreno.smart.refactor.ui.devices.DeviceItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import app.ui.binding.InfoListBinding;

/**
 * Three callbacks share this class, and kind decides how first and second are cast. 0:
 * ImageSaveActivity and InfoListBinding. 1 (in ActionCallback.otherversion.java): MarketingCheckActivity and MarketingCheckBinding.
 * Other: DeviceListAdapter and UIDeviceBean. Mismatched objects throw ClassCastException on
 * invoke.
 */
public final class ActionCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ImageSaveActivity imageSaveActivity = (ImageSaveActivity) this.first;
                InfoListBinding infoListBinding = (InfoListBinding) this.second;
                imageSaveActivity.showSavedPictures(infoListBinding);
                return unit;
            }
            // Kind 1, another version's marketing check banner callback, is in ActionCallback.otherversion.java.
            default: {
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) this.first;
                DeviceItem uIDeviceBean = (DeviceItem) this.second;
                // The listener is read at invoke time. When it is unset, the click is ignored.
                ScanActionHandler scanActionHandler = deviceListAdapter.onItemClickListener;
                if (scanActionHandler != null) {
                    scanActionHandler.invoke(uIDeviceBean);
                }
                return unit;
            }
        }
    }
}
