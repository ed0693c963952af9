/*
 * Same bind and activation callbacks as IApConnectListener, without the raw onDeviceBindData
 * bytes.
 */
package com.zenreno.sdk.api.config;

import com.zenreno.sdk.bean.DeviceBean;

public interface IConnectListener {
    void onDeviceBindSuccess(DeviceBean deviceBean);
    void onActiveSuccess(DeviceBean deviceBean);
    void onActiveError(String errorCode, String errorMsg);
}
