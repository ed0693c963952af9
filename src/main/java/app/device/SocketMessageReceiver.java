/*
 * Takes device messages from the local socket service in three forms (JSON, raw map bytes and
 * protobuf). Each is wrapped in its event model with the device id, the first string argument and
 * false, and then posted to DeviceMessages.
 */
package app.device;

import androidx.camera.core.impl.utils.AndroidLog;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zenreno.internal.android.event.model.DpsMapReceivedEventModel;
import com.zenreno.internal.android.event.model.DpsPbReceivedEventModel;
import com.zenreno.internal.android.event.model.DpsReceivedEventModel;
import com.zenreno.internal.common.bean.PublishBean1_0;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.sdk.aidl.ISocketMessageClient;

import app.logging.Logger2;

public final class SocketMessageReceiver extends ISocketMessageClient.Stub {
    @Override
    public final void onMessageArrived(final String s, final String deviceId, final String json) {
        try {
            // Only the dps part of the parsed PublishBean1_0 is kept, written back to a JSON
            // string. A parse failure or a null bean lands in the catch, which logs the raw JSON.
            com.facebook.appevents.cloudbridge.DeviceMessages.post(new DpsReceivedEventModel(deviceId, JSON.toJSONString(JSON.parseObject(json, PublishBean1_0.class).getDps()), false, s));
        }
        catch (final Exception ex) {
            AndroidLog.error("SocketDeviceManager", String.format("onMessageArrived fail(%s, %s)", json, ex));
        }
    }

    @Override
    public final void onMessageMapArrived(final String s, final String deviceId, final byte[] data) {
        // The bytes are passed on without parsing, and unlike the other two methods nothing here
        // is caught.
        com.facebook.appevents.cloudbridge.DeviceMessages.post(new DpsMapReceivedEventModel(deviceId, data, false, s));
    }

    @Override
    public final void onMessagePbArrived(final String s, final String deviceId, final byte[] data) {
        try {
            // A malformed protobuf is logged and the message dropped; other exceptions are not
            // caught.
            com.facebook.appevents.cloudbridge.DeviceMessages.post(new DpsPbReceivedEventModel(deviceId, MessageProto.RobotToAppMsg.parseFrom(data), false, s));
        }
        catch (final InvalidProtocolBufferException ex) {
            Logger2.logException(ex);
        }
    }
}
