/*
 * Callback that receives either a TransferDataBean on success or an error code and message.
 */
package com.zenreno.sdk.callback;

import com.zenreno.sdk.bean.TransferDataBean;

public interface IBlobTransferDataCallback {
    public void onSuccess(TransferDataBean successResult);

    public void onError(String code, String message);
}
