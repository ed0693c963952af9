/*
 * Runs one device's firmware update and reports progress, success or failure to a single
 * IOtaListener. startOta requests update info, and the response callback either starts the upgrade
 * or reports that none is needed; syncOtaStartOuter only watches an update begun elsewhere. Status
 * arrives mostly as MQTT events on the event bus. When none arrives for 90 seconds, a main-looper
 * handler switches to HTTP progress polls every 10 seconds. OtaResponseCallback reads and changes
 * the status, progress, syncOuter and timing fields, and stopPolling removes requests, timers and
 * the bus subscription together.
 */
package ota;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.utils.AndroidLog;

import com.google.android.gms.internal.fido.WeakHandler;
import com.zenreno.internal.android.event.model.OtaProgressEventModel;
import com.zenreno.internal.common.inbox.IotInboxClient;
import com.zenreno.internal.common.network.SwitchingResultCallback;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IOta;
import com.zenreno.sdk.api.IOtaListener;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.OTAUpdateState;

import mqtt.dedup.DeviceCache;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OtaManager implements IOta, Handler.Callback {

    /**
     * Set each time the 90-second silence timer fires; delayedHttpPoll2 ends HTTP polling once
     * pollIntervalMs has passed since then.
     */
    public long lastPollTime = 0;
    /**
     * Set by each start call; the session fails with a timeout once otaTimeoutMs has passed since
     * then.
     */
    public long startTime = 0;
    public long pollIntervalMs;
    public long otaTimeoutMs;
    public boolean stopped = false;
    /**
     * True after syncOtaStartOuter. Success and failure then leave timers, requests and the bus
     * subscription in place, and HTTP polling continues even after a terminal status.
     */
    public boolean syncOuter = false;
    public final IotInboxClient requestQueue;
    public final String duid;
    public volatile DeviceBean device;
    public boolean eventBusRegistered = false;
    public IOtaListener listener;
    /**
     * The latest non-empty progress and status seen; each start call clears both.
     */
    public String progress;
    public String status;

    public final WeakHandler pollHandler;

    public OtaManager(String duid) {
        // The defaults are 300,000 ms and 1,200,000 ms, kept whenever a start call passes 0.
        pollIntervalMs = 5 * 60 * 1000L;
        otaTimeoutMs = 20 * 60 * 1000L;

        this.duid = duid;
        device = getDevice();
        requestQueue = new IotInboxClient(4);
        // The handler runs on the main looper, so handleMessage and poll scheduling share the main
        // thread with the main-thread bus events.
        pollHandler = new WeakHandler(Looper.getMainLooper(), this);
    }

    // Message 1: no MQTT status for 90 s, message 2: next HTTP progress poll
    @Override
    public boolean handleMessage(Message msg) {
        // After stopPolling, a late message is ignored, so no new poll starts.
        if (stopped) {
            return false;
        }
        switch (msg.what) {
            case 1:
                // Recording the time here makes readyPoll false in the call below, so this first
                // check fails only if the overall timeout has passed.
                lastPollTime = System.currentTimeMillis();
                delayedHttpPoll2();
                return true;
            case 2:
                // Kind 1 sends the response to the progress branch of OtaResponseCallback, which
                // feeds handleStatus and may schedule the next poll.
                IResultDataCallback callback = new OtaResponseCallback(this, 1);
                ArgumentChecks.checkNotEmpty(duid, "duid");
                requestQueue.enqueue(requestQueue.iotApi.getOtaProgress(duid), callback, true);
                return true;
        }
        return true;
    }

    public DeviceBean getDevice() {
        // The device is loaded lazily. A null result is looked up again on the next call, and the
        // start methods treat it as a removed device.
        if (device == null) {
            device = DeviceCache.getInstance().getDevice(duid);
        }
        return device;
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
    }

    @Override
    public void startOta(long otaTimeoutMs, long pollIntervalMs) {
        stopped = false;
        syncOuter = false;
        status = null;
        progress = null;
        startTime = System.currentTimeMillis();
        // Zero keeps the current value, either the default or one set by an earlier start.
        if (otaTimeoutMs != 0) {
            this.otaTimeoutMs = otaTimeoutMs;
        }
        if (pollIntervalMs != 0) {
            this.pollIntervalMs = pollIntervalMs;
        }
        // The flag keeps the manager from registering with the bus twice and lets stopPolling
        // unregister only when it is registered.
        if (!eventBusRegistered) {
            RRHomeSdk.getEventBus().register(this);
            eventBusRegistered = true;
        }
        if (getDevice() == null) {
            // Polling stops before the report, so no timer or bus event acts later for a removed
            // device.
            stopPolling();
            if (listener != null) {
                listener.onFailure("om.err.device.removed", "device is removed");
            }
        } else {
            // Kind 0 lets the info response decide whether to start the upgrade. No timer is armed
            // here; a non-terminal MQTT event arms the 90-second timer.
            IResultDataCallback callback = new OtaResponseCallback(this, 0);
            ArgumentChecks.checkNotEmpty(duid, "duid");
            requestQueue.enqueue(requestQueue.iotApi.getOtaInfo(duid, null), callback, true);
        }
    }

    @Override
    public void getOtaProgress(IResultDataCallback callback) {
        // The caller's callback gets the result through the wrapper; this query changes none of
        // this manager's status fields or timers.
        IResultDataCallback wrapper = new SwitchingResultCallback(0, callback, "queryOtaProgress");
        ArgumentChecks.checkNotEmpty(duid, "duid");
        requestQueue.enqueue(requestQueue.iotApi.getOtaProgress(duid), wrapper, true);
    }

    @Override
    public void syncOtaStartOuter(long otaTimeoutMs, long pollIntervalMs) {
        stopped = false;
        syncOuter = true;
        status = null;
        progress = null;
        startTime = System.currentTimeMillis();
        if (otaTimeoutMs != 0) {
            this.otaTimeoutMs = otaTimeoutMs;
        }
        if (pollIntervalMs != 0) {
            this.pollIntervalMs = pollIntervalMs;
        }
        if (!eventBusRegistered) {
            RRHomeSdk.getEventBus().register(this);
            eventBusRegistered = true;
        }
        // Unlike startOta, a missing device here is reported without calling stopPolling, so the
        // bus subscription stays.
        if (getDevice() == null) {
            if (listener != null) {
                listener.onFailure("om.err.device.removed", "device is removed");
            }
        } else {
            // Removing first keeps at most one silence timer pending. It fires after 90,000 ms
            // unless an MQTT status re-arms it.
            pollHandler.handler.removeMessages(1);
            pollHandler.handler.sendEmptyMessageDelayed(1, 90 * 1000L);
        }
    }

    @Override
    public void getOtaInfo(String otaNonce, IResultDataCallback callback) {
        IResultDataCallback wrapper = new SwitchingResultCallback(0, callback, "getUpdate");
        ArgumentChecks.checkNotEmpty(duid, "duid");
        requestQueue.enqueue(requestQueue.iotApi.getOtaInfo(duid, otaNonce), wrapper, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OtaProgressEventModel ota) {
        // Each registered manager receives every OtaProgressEventModel, so events for other
        // devices are skipped.
        if (TextUtils.equals(duid, ota.getDuid())) {
            AndroidLog.info("OtaManager", "mqtt ota status: " + ota.toString());
            // A non-terminal status restarts the 90-second timer, so HTTP polling only begins
            // after 90 s with no MQTT update.
            if (!handleStatus(ota.getStatus(), ota.getProgress(), ota.getErrMsg())) {
                pollHandler.handler.removeMessages(1);
                pollHandler.handler.sendEmptyMessageDelayed(1, 90 * 1000L);
            }
        }
    }

    /**
     * Empty values keep the earlier status or progress, so the listener always gets the latest
     * known pair. The end of the update is judged on the status argument, not the cached one, so
     * an event with a null status never ends it. Returns true for IDLE (success) or FAILED.
     */
    public final boolean handleStatus(String status, String progress, String err) {
        if (!TextUtils.isEmpty(progress)) {
            this.progress = progress;
        }
        if (!TextUtils.isEmpty(status)) {
            this.status = status;
        }
        if (listener != null) {
            listener.onProgress(this.status, this.progress);
        }
        if (status != null) {
            if (OTAUpdateState.IDLE.getType().equals(status)) {
                AndroidLog.info("OtaManager", "otaSucc");
                // In syncOuter mode, success is reported but timers and the subscription are kept.
                if (!syncOuter) {
                    stopPolling();
                }
                if (listener != null) {
                    listener.onSuccess();
                }
                return true;
            } else if (OTAUpdateState.FAILED.getType().equals(status)) {
                reportFailure("ota.err.server", err);
                return true;
            }
        }
        return false;
    }

    /**
     * Example with the defaults: if the silence timer fires at time T, a poll is queued 10 s after
     * each non-terminal response until now reaches T + 300,000 ms, when readyPoll reports a
     * timeout. outTime does the same once 1,200,000 ms have passed since the start call.
     */
    public final void delayedHttpPoll2() {
        long now = System.currentTimeMillis();
        boolean readyPoll = now - lastPollTime >= pollIntervalMs;
        boolean outTime = now - startTime >= otaTimeoutMs;
        AndroidLog.info("OtaManager", "delayedHttpPoll(" + outTime + ", " + readyPoll + ")");
        // Either limit ends the round with an ota.err.timeout failure. Otherwise the next progress
        // request is queued 10,000 ms later, and removeMessages keeps only one of them pending.
        if (readyPoll || outTime) {
            reportFailure("ota.err.timeout", "ota timeout (ms): " + (now - startTime));
        } else if (!stopped) {
            pollHandler.handler.removeMessages(2);
            pollHandler.handler.sendEmptyMessageDelayed(2, 10 * 1000L);
        }
    }

    /**
     * FAILED statuses from MQTT or HTTP, poll errors and timeouts all end here.
     */
    public final void reportFailure(String code, String msg) {
        AndroidLog.warn("OtaManager", OooOO0O_2.OooOOO("otaFail(", code, ", ", msg, ")"));
        if (!syncOuter) {
            stopPolling();
        }
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }

    @Override
    public void onDestroy() {
        stopPolling();
        requestQueue.cancelAll();
    }

    /**
     * A later start call clears stopped and registers with the bus again, so the same instance can
     * be reused.
     */
    public final void stopPolling() {
        stopped = true;
        requestQueue.cancelAll();
        // The null token removes every pending message of both kinds.
        pollHandler.handler.removeCallbacksAndMessages(null);
        if (eventBusRegistered) {
            RRHomeSdk.getEventBus().unregister(this);
            eventBusRegistered = false;
        }
    }
}
