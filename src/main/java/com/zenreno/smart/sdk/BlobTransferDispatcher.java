/*
 * Passes blob-transfer results from one SDK callback on to the callbacks stored per device in
 * DeviceManager.transferCallbacks. An error goes to the callbacks of every holder that is not
 * closed. A success goes only to the holder keyed by the bean's duid, and it is dropped when that
 * holder is missing or closed.
 */
package com.zenreno.smart.sdk;

import com.zenreno.sdk.bean.TransferDataBean;
import com.zenreno.sdk.callback.IBlobTransferDataCallback;

import java.util.Iterator;
import java.util.Map;

public final class BlobTransferDispatcher implements IBlobTransferDataCallback {
    @Override
    public final void onError(String str, String str2) {
        // The map is iterated without a lock, so it must not change during dispatch, or the
        // HashMap iterator throws ConcurrentModificationException.
        Iterator it = DeviceManager.transferCallbacks.entrySet().iterator();
        while (it.hasNext()) {
            CallbackHolder callbackHolder = (CallbackHolder) ((Map.Entry) it.next()).getValue();
            // Closed holders are skipped but are not removed from the map.
            if (!callbackHolder.closed) {
                Iterator it2 = callbackHolder.callbacks.iterator();
                while (it2.hasNext()) {
                    ((IBlobTransferDataCallback) it2.next()).onError(str, str2);
                }
            }
        }
    }

    @Override // com.zenreno.sdk.callback.IBlobTransferDataCallback
    public final void onSuccess(TransferDataBean transferDataBean) {
        CallbackHolder callbackHolder = (CallbackHolder) DeviceManager.transferCallbacks.get(transferDataBean.getDuid());
        if (callbackHolder == null || callbackHolder.closed) {
            return;
        }
        Iterator it = callbackHolder.callbacks.iterator();
        while (it.hasNext()) {
            ((IBlobTransferDataCallback) it.next()).onSuccess(transferDataBean);
        }
    }
}
