// Stand-in for a robot reached over Bluetooth LE (there is no robot here): it offers the app's proxy service (a
// characteristic the app writes, one it notifies on) and answers what the app writes as a robot does: the connect
// handshake (with its own session id), pings, remote-control calls (kept, and acknowledged) and data requests (the data
// it keeps for the request's type, on the map channel, sealed for the app's nonce). Frames are read and built with the
// app's own wire classes (app.blue) and travel in fragments with the app's 6-byte header. Tests put it on Robolectric's
// Bluetooth (the scanner's results and the GATT link the app opens).
package standin.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;
import app.blue.BlobPayload;
import app.blue.BlueBlobFrame;
import app.blue.ConnAckMessage;
import app.blue.SimpleWireMessage;
import app.blue.WireMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.internal.common.mqtt.bean.RemoteProto;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattFragmenter;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;
import com.zenreno.smart.utils.FileUtils;
import entrypoint.EntryPointAccessor;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BleRobot {
    private static final UUID SERVICE = UUID.fromString("726F626F-C4EB-4040-963B-22076B601071");
    private static final UUID WRITE = UUID.fromString("726F626F-C4EB-4040-963B-22076B601072");
    private static final UUID NOTIFY = UUID.fromString("726F626F-C4EB-4040-963B-22076B601073");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /** The most one notification carries after its fragment header. */
    private static final int FRAGMENT = 180;
    /** RemoteMsg's type ACK; the ack's result OK. */
    private static final int ACK = 1;
    private static final int OK = 0;
    /** RobotToAppMsg's type RPC. */
    private static final int RPC = 1;

    public final String duid;
    private final String localKey;
    /** The signal strength the phone reads from it. */
    public final int rssi;
    public final BluetoothGattService service;
    public final BluetoothGattCharacteristic notify;
    /** What it answers a data request with, by the request's type (a RemoteMsg type number). */
    public final Map<Integer, byte[]> data = new ConcurrentHashMap<>();
    /** The remote-control calls it took, as the app sent them. */
    public final List<RemoteProto.RemoteMsg> calls = new CopyOnWriteArrayList<>();
    /** Why each frame it could not take was refused. */
    public final List<String> refused = new CopyOnWriteArrayList<>();
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BleRobot");
        thread.setDaemon(true);
        return thread;
    });
    /** Frames being put together from the app's fragments, by packet id (touched on the radio thread only). */
    private final Map<Byte, ByteArrayOutputStream> incoming = new HashMap<>();
    private final int session = 1000 + new SecureRandom().nextInt(1000000);
    private int appSession;
    private int sequence;
    private byte packetId;

    public BleRobot(String duid, String localKey, int rssi) {
        this.duid = duid;
        this.localKey = localKey;
        this.rssi = rssi;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
    }

    /** The address it advertises under: the app's own mapping from a device id. */
    public String address() {
        return EntryPointAccessor.addressFromDid(duid);
    }

    /** Its advertisement (its proxy service's 128-bit UUID), as the phone's scanner reports it for [device]. */
    public ScanResult advertisement(BluetoothDevice device) {
        ByteBuffer adv = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
        adv.put((byte) 17).put((byte) 0x07).putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        return new ScanResult(device, ScanRecord.parseFromBytes(adv.array()), rssi, SystemClock.elapsedRealtimeNanos());
    }

    /** The link the app opened to it: the app's own callback, through which the robot also hears each write. */
    public BluetoothGattCallback link(BluetoothGatt gatt, BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
                app.onReadRemoteRssi(g, value, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] fragment = characteristic.getValue().clone();
                radio.execute(() -> received(gatt, app, fragment));
                app.onCharacteristicWrite(g, characteristic, status);
            }
        };
    }

    /** A fragment: [packet id][0x81 more follow, 0x80 last][offset, 4 bytes] and its part of the frame. */
    private void received(BluetoothGatt gatt, BluetoothGattCallback app, byte[] fragment) {
        byte id = fragment[0];
        if (ByteBuffer.wrap(fragment, 2, 4).getInt() == 0) incoming.put(id, new ByteArrayOutputStream());
        ByteArrayOutputStream frame = incoming.get(id);
        if (frame == null) {
            refused.add("fragment of a frame whose start was missed");
            return;
        }
        frame.write(fragment, 6, fragment.length - 6);
        if ((fragment[1] & 0x01) != 0) return;
        incoming.remove(id);
        try {
            byte[] reply = answer(frame.toByteArray());
            if (reply != null) send(gatt, app, reply);
        } catch (Exception e) {
            refused.add(String.valueOf(e));
        }
    }

    private byte[] answer(byte[] bytes) throws Exception {
        WireMessage message = WireMessage.decode(localKey, bytes, appSession, session);
        switch (message.type) {
            case CONNECT:
                appSession = message.flags;
                return frame(new ConnAckMessage(BlueFrameType.CONNACK, "L01"), ArgumentChecks.intBytes(0));
            case PINGREQ:
                return frame(new SimpleWireMessage(BlueFrameType.PINGRESP, "L01"), new byte[0]);
            case BLOB:
                return request(((BlueBlobFrame) message).payload.data);
            default:
                refused.add("unexpected " + message.type);
                return null;
        }
    }

    /**
     * "PB" and an AppToRobotMsg whose method is a RemoteMsg: a call (no nonce) is acknowledged under the request's id;
     * a data request (with the endpoint and nonce to answer to) gets the data kept for its type, or no answer.
     */
    private byte[] request(byte[] data) throws Exception {
        if (data.length < 2 || !"PB".equals(new String(data, 0, 2, StandardCharsets.US_ASCII))) {
            refused.add("not a protobuf blob");
            return null;
        }
        MessageProto.AppToRobotMsg request = MessageProto.AppToRobotMsg.parseFrom(Arrays.copyOfRange(data, 2, data.length));
        RemoteProto.RemoteMsg remote = RemoteProto.RemoteMsg.parseFrom(request.getMethod().toByteArray());
        if (request.getNonce().isEmpty()) {
            calls.add(remote);
            DynamicMessage ack = message(RemoteProto.Ack.getDescriptor(), 1, OK, 2, remote.getId());
            DynamicMessage result = message(RemoteProto.RemoteMsg.getDescriptor(), 1, remote.getId(), 2, ACK, 3, ack);
            DynamicMessage reply = message(MessageProto.RobotToAppMsg.getDescriptor(), 3, request.getId(), 4, RPC, 5, result.toByteString());
            return blob(BlueFrameType.BLOB, ArgumentChecks.concat("PB".getBytes(StandardCharsets.US_ASCII), reply.toByteArray()));
        }
        byte[] kept = this.data.get(remote.getTypeValue());
        if (kept == null) {
            refused.add("no data of type " + remote.getTypeValue());
            return null;
        }
        return blob(BlueFrameType.MAP, mapFrame(request, kept));
    }

    /** The map channel's frame: the endpoint, version 1 at 15, the id (little-endian) at 16, then gzip sealed with AES-CBC under the nonce. */
    private static byte[] mapFrame(MessageProto.AppToRobotMsg request, byte[] kept) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(kept);
        }
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(FileUtils.toKeyBytes(request.getNonce()), "AES"), new IvParameterSpec(new byte[16]));
        ByteBuffer header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        header.put(request.getEndpoint().getBytes(StandardCharsets.US_ASCII), 0, 8);
        header.put(15, (byte) 1).putInt(16, request.getId());
        return ArgumentChecks.concat(header.array(), aes.doFinal(zipped.toByteArray()));
    }

    private static DynamicMessage message(Descriptors.Descriptor type, Object... fields) {
        DynamicMessage.Builder builder = DynamicMessage.newBuilder(type);
        for (int i = 0; i < fields.length; i += 2) {
            Descriptors.FieldDescriptor field = type.findFieldByNumber((Integer) fields[i]);
            Object value = fields[i + 1];
            if (field.getType() == Descriptors.FieldDescriptor.Type.ENUM) value = field.getEnumType().findValueByNumber((Integer) value);
            builder.setField(field, value);
        }
        return builder.build();
    }

    private byte[] frame(WireMessage message, byte[] body) {
        stamp(message);
        return ArgumentChecks.concat(message.toHeader().toBytes(), body);
    }

    private byte[] blob(BlueFrameType type, byte[] payload) {
        BlobPayload blob = new BlobPayload(payload, "L01", 0);
        blob.token = localKey;
        BlueBlobFrame frame = new BlueBlobFrame(blob, "L01");
        stamp(frame);
        frame.type = type;
        frame.packetIndex = session;
        frame.packetCount = appSession;
        return frame.encode();
    }

    private void stamp(WireMessage message) {
        message.msgId = ++sequence;
        message.timestamp = (int) (System.currentTimeMillis() / 1000);
        message.flags = session;
    }

    /** Notifies the frame in fragments of at most FRAGMENT bytes. */
    private void send(BluetoothGatt gatt, BluetoothGattCallback app, byte[] frame) {
        byte id = packetId++;
        for (int offset = 0; ; offset += FRAGMENT) {
            int size = Math.min(FRAGMENT, frame.length - offset);
            boolean more = offset + size < frame.length;
            byte[] fragment = ArgumentChecks.concat(new byte[]{id, (byte) (more ? 0x81 : 0x80)}, GattFragmenter.intToBytes(offset),
                    Arrays.copyOfRange(frame, offset, offset + size));
            notify.setValue(fragment);
            app.onCharacteristicChanged(gatt, notify, fragment);
            if (!more) return;
        }
    }
}
