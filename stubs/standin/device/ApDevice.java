// Stand-in for a Wi-Fi device waiting to be paired on its own access point (there is no device here): it listens for
// the app's UDP handshake and Wi-Fi configuration on 127.0.0.1, checks the pin code the app sealed for it, and on a
// valid configuration registers itself with the cloud under the configuration's activation token.
package standin.device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ApDevice implements AutoCloseable {
    private static final int CONFIG_ACCEPTED = 2;
    private static final int CONFIG_REFUSED = 255;

    public final String ssid;
    public final String model;
    public final String duid;
    private final String name;
    private final String pin;
    private final String cloudUrl;
    private final DatagramSocket socket;
    private final KeyPair keys;
    private final byte[] frameKey = new byte[16];
    /** Each phone's sealing key, by the phone's public key (hex). */
    private final Map<String, byte[]> sealKeys = new HashMap<>();
    /** The Wi-Fi configurations the device accepted, as it decrypted them. */
    public final List<JsonObject> configs = new CopyOnWriteArrayList<>();
    /** Why each refused frame was refused. */
    public final List<String> refused = new CopyOnWriteArrayList<>();

    /**
     * A device of [model] with the access point [ssid], whose pairing needs [pin] (null: none), registering with the
     * cloud at [cloudUrl]. It listens on a free UDP port of 127.0.0.1, which the app's AP port setting names.
     */
    public ApDevice(String cloudUrl, String ssid, String model, String duid, String name, String pin) throws IOException {
        this.cloudUrl = cloudUrl;
        this.ssid = ssid;
        this.model = model;
        this.duid = duid;
        this.name = name;
        this.pin = pin;
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        new SecureRandom().nextBytes(frameKey);
        Thread listener = new Thread(this::listen, "ApDevice " + ssid);
        listener.setDaemon(true);
        listener.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void listen() {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] data = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
                byte[] reply = data.length > 0 && data[0] == 2 ? handshake(data) : config(data);
                if (reply != null) socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (SocketException e) {
                return;
            } catch (Exception e) {
                refused.add(String.valueOf(e));
            }
        }
    }

    /** [2][u16 length][phone key] -> the device key, its AP's name, its own name, no TLV and the frame key, each u16-length-prefixed. */
    private byte[] handshake(byte[] request) throws IOException, GeneralSecurityException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(request, 1, request.length - 1));
        byte[] phoneKey = new byte[in.readUnsignedShort()];
        in.readFully(phoneKey);
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(keys.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(phoneKey)), true);
        synchronized (sealKeys) {
            sealKeys.put(hex(phoneKey), Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), 16));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        for (byte[] field : new byte[][]{keys.getPublic().getEncoded(), ssid.getBytes(StandardCharsets.UTF_8),
                name.getBytes(StandardCharsets.UTF_8), new byte[0], frameKey}) {
            out.writeShort(field.length);
            out.write(field);
        }
        return buf.toByteArray();
    }

    /**
     * A configuration frame: "1.2", sequence, type, the TLV block (phone key 1, sealed pin 2, cipher 3: 1 GCM,
     * 2 CBC), the payload encrypted with the frame key (IV first) and the CRC's low 16 bits. Answered with a frame
     * of type 2 when taken, 255 when refused.
     */
    private byte[] config(byte[] frame) throws GeneralSecurityException, IOException {
        ByteBuffer in = ByteBuffer.wrap(frame);
        CRC32 crc = new CRC32();
        crc.update(frame, 0, frame.length - 2);
        String version = new String(frame, 0, 3, StandardCharsets.US_ASCII);
        if (!"1.2".equals(version) || (crc.getValue() & 0xFFFF) != (in.getShort(frame.length - 2) & 0xFFFF)) {
            return refuse("malformed frame");
        }
        in.position(9);
        byte[] tlvs = new byte[in.getInt()];
        in.get(tlvs);
        byte[] encrypted = new byte[in.getInt()];
        in.get(encrypted);
        Map<Integer, byte[]> fields = new HashMap<>();
        for (ByteBuffer t = ByteBuffer.wrap(tlvs); t.remaining() >= 4; ) {
            int tag = t.getShort();
            byte[] value = new byte[t.getShort()];
            t.get(value);
            fields.put(tag, value);
        }
        byte[] sealKey;
        synchronized (sealKeys) {
            sealKey = sealKeys.get(hex(fields.getOrDefault(1, new byte[0])));
        }
        if (sealKey == null) return refuse("no handshake with this phone");
        if (pin != null && !pin.equals(open(sealKey, true, fields.getOrDefault(2, new byte[0])))) return refuse("wrong pin code");
        boolean gcm = Arrays.equals(fields.get(3), new byte[]{1});
        JsonObject config = JsonParser.parseString(open(frameKey, gcm, encrypted)).getAsJsonObject();
        configs.add(config);
        register(config.getAsJsonObject("token"));
        byte[] body = ByteBuffer.allocate(13).put("1.2".getBytes(StandardCharsets.US_ASCII)).putShort((short) 0)
                .putInt(CONFIG_ACCEPTED).putInt(0).array();
        return reply(body);
    }

    private byte[] refuse(String why) {
        refused.add(why);
        return reply(ByteBuffer.allocate(13).put("1.2".getBytes(StandardCharsets.US_ASCII)).putShort((short) 0)
                .putInt(CONFIG_REFUSED).putInt(0).array());
    }

    private static byte[] reply(byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(body);
        return ByteBuffer.allocate(body.length + 2).put(body).putShort((short) crc.getValue()).array();
    }

    private static String open(byte[] key, boolean gcm, byte[] sealed) throws GeneralSecurityException {
        int ivLength = gcm ? 12 : 16;
        Cipher cipher = Cipher.getInstance(gcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
        byte[] iv = Arrays.copyOf(sealed, ivLength);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
        return new String(cipher.doFinal(sealed, ivLength, sealed.length - ivLength), StandardCharsets.UTF_8);
    }

    /**
     * The device's camera reads a pairing QR code, {"s": Wi-Fi, "p": password, "o": "r|zone|code"}, whose code is the
     * token's s (8 characters), its t (32) and the user's id, each character mapped by the app's table: the device
     * keeps the Wi-Fi and registers under the token.
     */
    public void scanQrCode(String content) throws IOException {
        JsonObject code = JsonParser.parseString(content).getAsJsonObject();
        String[] o = code.get("o").getAsString().split("\\|", 3);
        Map<Character, Character> back = new HashMap<>();
        com.zenreno.internal.common.activator.CharMapping.charMap.forEach((plain, mapped) -> back.put(mapped, plain));
        StringBuilder plain = new StringBuilder();
        for (char c : o[2].toCharArray()) plain.append(back.getOrDefault(c, c));
        JsonObject config = new JsonObject();
        config.addProperty("ssid", code.get("s").getAsString());
        config.addProperty("passwd", code.get("p").getAsString());
        config.addProperty("tz", o[1]);
        JsonObject token = new JsonObject();
        token.addProperty("s", plain.substring(0, 8));
        token.addProperty("t", plain.substring(8, 40));
        token.addProperty("r", o[0]);
        config.add("token", token);
        configs.add(config);
        register(token);
    }

    /** Joins the home's Wi-Fi and tells the cloud it is online under the token {s, t}. */
    private void register(JsonObject token) throws IOException {
        int code = activate(cloudUrl, token, duid, model, name);
        if (code != 200) refused.add("cloud refused activation: " + code);
    }

    /** Tells the cloud that the device is online under the network-config token {s, t}; the cloud's HTTP status. */
    static int activate(String cloudUrl, JsonObject token, String duid, String model, String name) throws IOException {
        JsonObject o = new JsonObject();
        o.add("s", token.get("s"));
        o.add("t", token.get("t"));
        o.addProperty("duid", duid);
        o.addProperty("model", model);
        o.addProperty("name", name);
        HttpURLConnection http = (HttpURLConnection) new URL(cloudUrl + "/nc/activate").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(o.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = http.getResponseCode();
        http.disconnect();
        return code;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    @Override
    public void close() {
        socket.close();
    }
}
