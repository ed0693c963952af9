// Stand-in for the cloud's side of the apps' MQTT sessions on its broker (CloudServer runs Moquette): what the broker
// saw of each client (the topic filters it subscribed, with their QoS), putting a user's apps off the broker as a lost
// network does, a device going offline or online, and what reaches an owner's apps on the device's topic
// (rr/m/o/{user}/{client}/{duid}), framed and keyed as the device's own messages: the device's reports (e.g. its OTA
// progress, protocol 102) and blobs (B01 fragments, protocols 300 and 301) and the cloud's notice of its online state (protocol 500) when it leaves the broker or
// listens on it again.
package standin.cloud;

import app.bridge2.WireFrame;
import com.google.gson.JsonObject;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import standin.device.WifiDevice;

public final class MqttSessions extends AbstractInterceptHandler {
    private static final int DEVICE_REPORT = 102;
    private static final int CLOUD_NOTICE = 500;
    private static final int BLOB_PART = 300;
    private static final int BLOB_LAST = 301;

    private final CloudServer cloud;
    /** Each subscription the broker granted, as "client topicFilter qos", oldest first. */
    public final List<String> subscriptions = Collections.synchronizedList(new ArrayList<>());
    private int sequence;

    MqttSessions(CloudServer cloud) {
        this.cloud = cloud;
    }

    @Override
    public String getID() {
        return "standin-sessions";
    }

    @Override
    public void onSessionLoopError(Throwable error) {
    }

    /** A device is online for its owner's apps once it listens on the broker (subscribes its requests). */
    @Override
    public void onSubscribe(InterceptSubscribeMessage msg) {
        subscriptions.add(msg.getClientID() + " " + msg.getTopicFilter() + " " + msg.getRequestedQos().value());
        if (cloud.devices.containsKey(msg.getClientID())) onlineNotice(msg.getClientID(), true);
    }

    @Override
    public void onDisconnect(InterceptDisconnectMessage msg) {
        if (cloud.devices.containsKey(msg.getClientID())) onlineNotice(msg.getClientID(), false);
    }

    @Override
    public void onConnectionLost(InterceptConnectionLostMessage msg) {
        if (cloud.devices.containsKey(msg.getClientID())) onlineNotice(msg.getClientID(), false);
    }

    /** The clients of an IoT user on the broker now. */
    public List<String> clientsOf(String user) {
        List<String> clients = new ArrayList<>();
        cloud.broker.listConnectedClients().forEach(c -> { if (user.equals(cloud.mqttClients.get(c.getClientID()))) clients.add(c.getClientID()); });
        return clients;
    }

    /** The broker loses the user's apps, as when their network goes; their account stays, so they may come back. */
    public void dropClients(String user) {
        clientsOf(user).forEach(cloud.broker::disconnectClient);
    }

    /** The device leaves the broker (offline) or joins it again (online); the home's device record follows. */
    public void setDeviceOnline(String duid, boolean online) throws org.eclipse.paho.client.mqttv3.MqttException {
        JsonObject device = cloud.devices.get(duid);
        device.addProperty("online", online);
        WifiDevice running = cloud.wifiDevices.remove(duid);
        if (running != null) running.close();
        if (online) {
            String key = device.get("localKey").getAsString();
            cloud.mqttAccounts.put(duid, key);
            cloud.wifiDevices.put(duid, new WifiDevice(cloud.mqttUrl(), duid, key, cloud.deviceDps, cloud.deviceCommands));
        }
    }

    /** The device's report (a JSON message such as {mqttOtaData, t}) reaches its owner's apps. */
    public void deviceReport(String duid, JsonObject report) {
        deviceReport(duid, report, 1);
    }

    /** As deviceReport(duid, report), the same frame delivered `copies` times, as QoS 1 (at least once) may. */
    public void deviceReport(String duid, JsonObject report, int copies) {
        byte[] frame = frame(duid, DEVICE_REPORT, report);
        for (int i = 0; i < copies; i++) publish(duid, frame);
    }

    /**
     * The device's blob (e.g. a map) reaches its owner's apps as B01 frames of at most partSize bytes: one transfer id,
     * parts numbered from 1, the last one marked (protocol 301, the others 300).
     */
    public void deviceBlob(String duid, byte[] blob, int partSize) {
        JsonObject device = cloud.devices.get(duid);
        int now = (int) (System.currentTimeMillis() / 1000);
        int transfer;
        synchronized (this) {
            transfer = ++sequence;
        }
        int parts = (blob.length + partSize - 1) / partSize;
        for (int i = 0; i < parts; i++) {
            byte[] part = java.util.Arrays.copyOfRange(blob, i * partSize, Math.min(blob.length, (i + 1) * partSize));
            try {
                publish(duid, new WireFrame("B01", i + 1, transfer, now, i == parts - 1 ? BLOB_LAST : BLOB_PART, part,
                        device.get("localKey").getAsString()).serialize());
            } catch (java.security.InvalidKeyException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void onlineNotice(String duid, boolean online) {
        JsonObject notice = new JsonObject();
        notice.addProperty("online", online);
        publish(duid, frame(duid, CLOUD_NOTICE, notice));
    }

    /** The message framed and keyed as the device's own, stamped with the time. */
    private byte[] frame(String duid, int protocol, JsonObject message) {
        JsonObject device = cloud.devices.get(duid);
        int now = (int) (System.currentTimeMillis() / 1000);
        message.addProperty("t", now);
        byte[] frame;
        try {
            synchronized (this) {
                frame = new WireFrame(device.get("pv").getAsString(), ++sequence, sequence, now, protocol,
                        message.toString().getBytes(StandardCharsets.UTF_8), device.get("localKey").getAsString()).serialize();
            }
        } catch (java.security.InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
        return frame;
    }

    /** Every app client on the broker (not a device) hears the frame on its topic of the device. */
    private void publish(String duid, byte[] frame) {
        cloud.broker.listConnectedClients().forEach(c -> {
            String user = cloud.mqttClients.get(c.getClientID());
            if (user == null || cloud.devices.containsKey(user)) return;
            String topic = "rr/m/o/" + user + "/" + c.getClientID() + "/" + duid;
            cloud.broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE)
                    .retained(false).payload(Unpooled.wrappedBuffer(frame)).build(), "cloud");
        });
    }
}
