/*
 * Acts as a two-function block. invoke receives a value consumer and a failure function, creates
 * an OTA instance for otaKey, and asks it for the OTA info of deviceId. It returns at once, and
 * the answer arrives later through OtaInfoCallback.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IOta;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.OtaInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Requests OTA info and passes it to the given callback.
 */
public final class OtaInfoRequester implements Function2 {
    public final String otaKey;
    public final String deviceId;

    public OtaInfoRequester(String otaKey, String deviceId) {
        this.otaKey = otaKey;
        this.deviceId = deviceId;
    }

    @Override
    public Unit invoke(Object callback, Object p1) {
        Function1<OtaInfoBean, Unit> p0 = (Function1<OtaInfoBean, Unit>) callback;
        Function1<Throwable, Unit> cancellable = (Function1<Throwable, Unit>) p1;
        p0.getClass();
        // The failure function is only checked for null; SDK errors reach p0 as a null bean
        // instead.
        cancellable.getClass();
        IOta otaInstance = RRHomeSdk.newOtaInstance(otaKey);
        IResultDataCallback callbackWrapper = new OtaInfoCallback(p0);
        otaInstance.getOtaInfo(deviceId, callbackWrapper);
        return Unit.INSTANCE;
    }
}
