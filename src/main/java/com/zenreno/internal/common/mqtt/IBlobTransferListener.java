/*
 * Callbacks through which the MQTT client fetches a device's local key and delivers blob-transfer
 * responses or failures.
 */
package com.zenreno.internal.common.mqtt;

import app.bridge2.WireFrame;

public interface IBlobTransferListener {
    String getLocalKey(String duid);

    void onBlobRespFail2(String duid, String seq, String errMsg);

    void onBlobRespSuccess2(String duid, WireFrame wireFrame);
}
