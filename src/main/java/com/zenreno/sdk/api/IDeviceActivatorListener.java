package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.DeviceBean;

/**
 * 设备配网接口
 */
public interface IDeviceActivatorListener {
    /**
     * 步骤消息
     * @param step 步骤标识
     * @param attachInfo 消息内容，项与步骤相关的，可能为空
     */
    void onStep(String step, Object attachInfo);

    /**
     * 激活错误回调
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onError(String errorCode, String errorMsg);

    /**
     * 激活成功回调
     */
    void onActiveSuccess(DeviceBean deviceBean);
}
