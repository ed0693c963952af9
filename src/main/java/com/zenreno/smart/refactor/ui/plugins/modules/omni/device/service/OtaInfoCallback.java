/*
 * Adapts the SDK callback to one Kotlin function so that success and failure reach the same
 * consumer, which must therefore accept null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.OtaInfoBean;

import kotlin.jvm.functions.Function1;

/**
 * Passes the OTA info result to the callback, or null on error.
 */
public final class OtaInfoCallback implements IResultDataCallback {
    public final Function1 callback;

    public OtaInfoCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public void onSuccess(Object obj) {
        OtaInfoBean it = (OtaInfoBean) obj;
        this.callback.invoke(it);
    }

    @Override
    public void onError(String errCode, String errMsg) {
        // Only errCode is logged; errMsg is dropped, and the consumer sees null with no reason
        // attached.
        android.util.Log.e("DeviceFirmwareService", "get ota fail: " + errCode);
        this.callback.invoke(null);
    }
}
