// Stand-in for a Wi-Fi device on the cloud's MQTT broker (there is no device here): it takes the data points the app
// publishes to it, keeps them as its state in the cloud's shadow, and reports them back on its topic, in the app's frames;
// a command (an RPC request in data point 101) is kept in the cloud's command list and acknowledged in data point 102;
// a protobuf call (protocol 701: "PB" and an AppToRobotMsg whose method is a RemoteMsg) is kept there too and answered
// (protocol 702) with an RPC RobotToAppMsg of the same id, whose result is the RemoteMsg acknowledging it.
package standin.device;

import app.bridge2.WireFrame;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedOutputStream;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.internal.common.mqtt.bean.RemoteProto;
import com.zenreno.RRException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public final class WifiDevice implements MqttCallback {
    /** A device's report of its data points (a JSON frame of the same kind as the app's request). */
    private static final int DPS_REPORT = 102;
    private static final int PB_REQUEST = 701;
    private static final int PB_REPORT = 702;
    private static final String RPC_REQUEST = "101";
    private static final String RPC_ANSWER = "102";

    private final MqttClient client;
    final String duid;
    final String localKey;
    private final Map<String, JsonObject> shadows;
    private final Map<String, List<String>> commands;
    /** Its camera's end of a live video call. */
    public final CameraPeer camera = new CameraPeer();
    /** Its frames' numbers go on from no fixed start: the app drops a frame whose numbers it saw in the last seconds. */
    private int sequence = new java.util.Random().nextInt(1 << 20);

    /** Connects to the broker as its duid with its local key and listens for what its users send it. */
    public WifiDevice(String brokerUrl, String duid, String localKey, Map<String, JsonObject> shadows,
                      Map<String, List<String>> commands) throws MqttException {
        this.duid = duid;
        this.localKey = localKey;
        this.shadows = shadows;
        this.commands = commands;
        client = new MqttClient(brokerUrl, duid, new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(duid);
        options.setPassword(localKey.toCharArray());
        for (int attempt = 1; ; attempt++) {
            try {
                client.connect(options);
                break;
            } catch (MqttException e) {
                // A broker that drops the connection while it is still starting up is tried again, as a device would.
                if (e.getReasonCode() != MqttException.REASON_CODE_CONNECTION_LOST || attempt == 5) throw e;
                try {
                    Thread.sleep(200L * attempt);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        client.subscribe("rr/m/i/+/+/" + duid, 1);
    }

    /** rr/m/i/{user}/{client}/{duid} carries {dps, t}: the data points are applied, then reported on rr/m/o/{user}/{client}/{duid}. */
    @Override
    public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
        WireFrame request;
        try {
            request = WireFrame.decode(localKey, message.getPayload());
        } catch (RRException e) {
            // Not a frame for this device's key: dropped.
            return;
        }
        if (request.messageType == PB_REQUEST) {
            answerPb(topic, request);
            return;
        }
        int now = (int) (System.currentTimeMillis() / 1000);
        JsonObject report = answer(request.payload, now);
        byte[] frame = new WireFrame(request.version, ++sequence, request.requestId, now, DPS_REPORT,
                report.toString().getBytes(StandardCharsets.UTF_8), localKey).serialize();
        client.publish("rr/m/o/" + topic.substring("rr/m/i/".length()), frame, 1, false);
    }

    /** A data point request ({dps, t}) applied to the device's state (and its command answered): the device's report {dps, t}. */
    JsonObject answer(byte[] request, int now) throws java.io.IOException {
        JsonObject dps = JsonParser.parseString(new String(request, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("dps");
        JsonElement rpc = dps.remove(RPC_REQUEST);
        if (rpc != null) {
            // {id, method, params}: kept as the device got it, answered {id, result: ["ok"]} (a call with a video offer: the camera's answer).
            JsonObject call = JsonParser.parseString(rpc.getAsString()).getAsJsonObject();
            commands.computeIfAbsent(duid, d -> Collections.synchronizedList(new ArrayList<>())).add(call.toString());
            JsonObject answer = new JsonObject();
            answer.add("id", call.get("id"));
            JsonArray result = new JsonArray();
            result.add("ok");
            JsonArray camera = this.camera.answer(call.get("params"));
            answer.add("result", camera != null ? camera : result);
            dps.addProperty(RPC_ANSWER, answer.toString());
        }
        synchronized (shadows) {
            JsonObject state = shadows.computeIfAbsent(duid, d -> new JsonObject());
            dps.entrySet().stream().filter(e -> !e.getKey().equals(RPC_ANSWER)).forEach(e -> state.add(e.getKey(), e.getValue()));
        }
        JsonObject report = new JsonObject();
        report.add("dps", dps);
        report.addProperty("t", now);
        return report;
    }

    private void answerPb(String topic, WireFrame request) throws Exception {
        MessageProto.AppToRobotMsg call = MessageProto.AppToRobotMsg.parseFrom(java.util.Arrays.copyOfRange(request.payload, 2, request.payload.length));
        RemoteProto.RemoteMsg method = RemoteProto.RemoteMsg.parseFrom(call.getMethod().toByteArray());
        JsonObject kept = new JsonObject();
        kept.addProperty("id", method.getId());
        kept.addProperty("pb", method.getType().name());
        commands.computeIfAbsent(duid, d -> Collections.synchronizedList(new ArrayList<>())).add(kept.toString());
        // RemoteMsg {id 1, type 2: ACK, ack 3: {result 1: OK, id 2}} in the result of RobotToAppMsg {t 1, id 3, type 4: RPC, result 5}.
        java.io.ByteArrayOutputStream ack = new java.io.ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(ack);
        out.writeUInt64(2, method.getId());
        out.flush();
        java.io.ByteArrayOutputStream result = new java.io.ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(result);
        out.writeUInt64(1, method.getId());
        out.writeEnum(2, RemoteProto.RemoteMsg.Type.ACK.getNumber());
        out.writeByteArray(3, ack.toByteArray());
        out.flush();
        int now = (int) (System.currentTimeMillis() / 1000);
        java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
        answer.write("PB".getBytes(StandardCharsets.UTF_8));
        out = CodedOutputStream.newInstance(answer);
        out.writeInt64(1, now);
        out.writeInt32(3, call.getId());
        out.writeEnum(4, MessageProto.RobotToAppMsg.Type.RPC.getNumber());
        out.writeByteArray(5, result.toByteArray());
        out.flush();
        byte[] frame = new WireFrame(request.version, ++sequence, request.requestId, now, PB_REPORT, answer.toByteArray(), localKey).serialize();
        client.publish("rr/m/o/" + topic.substring("rr/m/i/".length()), frame, 1, false);
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /** Goes offline. */
    public void close() {
        try {
            camera.close();
            if (client.isConnected()) client.disconnect();
            client.close();
        } catch (MqttException | java.io.IOException e) {
            // already gone with the broker
        }
    }
}
