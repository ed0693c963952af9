/*
 * Passes OTA events from the event bus to every registered IOtaStatusReceiver, for all devices
 * rather than one. One INSTANCE subscribes when the class is initialized. Receivers sit in a
 * static copy-on-write list, so adding or removing one during delivery leaves a running iteration
 * unchanged. Progress events turn into onProgress or onStatus calls, and raw status events pass
 * their device id and data through as they are.
 */
package ota;

import android.text.TextUtils;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.android.event.model.OtaProgressEventModel;
import com.zenreno.internal.android.event.model.OtaStatusProgressEventModel;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IOtaStatusManager;
import com.zenreno.sdk.api.IOtaStatusReceiver;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public final class OtaStatusUpdateManager implements IOtaStatusManager {

    public static final OtaStatusUpdateManager INSTANCE = new OtaStatusUpdateManager();
    /**
     * Each iterator sees a snapshot of the list taken when it was created.
     */
    public static final CopyOnWriteArrayList receivers = new CopyOnWriteArrayList();

    static {
        // Runs once when the class loads; onDestroy leaves this subscription in place.
        RRHomeSdk.getEventBus().register(INSTANCE);
    }

    @Override
    public void registerReceiver(IOtaStatusReceiver receiver) {
        // contains compares with equals, so a receiver added twice is still called once per event.
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    @Override
    public void unregisterReceiver(IOtaStatusReceiver receiver) {
        receivers.remove(receiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(@NotNull OtaProgressEventModel ota) {
        AndroidLog.info("OtaStatusUpdateManager", "mqtt ota status: " + ota);
        CopyOnWriteArrayList list = receivers;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                IOtaStatusReceiver receiver = (IOtaStatusReceiver) it.next();
                String status = ota.getStatus();
                String progress = ota.getProgress();
                String errMsg = ota.getErrMsg();
                // Progress comes first: an event with both progress and status reaches receivers
                // only through onProgress, and one with all three fields empty is dropped.
                if (!TextUtils.isEmpty(progress)) {
                    receiver.onProgress(ota.getDuid(), progress);
                } else if (!TextUtils.isEmpty(status) || !TextUtils.isEmpty(errMsg)) {
                    receiver.onStatus(ota.getDuid(), status, errMsg);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStatusEvent(@NotNull OtaStatusProgressEventModel model) {
        CopyOnWriteArrayList list = receivers;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                IOtaStatusReceiver receiver = (IOtaStatusReceiver) it.next();
                receiver.onReceivedRaw(model.getDid(), model.getData());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only the receivers are cleared; INSTANCE stays subscribed, so receivers registered later
        // get events again.
        receivers.clear();
    }
}
