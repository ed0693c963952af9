/*
 * Bind and activation events for access-point setup; onDeviceBindData also delivers raw bind
 * bytes, which IConnectListener lacks.
 */
package com.zenreno.sdk.api.config;

import com.zenreno.sdk.bean.DeviceBean;

public interface IApConnectListener {
    void onDeviceBindData(byte[] data);
    void onDeviceBindSuccess(DeviceBean deviceBean);
    void onActiveSuccess(DeviceBean deviceBean);
    void onActiveError(String errorCode, String errorMsg);
}
