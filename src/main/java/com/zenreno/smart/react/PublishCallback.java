/*
 * Reports the result of a DPS publish to a JS callback: true on success and false on error, each
 * after a log line that names the DPS. The class id selects only the log sink and tag. Id 0 logs
 * under RRPluginMultiModule through CryptoExecutor, and any other value logs under
 * RRDevicesModule. A null callback is allowed and simply skips the reply.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Callback;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;

import app.log.LogUtil;

public final class PublishCallback implements IResultCallback {
    public final int $r8$classId;
    public final String dpsName;
    public final Callback callback;

    public PublishCallback(String str, Callback callback, int i) {
        this.$r8$classId = i;
        this.dpsName = str;
        this.callback = callback;
    }

    @Override // com.zenreno.sdk.api.IResultCallback
    public final void onError(String s, String s2) {
        switch (this.$r8$classId) {
            case 0:
                // The error code and message are joined with " -- ", so both appear on one log
                // line.
                CryptoExecutor.submitOp0("RRPluginMultiModule", "publishDps " + this.dpsName + " onError: " + s + " -- " + s2);
                Callback callback = this.callback;
                if (callback != null) {
                    callback.invoke(false);
                    return;
                }
                return;
            // Every non-zero id takes this branch, not only 1.
            default:
                LogUtil.log("RRDevicesModule", "publishDps " + this.dpsName + " onError: " + s + " -- " + s2);
                Callback callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(false);
                    return;
                }
                return;
        }
    }

    @Override // com.zenreno.sdk.api.IResultCallback
    public final void onSuccess() {
        switch (this.$r8$classId) {
            case 0:
                CryptoExecutor.submitOp0("RRPluginMultiModule", "publishDps " + this.dpsName + " onSuccess");
                Callback callback = this.callback;
                if (callback != null) {
                    callback.invoke(true);
                    return;
                }
                return;
            default:
                GeneralUtils.logMessageWithTwo("publishDps ", this.dpsName, " onSuccess", "RRDevicesModule");
                Callback callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(true);
                    return;
                }
                return;
        }
    }
}
