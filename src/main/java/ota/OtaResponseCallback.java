/*
 * Handles the server's answers for OtaManager, with one instance per request; kind chooses between
 * two flows. For the update-info request it either starts the upgrade on the same queue or reports
 * success when nothing can be updated. For a progress poll it passes the result to handleStatus
 * and decides whether to keep polling.
 */
package ota;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.common.inbox.IotInboxClient;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.api.IOtaListener;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.OtaInfoBean;
import com.zenreno.sdk.bean.OtaProgressBean;
import com.zenreno.smart.service.OtaResultCallback;

public final class OtaResponseCallback implements IResultDataCallback {

    // 0: OTA info request, any other value: HTTP progress poll
    public final int kind;
    public final OtaManager manager;

    public OtaResponseCallback(OtaManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object apiReturn) {
        switch (this.kind) {
            case 0: {
                // A null result counts as not updatable.
                OtaInfoBean info = (OtaInfoBean) ((ApiReturn) apiReturn).getResult();
                OtaManager manager = this.manager;
                if (info != null && info.isUpdatable()) {
                    IotInboxClient requestQueue = manager.requestQueue;
                    // startOta checked that the device exists before sending the info request, and
                    // getDevice returns that cached device.
                    String duid = manager.getDevice().getDuid();
                    // The upgrade response is handled by OtaResultCallback, which gets this
                    // instance.
                    OtaResultCallback callback = new OtaResultCallback(this, 1);
                    ArgumentChecks.checkNotEmpty(duid, "duid");
                    requestQueue.enqueue(requestQueue.iotApi.startOtaUpgrade(duid), callback, true);
                } else {
                    AndroidLog.info("OtaManager", "otaNotNeeded");
                    IOtaListener listener = manager.listener;
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
                break;
            }
            default: {
                ApiReturn response = (ApiReturn) apiReturn;
                AndroidLog.info("OtaManager", "http ota status: " + response.getResult());
                OtaProgressBean ota = (OtaProgressBean) response.getResult();
                OtaManager manager = this.manager;
                // Polls again when the body is null or the status is not terminal, and in
                // syncOuter mode even after a terminal status; delayedHttpPoll2 still ends polling
                // at its time limits.
                if (ota == null || !manager.handleStatus(ota.getStatus(), ota.getProgress(), ota.getErrMsg()) || manager.syncOuter) {
                    manager.delayedHttpPoll2();
                }
                break;
            }
        }
    }


    @Override
    public final void onError(String errorCode, String errorMessage) {
        // Info errors go straight to the listener without stopPolling, so the bus subscription
        // made by startOta remains. Poll errors go through reportFailure, which stops polling
        // unless syncOuter is set.
        switch (this.kind) {
            case 0: {
                IOtaListener listener = this.manager.listener;
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
                break;
            }
            default: {
                this.manager.reportFailure(errorCode, errorMessage);
                break;
            }
        }

    }

}
