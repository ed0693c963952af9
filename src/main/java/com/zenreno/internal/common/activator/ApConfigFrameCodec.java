package com.zenreno.internal.common.activator;

import com.zenreno.internal.common.util.ArgumentChecks;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AP-config UDP frames: 3-byte version, 2-byte sequence, 4-byte frame type, 4-byte length, that
 * many bytes, then the low 16 bits of the CRC-32 of everything before it. Frames of a TLV session
 * (version "1.2") carry a TLV block ahead of the payload: the phone's public key (1), the sealed
 * device key (2), the cipher mode (3: 1 GCM, 2 CBC) and the pin code (4); the payload is
 * encrypted with the session's key, IV first.
 */
public final class ApConfigFrameCodec {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ApConfigFrameCodec() {
    }

    /** Encodes [message] for a TLV session with AES/GCM or, when [gcm] is false, AES/CBC; null without a session key. */
    public static byte[] OooO0OO(ApConfigSession session, byte[] message, boolean gcm) throws GeneralSecurityException {
        if (session.aesKey == null || session.tlvPayload == null) {
            return null;
        }
        SecretKeySpec key = new SecretKeySpec(sessionKey(session.aesKey), "AES");
        byte[] iv = new byte[gcm ? 12 : 16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(gcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
        byte[] encrypted = ArgumentChecks.concat(iv, cipher.doFinal(message));
        byte[] tlvs = ArgumentChecks.concat(
                tlv(1, session.tlvPayload),
                tlv(2, session.sessionKey != null ? session.sessionKey : new byte[0]),
                tlv(3, new byte[]{(byte) (gcm ? 1 : 2)}),
                tlv(4, session.pinCode != null ? session.pinCode.getBytes(StandardCharsets.UTF_8) : new byte[0]));
        byte[] body = ArgumentChecks.concat("1.2".getBytes(StandardCharsets.US_ASCII),
                ArgumentChecks.shortToBytes(0),
                ArgumentChecks.intToBytes(SocketWireFrame.FrameType.AP_CONFIG.type),
                ArgumentChecks.intToBytes(tlvs.length), tlvs,
                ArgumentChecks.intToBytes(encrypted.length), encrypted);
        return ArgumentChecks.concat(body, ArgumentChecks.shortToBytes(ArgumentChecks.checksum(body.length, body)));
    }

    /**
     * Decodes a reply frame; its frame type comes back as majorVersion (2 config accepted, 255
     * error), the version's minor digit as minorVersion, the sequence as port. With [aesKey] the
     * payload is decrypted (AES/ECB, or AES/CBC when [iv] is given). Null for a malformed frame.
     */
    public static ApBroadcastInfo OooO0o(byte[] aesKey, byte[] iv, byte[] frame) throws GeneralSecurityException {
        if (frame == null || frame.length < 15) {
            return null;
        }
        String version = new String(frame, 0, 3, StandardCharsets.US_ASCII);
        if (!"1.0".equals(version) && !"1.2".equals(version)) {
            return null;
        }
        int crcOffset = frame.length - 2;
        if ((ArgumentChecks.checksum(crcOffset, frame) & 0xFFFF) != ArgumentChecks.readShort(crcOffset, frame)) {
            return null;
        }
        int sequence = ArgumentChecks.readShort(3, frame);
        int frameType = ArgumentChecks.readInt(5, frame);
        int length = ArgumentChecks.readInt(9, frame);
        if (length < 0 || length > frame.length - 15) {
            return null;
        }
        byte[] data = Arrays.copyOfRange(frame, 13, 13 + length);
        if (aesKey != null && length > 0) {
            SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance(iv == null ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
            if (iv == null) {
                cipher.init(Cipher.DECRYPT_MODE, key);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            }
            data = cipher.doFinal(data);
        }
        return new ApBroadcastInfo(version, sequence, (short) frameType, (short) (version.charAt(2) - '0'), data);
    }

    /** Decodes a TLV session's reply, whose payload is a plain status. */
    public static ApBroadcastInfo OooO0oo(byte[] frame) throws GeneralSecurityException {
        return OooO0o(null, null, frame);
    }

    private static byte[] tlv(int tag, byte[] value) {
        return new Tlv((short) tag, (short) value.length, value).toBytes();
    }

    /** The session key as an AES key: kept when it has an AES length, else the first 16 bytes of its SHA-256. */
    private static byte[] sessionKey(byte[] key) throws GeneralSecurityException {
        if (key.length == 16 || key.length == 24 || key.length == 32) {
            return key;
        }
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16);
    }
}
