// Stand-in for a Wi-Fi device waiting to be paired over Bluetooth LE (there is no device here): it advertises its name,
// offers the pairing service (a characteristic the app writes, one it indicates on) and answers the app's version-1.2
// messages as such a device does: the hello (a session key, sealed for the app's RSA key), its list of Wi-Fi networks
// (sealed under its name's key) and the Wi-Fi settings (sealed under the session key), which it takes only with the
// network's password and then registers with the cloud under the settings' activation token, as ApDevice does.
// Frames: version, sequence, type, length, payload, CRC-32 (the app's codec). Tests put it on Robolectric's Bluetooth
// as they do BleRobot.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BleConfigDevice {
    private static final UUID SERVICE = UUID.fromString("726F626F-C4EB-4040-963B-22076B601051");
    private static final UUID WRITE = UUID.fromString("726F626F-C4EB-4040-963B-22076B601052");
    private static final UUID INDICATE = UUID.fromString("726F626F-C4EB-4040-963B-22076B601053");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    private static final UUID BATTERY = UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB");
    private static final short HELLO = 0x10, HELLO_REPLY = 0x11, SSID_LIST = 0x20, SSID_LIST_REPLY = 0x21,
            WIFI = 0x01, WIFI_REPLY = 0x02;

    /** Its advertised name ("prefix-model_suffix"), also the key its hello and Wi-Fi list are sealed under. */
    public final String name;
    public final String model;
    public final String duid;
    public final String address;
    private final String cloudUrl;
    /** The Wi-Fi networks it sees, with their passwords. */
    public final Map<String, String> networks = new LinkedHashMap<>();
    /** The Wi-Fi settings it took, as it opened them. */
    public final List<JsonObject> configs = new CopyOnWriteArrayList<>();
    /** Why each message it could not take was refused. */
    public final List<String> refused = new CopyOnWriteArrayList<>();
    /** The pairing service, or only a battery service for another kind of Bluetooth device. */
    public final BluetoothGattService service;
    public final BluetoothGattCharacteristic indicate;
    private final String sessionKey;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private PublicKey appKey;
    private int sequence;
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BleConfigDevice");
        thread.setDaemon(true);
        return thread;
    });

    public BleConfigDevice(String cloudUrl, String name, String model, String duid, String address, boolean pairing) {
        this.cloudUrl = cloudUrl;
        this.name = name;
        this.model = model;
        this.duid = duid;
        this.address = address;
        byte[] random = new byte[8];
        new SecureRandom().nextBytes(random);
        StringBuilder key = new StringBuilder();
        for (byte b : random) key.append(String.format("%02x", b));
        sessionKey = key.toString();
        if (pairing) {
            service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            indicate = new BluetoothGattCharacteristic(INDICATE, BluetoothGattCharacteristic.PROPERTY_INDICATE,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            indicate.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(indicate);
        } else {
            service = new BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            indicate = null;
        }
    }

    /** Its advertisement (its complete local name), as the phone's scanner reports it for [device]. */
    public ScanResult advertisement(BluetoothDevice device) {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer adv = ByteBuffer.allocate(bytes.length + 2).put((byte) (bytes.length + 1)).put((byte) 0x09).put(bytes);
        return new ScanResult(device, ScanRecord.parseFromBytes(adv.array()), -50, SystemClock.elapsedRealtimeNanos());
    }

    /** The link the app opened to it: the app's own callback, through which the device also hears each write. */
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
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] part = characteristic.getValue().clone();
                radio.execute(() -> received(gatt, app, part));
                app.onCharacteristicWrite(g, characteristic, status);
            }
        };
    }

    /** A part of what the app writes: each whole frame gathered is answered. */
    private void received(BluetoothGatt gatt, BluetoothGattCallback app, byte[] part) {
        incoming.write(part, 0, part.length);
        byte[] bytes = incoming.toByteArray();
        while (bytes.length >= 11) {
            int length = ByteBuffer.wrap(bytes, 9, 2).getShort() & 0xFFFF;
            if (bytes.length < 15 + length) break;
            try {
                byte[] reply = answer(bytes, length);
                if (reply != null) {
                    indicate.setValue(reply);
                    app.onCharacteristicChanged(gatt, indicate, reply);
                }
            } catch (Exception e) {
                refused.add(String.valueOf(e));
            }
            byte[] rest = new byte[bytes.length - 15 - length];
            System.arraycopy(bytes, 15 + length, rest, 0, rest.length);
            bytes = rest;
        }
        incoming.reset();
        incoming.write(bytes, 0, bytes.length);
    }

    private byte[] answer(byte[] frame, int length) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(frame, 0, 11 + length);
        if (ByteBuffer.wrap(frame, 11 + length, 4).getInt() != (int) crc.getValue()) {
            refused.add("bad checksum");
            return null;
        }
        short type = ByteBuffer.wrap(frame, 7, 2).getShort();
        byte[] payload = new byte[length];
        System.arraycopy(frame, 11, payload, 0, length);
        switch (type) {
            case HELLO: {
                JsonObject hello = JsonParser.parseString(new String(aes(Cipher.DECRYPT_MODE, nameKey(), payload), StandardCharsets.UTF_8)).getAsJsonObject();
                byte[] key = Base64.getDecoder().decode(hello.getAsJsonObject("params").get("key").getAsString());
                appKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
                JsonObject params = new JsonObject();
                params.addProperty("key", sessionKey);
                JsonObject reply = new JsonObject();
                reply.addProperty("id", hello.get("id").getAsInt());
                reply.add("params", params);
                return frame(HELLO_REPLY, rsa(reply.toString()));
            }
            case SSID_LIST: {
                JsonArray list = new JsonArray();
                for (String ssid : networks.keySet()) list.add(Base64.getEncoder().encodeToString(ssid.getBytes(StandardCharsets.UTF_8)));
                return frame(SSID_LIST_REPLY, aes(Cipher.ENCRYPT_MODE, nameKey(), list.toString().getBytes(StandardCharsets.UTF_8)));
            }
            case WIFI: {
                if (appKey == null) {
                    refused.add("Wi-Fi settings before the hello");
                    return null;
                }
                JsonObject config = JsonParser.parseString(new String(aes(Cipher.DECRYPT_MODE,
                        sessionKey.getBytes(StandardCharsets.UTF_8), payload), StandardCharsets.UTF_8)).getAsJsonObject();
                String ssid = config.get("ssid").getAsString();
                if (!networks.containsKey(ssid) || !networks.get(ssid).equals(config.get("passwd").getAsString())) {
                    refused.add("could not join " + ssid);
                    return null;
                }
                configs.add(config);
                int code = ApDevice.activate(cloudUrl, config.getAsJsonObject("token"), duid, model, name);
                if (code != 200) refused.add("cloud refused activation: " + code);
                return frame(WIFI_REPLY, rsa("{\"result\":\"ok\"}"));
            }
            default:
                refused.add("unexpected type " + type);
                return null;
        }
    }

    private byte[] nameKey() throws Exception {
        return MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private byte[] rsa(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, appKey);
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] frame(short type, byte[] payload) {
        ByteBuffer buffer = ByteBuffer.allocate(15 + payload.length);
        buffer.put("1.2".getBytes(StandardCharsets.US_ASCII)).putInt(++sequence).putShort(type).putShort((short) payload.length).put(payload);
        CRC32 crc = new CRC32();
        crc.update(buffer.array(), 0, 11 + payload.length);
        buffer.putInt((int) crc.getValue());
        return buffer.array();
    }
}
