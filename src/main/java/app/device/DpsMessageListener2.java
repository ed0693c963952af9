/*
 * Handles protobuf DPS messages from MQTT. Each message goes to a background task keyed by its
 * device id, local keys come from the cached DeviceBean, and the repeat decision comes from
 * MessageRepeatFilter.
 */
package app.device;

import android.os.AsyncTask;

import com.facebook.appevents.cloudbridge.DeviceMessages;
import com.google.android.gms.measurement.internal.DeviceMessagePoster;
import com.zenreno.internal.common.mqtt.IDpsPbMessageListener;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.sdk.bean.DeviceBean;

import androidx.camera.camera2.internal.OooOO0O_2;

import mqtt.dedup.DeviceCache;
import mqtt.dedup.MessageRepeatFilter;

/**
 * Handles protobuf DPS messages from MQTT. Topics are turned into a device id with
 * DeviceMessages.deviceIdOf.
 */
public final class DpsMessageListener2 implements IDpsPbMessageListener {

    @Override
    public void onPbMessage(String topic, int protocol, MessageProto.RobotToAppMsg msg, String t) {
        String duid = DeviceMessages.deviceIdOf(topic);
        // Runs on AsyncTask's default serial executor rather than the caller's thread, so messages
        // are processed one at a time in arrival order.
        AsyncTask.execute(new DeviceMessagePoster(this, protocol, duid, msg, t,  2));
    }

    @Override
    public String getLocalKey(String topic) {
        // Returns null for strings that are not device topics and for devices missing from
        // DeviceCache.
        if (DeviceMessages.isTopic(topic)) {
            String duid = DeviceMessages.deviceIdOf(topic);
            DeviceBean deviceBean = DeviceCache.getInstance().getDevice(duid);
            if (deviceBean != null) {
                return deviceBean.getLocalKey();
            }

        }
        return null;
    }

    @Override
    public boolean shouldHandlePb(int version, int factoryId, String deviceId) {
        // The argument may be a full topic or a bare device id; topics are reduced to the id
        // first, then the filter's isRepeat result is returned unchanged.
        if (DeviceMessages.isTopic(deviceId)) {
            deviceId = DeviceMessages.deviceIdOf(deviceId);
        }
        return MessageRepeatFilter.getInstance().isRepeat(version, factoryId, deviceId);
    }

    @Override
    public void onPbUpdate(String topicId, String errorCode, String errorMsg) {
        androidx.camera.core.impl.utils.AndroidLog.error("DeviceManager", OooOO0O_2.OooOo("mqtt dp received topicId: ", topicId, " errorCode: ", errorCode, " errorMsg:").append(errorMsg).toString());
    }
}
