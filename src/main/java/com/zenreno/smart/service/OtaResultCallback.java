package com.zenreno.smart.service;

import com.zenreno.sdk.api.IOtaListener;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.OtaInfoBean;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.utils.FlagCountDownLatch;

import org.greenrobot.eventbus.EventBus;

import app.bluetooth.EncryptedMmkvStorage;

import ota.OtaResponseCallback;

public final class OtaResultCallback implements IResultDataCallback {

    public final int type;
    public final Object target;

    public OtaResultCallback(Object object, int i) {
        this.type = i;
        this.target = object;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (type) {
            case 0: {
                OtaInfoBean ota = (OtaInfoBean) obj;
                FlagCountDownLatch countDownLatch = (FlagCountDownLatch) target;
                if (ota != null && ota.isUpdatable()) {
                    countDownLatch.countDownFail();
                } else {
                    countDownLatch.countDown();
                }
                checkCompletion();
                return;
            }
            default: {
                ApiReturn apiReturn = (ApiReturn) obj;
                com.google.android.gms.internal.fido.WeakHandler jmxConnectorServer = ((OtaResponseCallback) target).manager.pollHandler;
                jmxConnectorServer.handler.removeMessages(1);
                jmxConnectorServer.handler.sendEmptyMessageDelayed(1, 90000L);
                return;
            }
        }


    }

    public void checkCompletion() {
        if (((FlagCountDownLatch) target).getCount() == 0L) {
            ((FlagCountDownLatch) target).isSuccess();
            EncryptedMmkvStorage event = new EncryptedMmkvStorage(7, (byte) 0);
            EventBus eventBus = SdkUtils.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
    }

    @Override
    public final void onError(String str, String str2) {
        switch (type) {
            case 0: {
                ((FlagCountDownLatch) this.target).countDown();
                checkCompletion();
                return;
            }
            default: {
                androidx.camera.core.impl.utils.AndroidLog.error("OtaManager", "ota fail(" + str + ". " + str2 + ")");
                IOtaListener iOtaListener = ((OtaResponseCallback) target).manager.listener;
                if (iOtaListener != null) {
                    iOtaListener.onFailure(str, str2);
                    return;
                }
                return;
            }
        }
    }
}
