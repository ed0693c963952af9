/*
 * Routes each incoming MQTT message, while a user is logged in, to one of three listener queues by
 * the protocol number read from the frame header. Each message is wrapped in a callback object and
 * handed to that queue's queryList. The device id passed along is the last segment of the topic.
 */
package mqtt.dispatch;

import androidx.camera.core.impl.utils.AndroidLog;

import app.crypto2.DilithiumPolyCodec;

import app.user.UserManager2;

import com.zenreno.internal.common.util.ArgumentChecks;

import com.zenreno.internal.common.util.ConcurrentList;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttMessageDispatcher implements IMqttMessageListener {
    /**
     * One queue per routing group: dps for JSON protocols, pb for protobuf, other for protocols
     * 300 and 301.
     */
    public final ConcurrentList dpsQueue = new ConcurrentList();
    public final ConcurrentList pbQueue = new ConcurrentList();
    public final ConcurrentList otherQueue = new ConcurrentList();

    // mqtt 客户端获取到消息 (bytes) 开始解析
    @Override // org.eclipse.paho.client.mqttv3.IMqttMessageListener
    public final void messageArrived(String topic, MqttMessage mqttMessage) {
        // Messages arriving while no user is logged in are dropped without logging.
        if (UserManager2.getInstance().isUserLogin()) {
            byte[] payload = mqttMessage.getPayload();
            // 17 bytes is just enough to read the 2-byte protocol at offsets 15 and 16; the full
            // 23-byte check happens later in WireFrame.decode.
            if (payload == null || payload.length < 17) {
                AndroidLog.warn("MqttMessageDispatcher", "invalid payload length: " + (payload == null ? "null" : "" + payload.length));
                return;
            }
            // 协议号位于帧头第 15-16 字节
            int protocol = ArgumentChecks.readShort(0, Arrays.copyOfRange(payload, 15, 17));
            if (300 == protocol || 301 == protocol) {
                // Text after the last '/', or the whole topic if there is none, so "home/dev/abc"
                // gives "abc".
                String deviceId = kotlin.text.StringsKt.substringAfterLast(topic, '/', topic);
                DilithiumPolyCodec codec = new DilithiumPolyCodec(mqttMessage, 4, topic, deviceId);
                this.otherQueue.queryList(codec);
                return;
            }
            if (102 == protocol || 200 == protocol || 201 == protocol || 500 == protocol) {
                String deviceId = kotlin.text.StringsKt.substringAfterLast(topic, '/', topic);
                // JSON dps 消息，交给 IDpsMessageListener
                MessageDeliveryCallback callback = new MessageDeliveryCallback(mqttMessage, topic, deviceId, protocol, 0);
                this.dpsQueue.queryList(callback);
                return;
            }
            if (702 == protocol) {
                String deviceId = kotlin.text.StringsKt.substringAfterLast(topic, '/', topic);
                // protobuf 消息，交给 IDpsPbMessageListener
                MessageDeliveryCallback callback = new MessageDeliveryCallback(mqttMessage, topic, deviceId, protocol, 1);
                this.pbQueue.queryList(callback);
                return;
            }
            // Any protocol not listed above, e.g. 103, is only logged and reaches no queue.
            AndroidLog.warn("MqttMessageDispatcher", "invalid protocol: " + protocol);
        }
    }
}
