/*
 * Completion listener that turns a finished task into a request record and posts it to the
 * manager's handler as message 18. onComplete first checks the manager, the global flags, the
 * client stored for the key and that client's type, and returns silently if any check fails.
 * findRetryPolicy chooses the per-service config that decides whether this api id may be logged.
 * The record carries the api id, the status and error codes, optional timing, the service id, and
 * batching limits taken from the flags or the service config.
 */
package app.client;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OooO00o_2;
import com.google.android.gms.tasks.OooOo_2;

import app.belvedor.GmsClient;
import app.belvedor.ClientCallbacks;
import app.belvedor.FeatureFlags;
import app.belvedor.ConnectionInfo;
import app.belvedor.ServiceConnectionInfo;
import app.belvedor.TelemetryConfig;
import app.gms.model.ConnectionResult;

public final class ResultReporter implements OnCompleteListener {
    public final ArgsDialogFragment manager;
    public final int apiId;
    public final ClientKey2 key;
    public final long delayMs;
    public final long timestamp;

    public ResultReporter(ArgsDialogFragment manager, int i, ClientKey2 clientKey2, long j, long j2) {
        this.manager = manager;
        this.apiId = i;
        this.key = clientKey2;
        this.delayMs = j;
        this.timestamp = j2;
    }

    /**
     * Returns the service's config only when it is enabled, the payload's callCount is below
     * maxLogged, and the id passes the lists. When an allow list exists the id must appear in it
     * and the deny list is ignored; otherwise an id listed in the deny list is rejected. For
     * example, allowList {3,7} with i 5 gives null, denyList {5} with i 5 gives null, and no lists
     * gives the config.
     */
    public static TelemetryConfig findRetryPolicy(ScanPayloadRunnable payload, GmsClient client, int i) {
        ServiceConnectionInfo info = client.connectionInfo;
        TelemetryConfig config = info == null ? null : info.telemetryConfig;
        if (config != null && config.enabled) {
            if (payload.callCount >= config.maxLogged) {
                return null;
            }
            int[] iArr = config.allowList;
            if (iArr != null) {
                int i2 = 0;
                while (true) {
                    if (i2 >= iArr.length) {
                        return null;
                    }
                    if (iArr[i2] == i) {
                        break;
                    }
                    i2++;
                }
            } else {
                int[] iArr2 = config.denyList;
                if (iArr2 != null) {
                    int i3 = 0;
                    while (true) {
                        if (i3 >= iArr2.length) {
                            break;
                        }
                        if (iArr2[i3] == i) {
                            return null;
                        }
                        i3++;
                    }
                }
            }
            return config;
        }
        return null;
    }

    @Override
    public final void onComplete(OooO00o_2 task) {
        ArgsDialogFragment argsDialogFragment = this.manager;
        if (!argsDialogFragment.canReport()) {
            return;
        }
        FeatureFlags featureFlags = (FeatureFlags) ClientCallbacks.getInstance().config;
        // Null flags are allowed and select defaults below; only flags that are present and
        // disabled stop the report.
        if (featureFlags != null && !featureFlags.enabled) {
            return;
        }
        ScanPayloadRunnable payload = (ScanPayloadRunnable) argsDialogFragment.clients.get(this.key);
        if (payload == null) {
            return;
        }
        Api$Client api$Client = payload.client;
        if (!(api$Client instanceof GmsClient)) {
            return;
        }
        GmsClient gmsClient = (GmsClient) api$Client;
        long j = this.delayMs;
        // Timing needs a positive delay, and when flags exist their timingEnabled must also be
        // true.
        boolean z = j > 0;
        int i = gmsClient.serviceId;
        int version;
        int batchPeriod;
        int maxBatchSize;
        if (featureFlags != null) {
            z &= featureFlags.timingEnabled;
            batchPeriod = featureFlags.batchPeriodMillis;
            maxBatchSize = featureFlags.maxBatchSize;
            version = featureFlags.version;
            // Once the client has connection info and is not connecting, the service config
            // replaces the timing decision and the batch size. No matching config drops the report
            // entirely.
            if (gmsClient.connectionInfo != null && !gmsClient.isConnecting()) {
                TelemetryConfig config = findRetryPolicy(payload, gmsClient, this.apiId);
                if (config == null) {
                    return;
                }
                z = config.timingEnabled && this.delayMs > 0;
                maxBatchSize = config.maxLogged;
            }
        } else {
            // Without flags the defaults are version 0, batch size 100 and batch period 5000.
            version = 0;
            maxBatchSize = 100;
            batchPeriod = 5000;
        }
        ArgsDialogFragment argsDialogFragment2 = this.manager;
        // Status starts at 100 and error at 0. OooO0oO() true gives status 0. If OooO0Oo is false,
        // an ApiException copies its status code and its ConnectionResult error code, or -1 when
        // there is none, and any other exception gives 101 and -1. If OooO0Oo is true, status
        // stays 100 and error becomes -1.
        int statusCode = 100;
        int errorCode = 0;
        if (task.OooO0oO()) {
            statusCode = 0;
        } else if (!((OooOo_2) task).OooO0Oo) {
            Exception exception = task.OooO0Oo();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                statusCode = status.Ooooooo;
                ConnectionResult connectionResult = status.o00O0O;
                errorCode = connectionResult != null ? connectionResult.errorCode : -1;
            } else {
                statusCode = 101;
                errorCode = -1;
            }
        } else {
            errorCode = -1;
        }
        long j2 = 0;
        long j3 = 0;
        int latency = -1;
        // Without timing, delay and time stay 0 and latency stays -1. With timing, latency is
        // elapsedRealtime minus the stored timestamp cast to int; for example, 1250 ms after the
        // timestamp gives 1250.
        if (z) {
            j2 = this.delayMs;
            long j5 = this.timestamp;
            j3 = System.currentTimeMillis();
            latency = (int) (SystemClock.elapsedRealtime() - j5);
        }
        // ConnectionInfo arguments in order: api id, status, error, delay, wall-clock time, two
        // nulls, service id, latency; the batching values travel beside it in RequestRecord.
        RequestRecord requestRecord = new RequestRecord(new ConnectionInfo(this.apiId, statusCode, errorCode, j2, j3, null, null, i, latency), version, batchPeriod, maxBatchSize);
        Handler handler = argsDialogFragment2.handler;
        // Sending the record to the manager's handler moves the remaining handling onto that
        // handler's thread.
        handler.sendMessage(handler.obtainMessage(18, requestRecord));

    }

}
