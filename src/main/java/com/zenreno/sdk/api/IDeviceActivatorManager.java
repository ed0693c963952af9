/*
 * Creates activators from ActivatorOptions and fetches activation tokens asynchronously.
 * getActivatorTokens needs both a home id and a device id, while getActivatorToken needs only a
 * home id. Each result is delivered to its IResultDataCallback.
 */
package com.zenreno.sdk.api;

import com.zenreno.sdk.api.config.ActivatorOptions;
import com.zenreno.sdk.bean.ActivationTokenBean;
import com.zenreno.sdk.bean.ActivationTokensContainerBean;

/**
 * 通过回调返回配网token等信息接口
 * **/
public interface IDeviceActivatorManager {
    IDeviceActivator newActivator(ActivatorOptions options);

    void getActivatorTokens(String homeId, String did, IResultDataCallback<ActivationTokensContainerBean> callback);

    void getActivatorToken(String homeId, IResultDataCallback<ActivationTokenBean> callback);

    void onDestroy();
}
