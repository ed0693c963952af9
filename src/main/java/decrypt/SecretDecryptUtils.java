/*
 * Decrypts a hybrid-encrypted packet. Base64 text is decoded, and an RSA block at a configured
 * offset is decrypted with a private key given as JSON hex fields. That RSA plaintext supplies the
 * AES key and IV that decrypt the rest of the packet, which may then be gunzipped or LZ4-decoded
 * and returned as base64. Every offset, length and algorithm comes from the options JSON, read
 * through getRequiredObject, getRequiredString, getRequiredInt and requireNotEmpty. Validation and
 * crypto failures are reported as DecryptException with an error code, while hexToBigInteger,
 * sliceRequired, isGzipData and gunzipManually serve as helpers for the steps.
 */
package decrypt;

import android.content.Context;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;
import com.google.gson.JsonParseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenreno.smart.activity.SizeLogger;
import com.zenreno.smart.refactor.ui.plugins.modules.RRSecretDecryptEngine;
import dagger.hilt.android.flags.FragmentGetContextFix;
import entrypoint.EntryPointAccessor;
import errors.ArgumentErrors;
import com.zenreno.internal.common.util.store.StoreUtils;
import app.logging.Logger2;
import app.decode.AbstractDecoder;
import kotlin.text.CharsKt;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import net.jpountz.lz4.LZ4FrameInputStream;

public abstract class SecretDecryptUtils {
    /**
     * Does nothing for a non-null obj; for null the message str is handed on to a separate helper.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            okio.OooO00o_2.OooOO0(str);
        }
    }
    /**
     * Orders null before any non-null value, so (null, 5) gives -1 and (5, null) gives 1;
     * identical references, including two nulls, give 0 without calling compareTo.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }
    /*
     * Decodes the base64 packet, RSA-decrypts the embedded AES key material, AES-decrypts the payload,
     * optionally decompresses it and returns the result as base64.
     */
    public static String decryptPacketBase64(String base64Data, String optionsJson) throws RRSecretDecryptEngine.DecryptException, IOException {
        // Lengths are logged as nullable Integers so a null argument logs "null" here before the
        // emptiness checks below throw.
        Integer base64Length = base64Data != null ? Integer.valueOf(base64Data.length()) : null;
        Integer optionsLength = optionsJson != null ? Integer.valueOf(optionsJson.length()) : null;
        Logger2.log("RRSecretDecryptEngine", "decryptPacketBase64 start, base64Data length: " + base64Length + ", optionsJson length: " + optionsLength);
        // Blank input is rejected before any parsing, so a whitespace-only base64 string counts as
        // empty.
        if (base64Data == null || kotlin.text.StringsKt.isBlank(base64Data)) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_INPUT", "base64Data is empty", null);
        }
        if (optionsJson == null || kotlin.text.StringsKt.isBlank(optionsJson)) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", "optionsJson is empty", null);
        }
        Logger2.log("RRSecretDecryptEngine", "parseOptions start");
        JsonElement optionsElement;
        try {
            // Any parse failure becomes ERR_INVALID_OPTIONS_JSON with the parser error kept as the
            // cause.
            optionsElement = JsonParser.parseString(optionsJson);
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", "optionsJson is invalid JSON", e2);
        }
        // A well-formed JSON array or primitive still fails here, because every later lookup needs
        // named members.
        if (!(optionsElement instanceof JsonObject)) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", "optionsJson must be a JSON object", null);
        }
        JsonObject options = optionsElement.getAsJsonObject();
        Logger2.log("RRSecretDecryptEngine", "parse structured options");
        // Expected layout: objects packet, rsa and aes, with aes.keyFromRsaPlaintext nested
        // inside, plus a privateKey string and an optional decompress.type; a missing required
        // object stops here.
        JsonObject packetOptions = getRequiredObject(options, "packet");
        JsonObject rsaOptions = getRequiredObject(options, "rsa");
        JsonObject aesOptions = getRequiredObject(options, "aes");
        JsonObject keyOptions = getRequiredObject(aesOptions, "keyFromRsaPlaintext");
        String rsaAlgorithm = getRequiredString(rsaOptions, "algorithm");
        requireNotEmpty(rsaAlgorithm, "rsa.algorithm");
        String aesAlgorithm = getRequiredString(aesOptions, "algorithm");
        requireNotEmpty(aesAlgorithm, "aes.algorithm");
        Logger2.log("RRSecretDecryptEngine", "algorithms - RSA: " + rsaAlgorithm + ", AES: " + aesAlgorithm);
        // privateKey is a string that itself holds a JSON object; it is parsed only after the
        // packet has been decoded and range-checked.
        String privateKeyJson = getRequiredString(options, "privateKey");
        requireNotEmpty(privateKeyJson, "privateKey");
        // getRequiredInt accepts negatives and numeric strings such as "12", so these values are
        // range-checked later against the decoded packet and the RSA plaintext.
        int rsaOffset = getRequiredInt(packetOptions, "rsaOffset");
        int rsaLength = getRequiredInt(packetOptions, "rsaLength");
        int payloadOffset = getRequiredInt(packetOptions, "payloadOffset");
        int keyOffset = getRequiredInt(keyOptions, "keyOffset");
        int keyLength = getRequiredInt(keyOptions, "keyLength");
        int ivOffset = getRequiredInt(keyOptions, "ivOffset");
        int ivLength = getRequiredInt(keyOptions, "ivLength");

        // "decompress.type" is optional and defaults to "none"
        String requestedType = "none";
        // A missing decompress member, a non-object value or a non-string type all keep the
        // default "none" instead of raising an error.
        JsonElement decompressElement = options.get("decompress");
        if (decompressElement instanceof JsonObject) {
            JsonElement typeElement = decompressElement.getAsJsonObject().get("type");
            if (typeElement instanceof JsonPrimitive && typeElement.getAsJsonPrimitive().isString()) {
                String type = typeElement.getAsString();
                if (type != null) {
                    requestedType = type;
                }
            }
        }
        String decompressType;
        // The type is validated before any crypto work, so a value such as "zstd" fails early with
        // ERR_UNSUPPORTED_DECOMPRESS. Matching is case-sensitive, so "GZIP" is rejected, and an
        // empty string is treated as "none".
        switch (requestedType) {
            case "lz4":
                decompressType = "lz4";
                break;
            case "gzip":
                decompressType = "gzip";
                break;
            case "none":
            case "":
                decompressType = "none";
                break;
            default:
                throw new RRSecretDecryptEngine.DecryptException("ERR_UNSUPPORTED_DECOMPRESS", "unsupported decompress type: ".concat(requestedType), null);
        }

        // The summary appended below records the private key JSON only by its length, not by its
        // content.
        int privateKeyJsonLength = privateKeyJson.length();
        StringBuilder summary = OooOO0O_2.OooOo00(rsaOffset, rsaLength, "rsaOffset=", ", rsaLength=", ", payloadOffset=");
        summary.append(payloadOffset).append(", keyOffset=").append(keyOffset).append(", keyLength=");
        summary.append(keyLength).append(", ivOffset=").append(ivOffset).append(", ivLength=");
        summary.append(ivLength);
        summary.append(", decompressType=");
        summary.append(decompressType);
        summary.append(", rsaAlgorithm=");
        OooOO0O_2.OooOooO(summary, rsaAlgorithm, ", aesAlgorithm=", aesAlgorithm, ", privateKeyJsonLength=");
        Logger2.log("RRSecretDecryptEngine", "options parsed safely: ".concat(summary.append(privateKeyJsonLength).toString()));

        // Whitespace, such as line breaks from wrapped base64, is stripped first because the
        // java.util basic decoder used as a fallback rejects characters outside the base64
        // alphabet.
        StringBuilder cleaned = new StringBuilder();
        for (int i2 = 0; i2 < base64Data.length(); i2++) {
            char charAt = base64Data.charAt(i2);
            if (!CharsKt.isWhitespace(charAt)) {
                cleaned.append(charAt);
            }
        }
        String cleanedData = cleaned.toString();
        byte[] packetBytes;
        try {
            // Android's decoder is tried first. If it throws or returns null, the java.util
            // decoder retries, and only a failure there is reported as ERR_INVALID_INPUT, with the
            // first error attached as the cause.
            packetBytes = Base64.decode(cleanedData, Base64.DEFAULT);
            if (packetBytes == null) {
                packetBytes = java.util.Base64.getDecoder().decode(cleanedData);
            }
        } catch (Throwable e2) {
            try {
                packetBytes = java.util.Base64.getDecoder().decode(cleanedData);
            } catch (IllegalArgumentException e3) {
                throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_INPUT", "base64Data is not valid base64", e2);
            }
        }
        Logger2.log("RRSecretDecryptEngine", OooOO0O_2.OooOo00(packetBytes.length, rsaOffset, "packet decoded, size: ", ", rsaOffset: ", ", payloadOffset: ").append(payloadOffset).toString());
        // Example: a 300-byte packet with rsaOffset 0, rsaLength 256 and payloadOffset 256 passes,
        // while rsaLength 512 fails. A payloadOffset equal to the packet length leaves an empty
        // payload, and that case is left for the AES step to reject.
        if (packetBytes.length == 0) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_INPUT", "base64Data decoded bytes are empty", null);
        }
        if (packetBytes.length < payloadOffset) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_PACKET_TOO_SHORT", "packet is shorter than payloadOffset", null);
        }
        // The RSA and payload segments are checked independently; nothing requires them to be
        // disjoint or in any particular order.
        if (rsaOffset < 0 || rsaLength <= 0 || rsaLength + rsaOffset > packetBytes.length) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_RSA_SEGMENT_OUT_OF_RANGE", "RSA segment is out of range", null);
        }
        int rsaEnd = rsaLength + rsaOffset;
        if (payloadOffset < 0 || payloadOffset > packetBytes.length) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_PAYLOAD_SEGMENT_OUT_OF_RANGE", "payloadOffset is out of range", null);
        }
        // copyOfRange excludes the end index, so encryptedKey holds exactly rsaLength bytes and
        // the payload runs to the last packet byte.
        byte[] encryptedKey = kotlin.collections.ArraysKt.copyOfRange(packetBytes, rsaOffset, rsaEnd);
        byte[] encryptedPayload = kotlin.collections.ArraysKt.copyOfRange(packetBytes, payloadOffset, packetBytes.length);
        Logger2.log("RRSecretDecryptEngine", "segments extracted, encryptedKey size: " + encryptedKey.length + ", encryptedPayload size: " + encryptedPayload.length);
        Logger2.log("RRSecretDecryptEngine", "rsaDecrypt start, cipherBytes size: " + encryptedKey.length);
        Logger2.log("RRSecretDecryptEngine", "createPrivateKey from JSON");

        JsonObject keyJson;
        try {
            JsonElement keyElement = JsonParser.parseString(privateKeyJson);
            if (!(keyElement instanceof JsonObject)) {
                throw new JsonParseException("privateKey must be a JSON object");
            }
            keyJson = keyElement.getAsJsonObject();
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_PRIVATE_KEY_INVALID", "privateKey is not valid JSON", e2);
        }
        // These are the RSA CRT parameters: modulus n, public exponent e, private exponent d,
        // primes p and q, the CRT exponents dmp1 and dmq1, and the coefficient coeff. Each must be
        // a non-blank JSON string, so a JSON number is rejected as missing.
        Iterable fieldNames = (Iterable) kotlin.collections.ArraysKt.asList(new String[]{"n", "e", "d", "p", "q", "dmp1", "dmq1", "coeff"});
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(fieldNames, 10));
        Map keyFields = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object fieldName : fieldNames) {
            String field = (String) fieldName;
            JsonElement fieldElement = keyJson.get(field);
            String fieldValue = null;
            if (fieldElement instanceof JsonPrimitive && fieldElement.getAsJsonPrimitive().isString()) {
                fieldValue = fieldElement.getAsString();
            }
            if (fieldValue == null || kotlin.text.StringsKt.isBlank(fieldValue)) {
                throw new RRSecretDecryptEngine.DecryptException("ERR_PRIVATE_KEY_INVALID", OooOO0O_2.OooOO0o("privateKey field '", field, "' is missing"), null);
            }
            keyFields.put(fieldName, fieldValue);
        }
        PrivateKey privateKey;
        try {
            // Each field is read as unsigned hex by hexToBigInteger. A non-hex digit raises
            // NumberFormatException, and that lands in the catch as ERR_PRIVATE_KEY_INVALID, as
            // does a KeyFactory rejection.
            RSAPrivateCrtKeySpec spec = new RSAPrivateCrtKeySpec(
                    hexToBigInteger((String) kotlin.collections.MapsKt.getValue(keyFields, "n")),
                    hexToBigInteger((String) kotlin.collections.MapsKt.getValue(keyFields, "e")),
                    hexToBigInteger((String) kotlin.collections.MapsKt.getValue(keyFields, "d")),
                    hexToBigInteger((String) kotlin.collections.MapsKt.getValue(keyFields, "p")),
                    hexToBigInteger((String) kotlin.collections.MapsKt.getValue(keyFields, "q")),
                    hexToBigInteger((String) kotlin.collections.MapsKt.getValue(keyFields, "dmp1")),
                    hexToBigInteger((String) kotlin.collections.MapsKt.getValue(keyFields, "dmq1")),
                    hexToBigInteger((String) kotlin.collections.MapsKt.getValue(keyFields, "coeff")));
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(spec);
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_PRIVATE_KEY_INVALID", "privateKey is invalid", e2);
        }
        RSAKey rsaKey = privateKey instanceof RSAKey ? (RSAKey) privateKey : null;
        BigInteger modulus = rsaKey != null ? rsaKey.getModulus() : null;
        if (modulus == null) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_RSA_DECRYPT_FAILED", "RSA private key does not expose modulus", null);
        }
        // Block size is the modulus length rounded up to whole bytes. For example, 2048 bits gives
        // (2048+7)/8 = 256, so rsaLength must be 256; a 2047-bit modulus also gives 256.
        int blockSize = (modulus.bitLength() + 7) / 8;
        if (encryptedKey.length != blockSize) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_RSA_DECRYPT_FAILED", OooO0o_2.buildString4(blockSize, encryptedKey.length, "RSA cipher length must match a single block: expected ", ", actual "), null);
        }
        byte[] keyMaterial;
        try {
            // The configured transformation, such as "RSA/ECB/PKCS1Padding", goes straight to
            // Cipher.getInstance. An unknown name or a padding mismatch during doFinal ends up as
            // ERR_RSA_DECRYPT_FAILED.
            Cipher cipher = Cipher.getInstance(rsaAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            keyMaterial = cipher.doFinal(encryptedKey);
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_RSA_DECRYPT_FAILED", "RSA decrypt failed", e2);
        }
        SizeLogger.log(keyMaterial.length, "RSA decrypted, plain size: ", "RRSecretDecryptEngine");
        // IV and key are cut from the RSA plaintext with independent offsets. For a 48-byte
        // plaintext, keyOffset 0 with keyLength 32 and ivOffset 32 with ivLength 16 split it
        // fully.
        byte[] iv = sliceRequired("iv", keyMaterial, ivOffset, ivLength);
        byte[] aesKey = sliceRequired("key", keyMaterial, keyOffset, keyLength);
        Logger2.log("RRSecretDecryptEngine", "AES key and IV extracted, key size: " + aesKey.length + ", iv size: " + iv.length);
        Logger2.log("RRSecretDecryptEngine", OooOO0O_2.OooOo00(encryptedPayload.length, aesKey.length, "aesDecrypt start, cipherBytes size: ", ", key size: ", ", iv size: ").append(iv.length).toString());
        // Lengths are checked after slicing, so a configured keyLength of 20 passes sliceRequired
        // but fails here. Accepted key sizes are 16, 24 and 32 bytes, and the IV must be one
        // 16-byte AES block.
        if (aesKey.length != 16 && aesKey.length != 24 && aesKey.length != 32) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_AES_KEY_INVALID", "AES key length must be 16/24/32 bytes", null);
        }
        if (iv.length != 16) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_AES_KEY_INVALID", "AES iv length must be 16 bytes", null);
        }
        byte[] payload;
        try {
            // The configured transformation, for example "AES/CBC/PKCS5Padding", is always
            // initialised with an IV, so the chosen mode has to accept one.
            Cipher cipher = Cipher.getInstance(aesAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            payload = cipher.doFinal(encryptedPayload);
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_AES_DECRYPT_FAILED", "AES decrypt failed", e2);
        }
        SizeLogger.log(payload.length, "AES decrypted, plainPayload size: ", "RRSecretDecryptEngine");
        Logger2.log("RRSecretDecryptEngine", "decompress start, type: " + decompressType + ", data size: " + payload.length);
        // The outer catch passes DecryptExceptions through with their own code and rewraps
        // anything else as ERR_DECOMPRESS_FAILED, such as stream IOExceptions or LZ4 format
        // errors.
        try {
            switch (decompressType) {
                case "none": {
                    Logger2.log("RRSecretDecryptEngine", "no decompression needed");
                    break;
                }
                case "gzip": {
                    Logger2.log("RRSecretDecryptEngine", "decompressing with GZIP");
                    byte[] unzipped;
                    try {
                        // If reading fails, the stream is closed with the read error attached and
                        // that error is rethrown to the catch below. A bad header thrown by the
                        // constructor reaches the same catch.
                        GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(payload));
                        try {
                            unzipped = kotlin.io.ByteStreamsKt.readBytes(gzipStream);
                        } catch (Throwable e2) {
                            StoreUtils.closeFinally(gzipStream, e2);
                            throw e2;
                        }
                        gzipStream.close();
                    } catch (Throwable e2) {
                        // the stream reader failed: inflate the gzip body by hand instead
                        if (!isGzipData(payload)) {
                            // Data without the gzip magic bytes cannot be handled by the manual
                            // path, so the stream error is reported as the cause.
                            throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "decompressing with GZIP", e2);
                        }
                        // gunzipManually inflates only the deflate body and does not read the
                        // 8-byte trailer.
                        unzipped = gunzipManually(payload);
                    }
                    payload = unzipped;
                    break;
                }
                case "lz4": {
                    Logger2.log("RRSecretDecryptEngine", "decompressing with LZ4");
                    // Expects the LZ4 frame format. On a read failure the stream is closed with
                    // the error attached, and the outer catch then rewraps the error.
                    LZ4FrameInputStream lz4Stream = new LZ4FrameInputStream(new ByteArrayInputStream(payload));
                    try {
                        payload = kotlin.io.ByteStreamsKt.readBytes(lz4Stream);
                    } catch (Throwable e2) {
                        StoreUtils.closeFinally(lz4Stream, e2);
                        throw e2;
                    }
                    lz4Stream.close();
                    break;
                }
                default:
                    throw new RRSecretDecryptEngine.DecryptException("ERR_UNSUPPORTED_DECOMPRESS", "unsupported decompress type: ".concat(decompressType), null);
            }
        } catch (Throwable e2) {
            if (e2 instanceof RRSecretDecryptEngine.DecryptException) {
                throw (RRSecretDecryptEngine.DecryptException) e2;
            }
            throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "decompress failed", e2);
        }
        Logger2.log("RRSecretDecryptEngine", "decompressed, finalPayload size: " + payload.length);
        // NO_WRAP yields a single line with no newlines, matching the java.util encoder used if
        // Android returns null.
        String encoded = Base64.encodeToString(payload, Base64.NO_WRAP);
        if (encoded == null) {
            encoded = java.util.Base64.getEncoder().encodeToString(payload);
        }
        return encoded;
    }
    public static Drawable getDrawable(Context context, int i2) {
        // AppCompatResources resolves vector and tinted drawables consistently across platform
        // versions.
        return AppCompatResources.getDrawable(context, i2);
    }
    /**
     * Odd-length input gets a leading zero so digits pair into bytes; for example, "abc" becomes
     * "0abc", giving bytes 0x0a and 0xbc, which is 2748.
     */
    public static BigInteger hexToBigInteger(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0".concat(hex);
        }
        if (hex.length() % 2 != 0) {
            ArgumentErrors.raise("Failed requirement.");
            return null;
        }
        byte[] bArr = new byte[hex.length() / 2];
        int length = hex.length();
        for (int i2 = 0; i2 < length; i2 += 2) {
            String strSubstring = hex.substring(i2, i2 + 2);
            CharsKt.checkRadix(16);
            // Both upper- and lower-case hex digits parse here; each pair becomes one byte of a
            // big-endian array.
            bArr[i2 / 2] = (byte) Integer.parseInt(strSubstring, 16);
        }
        // Signum 1 keeps the value positive even when the first byte is 0x80 or higher, so "ff"
        // gives 255 rather than -1.
        return new BigInteger(1, bArr);
    }
    /**
     * Walks the gzip header: 10 fixed bytes, with the flag byte at index 3. Example: flags 0x08
     * with file name "a" puts the body at index 12, after the name and its zero terminator.
     */
    public static byte[] gunzipManually(byte[] bArr) throws RRSecretDecryptEngine.DecryptException {
        if (!isGzipData(bArr) || bArr.length < 10) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "gzip header is invalid", null);
        }
        int i3 = bArr[3] & 255;
        int i5 = 10;
        // Flag bit 4 (FEXTRA) adds a 2-byte little-endian length followed by that many extra
        // bytes.
        if ((i3 & 4) != 0) {
            if (12 > bArr.length) {
                throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "gzip extra header is truncated", null);
            }
            // Example: bytes 10 and 11 equal to 0x06 and 0x00 give length 6, so the header
            // continues at 6 + 12 = 18.
            i5 = (((bArr[11] & 255) << 8) | (bArr[10] & 255)) + 12;
            if (i5 > bArr.length) {
                throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "gzip extra header exceeds payload length", null);
            }
        }
        if ((i3 & 8) != 0) {
            // FNAME (8) and FCOMMENT (16) are zero-terminated strings; the increment after each
            // loop also skips the terminator.
            while (i5 < bArr.length && bArr[i5] != 0) {
                i5++;
            }
            i5++;
        }
        if ((i3 & 16) != 0) {
            while (i5 < bArr.length && bArr[i5] != 0) {
                i5++;
            }
            i5++;
        }
        if ((i3 & 2) != 0) {
            // FHCRC (2) means a 2-byte header CRC follows, which is skipped unchecked.
            i5 += 2;
        }
        if (i5 > bArr.length) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "gzip header exceeds payload length", null);
        }
        // At least one body byte must remain before the 8-byte trailer (CRC32 and size). Example:
        // an 18-byte input with a 10-byte header fails the check as truncated.
        if (bArr.length > i5 + 8) {
            // nowrap=true makes Inflater read raw deflate data, because the gzip header has
            // already been skipped by hand.
            Inflater inflater = new Inflater(true);
            try {
                try {
                    inflater.setInput(bArr, i5, (bArr.length - i5) - 8);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] bArr2 = new byte[8192];
                    while (true) {
                        if (inflater.finished()) {
                            break;
                        }
                        // A zero-byte inflate loops again unless input is exhausted or a
                        // dictionary is requested. Leaving the loop before finished() counts as a
                        // failure.
                        int i6 = inflater.inflate(bArr2);
                        if (i6 > 0) {
                            byteArrayOutputStream.write(bArr2, 0, i6);
                        } else if (inflater.needsInput() || inflater.needsDictionary()) {
                            break;
                        }
                    }
                    if (inflater.finished()) {
                        return byteArrayOutputStream.toByteArray();
                    }
                    throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "gzip fallback failed: inflater ended unexpectedly", null);
                } catch (RRSecretDecryptEngine.DecryptException e2) {
                    throw e2;
                } catch (Throwable e3) {
                    throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "gzip fallback failed", e3);
                }
            } finally {
                // end() releases the Inflater's native memory on every path, including the error
                // paths.
                inflater.end();
            }
        }
        throw new RRSecretDecryptEngine.DecryptException("ERR_DECOMPRESS_FAILED", "gzip payload is truncated", null);
    }
    public static boolean isFragmentGetContextFixDisabled(Context context) {
        // Reads the Hilt multibound set for @DisableFragmentGetContextFix. More than one binding
        // fails checkState; an empty set returns true, and otherwise the single bound Boolean is
        // returned.
        Set flags = ((FragmentGetContextFix.FragmentGetContextFixEntryPoint) EntryPointAccessor.get(context, FragmentGetContextFix.FragmentGetContextFixEntryPoint.class)).getDisableFragmentGetContextFix();
        dagger.hilt.internal.Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            return true;
        }
        return ((Boolean) flags.iterator().next()).booleanValue();
    }
    public static boolean isGzipData(byte[] bArr) {
        // Checks the gzip magic 0x1f 0x8b and compression method 8 (deflate); 0x8b is -117 as a
        // signed Java byte.
        return bArr.length >= 3 && bArr[0] == 31 && bArr[1] == -117 && bArr[2] == 8;
    }
    /**
     * JSON null, objects, arrays and non-numeric strings make getAsInt throw, and all of these are
     * reported with the same "is missing" message as an absent key.
     */
    public static int getRequiredInt(JsonObject json, String str) throws RRSecretDecryptEngine.DecryptException {
        JsonElement element = json.get(str);
        if (element == null) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null);
        }
        try {
            return element.getAsInt();
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), e2);
        }
    }
    public static String getRequiredString(JsonObject json, String str) throws RRSecretDecryptEngine.DecryptException {
        JsonElement element = json.get(str);
        if (element == null) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null);
        }
        // A JSON number or null is rejected here, while blank strings pass and are left to
        // requireNotEmpty.
        if (!(element instanceof JsonPrimitive) || !(element.getAsJsonPrimitive().isString())) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null);
        }
        return element.getAsString();
    }
    public static void requireNotEmpty(String str, String str2) throws RRSecretDecryptEngine.DecryptException {
        // Blank means empty or all whitespace; str2 is the dotted option path shown in the
        // message.
        if (kotlin.text.StringsKt.isBlank(str)) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", str2.concat(" is empty"), null);
        }
    }
    public static JsonObject getRequiredObject(JsonObject json, String str) throws RRSecretDecryptEngine.DecryptException {
        JsonElement element = json.get(str);
        if (element == null) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null);
        }
        // A present but non-object value is reported exactly like an absent key.
        if (element instanceof JsonObject) {
            return element.getAsJsonObject();
        }
        throw new RRSecretDecryptEngine.DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null);
    }
    public static byte[] sliceRequired(String str, byte[] bArr, int i2, int i3) throws RRSecretDecryptEngine.DecryptException {
        // Returns a copy of i3 bytes starting at i2. For a 48-byte array, offset 32 with length 16
        // gives bytes 32..47, while offset 40 with length 16 needs 56 bytes and is rejected.
        if (i2 < 0 || i3 <= 0) {
            throw new RRSecretDecryptEngine.DecryptException("ERR_AES_KEY_INVALID", str.concat(" slice is out of range"), null);
        }
        if (i3 + i2 <= bArr.length) {
            return kotlin.collections.ArraysKt.copyOfRange(bArr, i2, i2 + i3);
        }
        throw new RRSecretDecryptEngine.DecryptException("ERR_AES_KEY_INVALID", str.concat(" slice is out of range"), null);
    }
    public static final void throwSqlException(int i2, String str) {
        // Throws unconditionally, so callers never get a normal return; the code and message are
        // joined into one SQLException text.
        throw new SQLException("Error code: " + i2 + ", message: ".concat(str));
    }
}
