/*
 * Serves three SDK interfaces, inbox message settings, device sharing and timers, by building a
 * request from the held api and passing it to enqueue along with the caller's callback. The kind
 * passed to the constructor decides what api holds: kind 1 builds a SceneApiHolder for the sharing
 * calls, and kind 0 builds an IotInboxClient for the message and timer calls. Each method first
 * casts api to the type it needs, so a caller may use only the methods that match the kind it
 * built. onDestroy cancels pending work on that same object.
 */
package com.zenreno.internal.common.inbox;

import com.facebook.appevents.internal.IotClients;
import com.zenreno.internal.common.network.SwitchingResultCallback;
import com.zenreno.internal.common.network.api.ApiBase;
import com.zenreno.internal.common.network.api.IDeviceShareApi;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.api.IHomeShare;
import com.zenreno.sdk.api.IInbox;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.api.ITimerManager;
import com.zenreno.sdk.bean.MessageConfigSendBean;
import com.zenreno.sdk.bean.TimerBean;

import app.home.SceneApiHolder;

import java.util.List;

public final class InboxService implements IInbox, IHomeShare, ITimerManager {

    /**
     * Fixed at construction; onDestroy switches on it again to pick the cast it uses before
     * cancelAll.
     */
    public final int kind;

    /**
     * Every method reads this one field; it is public and not final, yet each method casts it on
     * the assumption that it still matches kind.
     */
    public ApiBase api;

    public InboxService(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                SceneApiHolder sceneApiHolder = new SceneApiHolder();
                this.api = sceneApiHolder;
                // Creates the IDeviceShareApi from a client built for IotClients.apiUrl(); the
                // sharing methods later cast sceneApi back to IDeviceShareApi before each call.
                sceneApiHolder.sceneApi = (IDeviceShareApi) IotClients.client(IotClients.apiUrl()).create(IDeviceShareApi.class);
                return;
            case 2:
                return;
            default:
                // The argument 0 falls into the default branch of IotInboxClient's own switch.
                this.api = new IotInboxClient(0);
                return;
        }
    }

    @Override
    public void addTimer(String duid, TimerBean timerBean, IResultDataCallback callback) {
        // The cast runs first, so on a kind 1 service this throws ClassCastException before any
        // argument is checked.
        IotInboxClient iotInboxClient = (IotInboxClient) this.api;
        ArgumentChecks.checkNotEmpty(duid, "duid");
        ArgumentChecks.checkNotNull(timerBean, "job");
        // The third argument, true, is passed on every enqueue call in this class; the outcome
        // reaches callback through enqueue.
        iotInboxClient.enqueue(iotInboxClient.iotApi.createJob(duid, timerBean), callback, true);
    }

    @Override
    public void deleteTimer(String duid, String timerId, IResultDataCallback callback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.api;
        ArgumentChecks.checkNotEmpty(duid, "duid");
        // Only duid is checked; timerId is passed to deleteJob as given.
        iotInboxClient.enqueue(iotInboxClient.iotApi.deleteJob(duid, timerId), callback, true);
    }

    @Override
    public void getMessageConfig(IResultDataCallback callback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.api;
        iotInboxClient.enqueue(iotInboxClient.iotApi.getMessageConfig(), callback, true);
    }

    @Override
    public void getSharedDeviceRooms(String duid, IResultDataCallback callback) {
        SceneApiHolder sceneApiHolder = (SceneApiHolder) this.api;
        // This is the only call that wraps the caller's callback, in a SwitchingResultCallback
        // built with 0 and the label getSharedDeviceRooms; every other method passes callback
        // straight through.
        sceneApiHolder.enqueue(((IDeviceShareApi) sceneApiHolder.sceneApi).queryRooms(duid), new SwitchingResultCallback(0, callback, "getSharedDeviceRooms"), true);
    }

    @Override
    public void getReceivedDevices(IResultDataCallback callback) {
        SceneApiHolder sceneApiHolder = (SceneApiHolder) this.api;
        sceneApiHolder.enqueue(((IDeviceShareApi) sceneApiHolder.sceneApi).getReceivedDevices(), callback, true);
    }

    @Override
    public void shareDevice(String duid, String toUuid, IResultDataCallback callback) {
        SceneApiHolder sceneApiHolder = (SceneApiHolder) this.api;
        ArgumentChecks.checkNotEmpty(duid, "duid");
        // Only duid is checked; toUuid is passed on as given.
        sceneApiHolder.enqueue(((IDeviceShareApi) sceneApiHolder.sceneApi).shareDevice(duid, toUuid), callback, true);
    }

    @Override
    public void getSharedUsers(String duid, IResultDataCallback callback) {
        SceneApiHolder sceneApiHolder = (SceneApiHolder) this.api;
        sceneApiHolder.enqueue(((IDeviceShareApi) sceneApiHolder.sceneApi).querySharedUsers(duid), callback, true);
    }

    @Override
    public void getTimers(String duid, IResultDataCallback callback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.api;
        ArgumentChecks.checkNotEmpty(duid, "duid");
        iotInboxClient.enqueue(iotInboxClient.iotApi.getJobs(duid), callback, true);
    }

    @Override
    public final void onDestroy() {
        // Picks the cast that matches how the constructor filled api: kind 1 holds a
        // SceneApiHolder, and any other kind is treated as an IotInboxClient.
        switch (this.kind) {
            case 0:
                ((IotInboxClient) this.api).cancelAll();
                return;
            case 1:
                ((SceneApiHolder) this.api).cancelAll();
                return;
            default:
                ((IotInboxClient) this.api).cancelAll();
                return;
        }
    }

    @Override
    public void removeReceivedDevice(List list, IResultDataCallback callback) {
        SceneApiHolder sceneApiHolder = (SceneApiHolder) this.api;
        // A null or empty list sends no request and calls callback.onSuccess(null) at once on the
        // calling thread; the cast above still runs first.
        if (list != null && !list.isEmpty()) {
            sceneApiHolder.enqueue(((IDeviceShareApi) sceneApiHolder.sceneApi).removeShares(list), callback, true);
            return;
        }
        callback.onSuccess(null);
    }

    @Override
    public void updateMessageConfig(MessageConfigSendBean messageConfigSendBean, IResultDataCallback callback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.api;
        iotInboxClient.enqueue(iotInboxClient.iotApi.setMessageConfig(messageConfigSendBean), callback, true);
    }

    @Override
    public void updateTimer(String duid, TimerBean timerBean, IResultDataCallback callback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.api;
        ArgumentChecks.checkNotEmpty(duid, "duid");
        ArgumentChecks.checkNotNull(timerBean, "job");
        // The timer id comes from timerBean.getId(), read only after the null check above, and the
        // bean itself is passed along as well.
        iotInboxClient.enqueue(iotInboxClient.iotApi.updateJob(duid, timerBean.getId(), timerBean), callback, true);
    }
}
