/*
 * Decodes one MQTT message for one listener and reports the outcome back to that listener. kind 0
 * treats the decrypted payload as JSON for an IDpsMessageListener; any other kind expects a
 * "PB"-prefixed protobuf RobotToAppMsg for an IDpsPbMessageListener. Each path fetches the
 * listener's key for the topic, decodes the WireFrame, asks the listener whether the sequence and
 * request id are a repeat, then delivers the parsed message. Decode failures go to the listener's
 * update method with a reason code.
 */
package mqtt.dispatch;

import androidx.camera.core.impl.utils.AndroidLog;

import app.bridge2.WireFrame;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zenreno.RRException;
import com.zenreno.internal.common.mqtt.IDpsMessageListener;
import com.zenreno.internal.common.mqtt.IDpsPbMessageListener;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.internal.common.util.ConcurrentList;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.MqttMessage;

// 消息传递给各个实例化的 listener 回调
public final class MessageDeliveryCallback implements ConcurrentList.QueryListCallback {
    /**
     * 0 selects the JSON path; every other value, including the 1 the dispatcher uses, selects the
     * protobuf path.
     */
    public final int kind;
    public final MqttMessage message;
    public final String topic;
    public final String deviceId;
    /**
     * Message type from the frame header, passed unchanged to the listener along with the parsed
     * message.
     */
    public final int protocol;

    public MessageDeliveryCallback(MqttMessage message, String topic, String deviceId, int protocol, int kind) {
        this.kind = kind;
        this.message = message;
        this.topic = topic;
        this.deviceId = deviceId;
        this.protocol = protocol;
    }

    @Override // com.zenreno.internal.common.util.ConcurrentList.QueryListCallback
    public final void deliverMessage(Object obj) {
        switch (this.kind) {
            case 0: {
                // The cast is outside the try, so a listener of the wrong type throws
                // ClassCastException to the caller.
                IDpsMessageListener listener = (IDpsMessageListener) obj;
                byte[] payload = this.message.getPayload();
                String topic = this.topic;
                // The key comes from this listener, so the same message can decode for one
                // listener and fail for another.
                String localKey = listener.getLocalKey(topic);
                try {
                    WireFrame frame = WireFrame.decode(localKey, payload);
                    int sequence = frame.sequence;
                    int requestId = frame.requestId;
                    // A true result is treated as a repeat: the listener gets mqtt.err.dps.repeat
                    // with the pair, e.g. "(5, 42)", and no JSON is parsed.
                    if (listener.shouldHandleDps(sequence, requestId, this.deviceId)) {
                        AndroidLog.warn("MqttMessageDispatcher", "message duplicated");
                        listener.onDpsUpdate(topic, "mqtt.err.dps.repeat", "cloud dps repeat (" + sequence + ", " + requestId + ")");
                        return;
                    }
                    // The decrypted bytes are read with the platform default charset; malformed
                    // JSON lands in the JSONException branch below.
                    JSONObject json = JSON.parseObject(new String(frame.payload));
                    listener.onDpsMessage(topic, this.protocol, json, frame.version);
                    return;
                } catch (RRException e) {
                    AndroidLog.error("MqttMessageDispatcher", "deliverMessage json ", e);
                    listener.onDpsUpdate(topic, e.getReasonCode(), e.getMessage());
                    return;
                } catch (JSONException e) {
                    AndroidLog.error("MqttMessageDispatcher", "deliverMessage json ", e);
                    listener.onDpsUpdate(topic, "mqtt.err.json.parse", "fail to parse json dps");
                    return;
                }
            }
            default: {
                IDpsPbMessageListener listener = (IDpsPbMessageListener) obj;
                byte[] payload = this.message.getPayload();
                String topic = this.topic;
                String localKey = listener.getLocalKey(topic);
                try {
                    WireFrame frame = WireFrame.decode(localKey, payload);
                    int sequence = frame.sequence;
                    int requestId = frame.requestId;
                    if (listener.shouldHandlePb(sequence, requestId, this.deviceId)) {
                        AndroidLog.warn("MqttMessageDispatcher", "message duplicated");
                        listener.onPbUpdate(topic, "mqtt.err.dps.repeat", "cloud dps repeat (" + sequence + ", " + requestId + ")");
                        return;
                    }
                    byte[] formatRaw = frame.payload;
                    // Null, too-short and non-PB payloads are only logged; unlike decode failures,
                    // the listener gets no update for them.
                    if (formatRaw == null) {
                        AndroidLog.warn("MqttMessageDispatcher", "invalid formatRaw is null");
                        return;
                    }
                    if (formatRaw.length < 2) {
                        AndroidLog.warn("MqttMessageDispatcher", "invalid formatRaw length: " + formatRaw.length);
                        return;
                    }
                    // 前两个字节为格式标记，只接受 "PB"
                    String format = new String(Arrays.copyOfRange(formatRaw, 0, 2), StandardCharsets.UTF_8);
                    if (!"PB".equals(format)) {
                        AndroidLog.warn("MqttMessageDispatcher", "invalid format: ".concat(format));
                        return;
                    }
                    // The protobuf body is everything after the two marker bytes, so a 10-byte
                    // payload yields 8 body bytes.
                    byte[] body = Arrays.copyOfRange(formatRaw, 2, formatRaw.length);
                    try {
                        listener.onPbMessage(topic, this.protocol, MessageProto.RobotToAppMsg.parseFrom(body), frame.version);
                        return;
                    } catch (InvalidProtocolBufferException e) {
                        AndroidLog.warn("MqttMessageDispatcher", "parse pb error: " + e.getMessage());
                        return;
                    }
                } catch (RRException e) {
                    AndroidLog.error("MqttMessageDispatcher", "deliverMessage pb ", e);
                    listener.onPbUpdate(topic, e.getReasonCode(), e.getMessage());
                    return;
                } catch (Exception e) {
                    AndroidLog.error("MqttMessageDispatcher", "deliverMessage pb exception: ", e);
                    listener.onPbUpdate(topic, "mqtt.err.pb.parse", "fail to parse pb dps");
                    return;
                }
            }
        }
    }
}
