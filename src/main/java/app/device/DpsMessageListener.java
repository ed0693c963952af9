/*
 * Bridges incoming MQTT data-point traffic to the device layer. It reads a device's local key from
 * DeviceCache and leaves each message's handling decision to MessageRepeatFilter. It also logs
 * update errors and passes messages to a DeviceMessagePoster on a background thread, and it keeps
 * no state of its own.
 */
package app.device;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.measurement.internal.DeviceMessagePoster;
import com.zenreno.internal.common.mqtt.IDpsMessageListener;
import com.zenreno.sdk.bean.DeviceBean;

import mqtt.dedup.DeviceCache;
import mqtt.dedup.MessageRepeatFilter;

public final class DpsMessageListener implements IDpsMessageListener {

    public DpsMessageListener() {
    }

    /**
     * Returns null unless isTopic accepts the topic and DeviceCache holds a bean for the derived
     * device id; only then is the bean's local key returned.
     */
    @Override
    public final String getLocalKey(String topicId) {
        String localKey = null;
        if (com.facebook.appevents.cloudbridge.DeviceMessages.isTopic(topicId)) {
            String duid = com.facebook.appevents.cloudbridge.DeviceMessages.deviceIdOf(topicId);
            DeviceBean deviceBean = DeviceCache.getInstance().getDevice(duid);
            if (deviceBean != null) {
                localKey = deviceBean.getLocalKey();
            }
        }
        return localKey;
    }

    /**
     * The result is exactly what isRepeat reports for this protocol, sequence and device id; a
     * topic that isTopic rejects is used unchanged as the id.
     */
    @Override
    public final boolean shouldHandleDps(int protocol, int sequence, String topicId) {
        String duid;
        if (com.facebook.appevents.cloudbridge.DeviceMessages.isTopic(topicId)) {
            duid = com.facebook.appevents.cloudbridge.DeviceMessages.deviceIdOf(topicId);
        } else {
            duid = topicId;
        }
        String duid2 = duid;
        return MessageRepeatFilter.getInstance().isRepeat(protocol, sequence, duid2);
    }

    @Override
    public final void onDpsUpdate(String topicId, String errorCode, String errorMsg) {
        androidx.camera.core.impl.utils.AndroidLog.error("DeviceManager", androidx.camera.camera2.internal.OooOO0O_2.OooOo("mqtt dp received topicId: ", topicId, " errorCode: ", errorCode, " errorMsg:").append(errorMsg).toString());
    }

    @Override
    public final void onDpsMessage(String topicId, int protocol, JSONObject dpsJson, String dps) {
        String duid;
        duid = com.facebook.appevents.cloudbridge.DeviceMessages.deviceIdOf(topicId);
        // AsyncTask.execute queues the poster on AsyncTask's shared serial executor, so messages
        // are processed off the calling thread, one at a time, in submission order.
        AsyncTask.execute(new DeviceMessagePoster(this, protocol, duid, dpsJson, dps, 1));
    }

}
