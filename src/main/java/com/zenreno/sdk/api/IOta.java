/*
 * Drives firmware upgrades: getOtaInfo and getOtaProgress answer through callbacks, while startOta
 * and syncOtaStartOuter return nothing, so progress and results are reported to the IOtaListener
 * set via setOtaListener.
 */
package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.OtaInfoBean;
import com.zenreno.sdk.bean.OtaProgressBean;

/**
 * OTA接口
 */
public interface IOta {
    void getOtaInfo(String deviceId,IResultDataCallback<OtaInfoBean> callback);

    void getOtaProgress(IResultDataCallback<OtaProgressBean> callback);

    void startOta(long firmwareId, long productId);

    void syncOtaStartOuter(long firmwareId, long productId);

    void setOtaListener(IOtaListener listener);

    void onDestroy();
}
