/*
 * Reads and updates the message settings; the update callback carries no data, so seeing the
 * stored state takes another getMessageConfig call.
 */
package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.MessageConfigBean;
import com.zenreno.sdk.bean.MessageConfigSendBean;

/**
 * 消息接口
 */
public interface IInbox {
    void getMessageConfig(IResultDataCallback<ApiReturn<MessageConfigBean>> callback);

    void updateMessageConfig(MessageConfigSendBean messageConfigSendBean, IResultDataCallback<Void> callback);
    void onDestroy();
}
