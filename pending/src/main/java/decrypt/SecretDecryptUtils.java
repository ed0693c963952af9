package decrypt;

import ui.ConversationScreenCallback;
import ui.FontScaleDensity;
import ui.LinearFontScaleConverter;

import fontscale.FontScaleConverters;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.o00OO00O_2;
import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.OooO_2;
import androidx.camera.core.impl.OooO0o_2;
import androidx.camera.core.impl.SessionProcessor;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.facebook.HttpMethod;
import com.facebook.OooO0OO_2;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.internal.o0000O0O_2;
import com.facebook.o000000_2;
import com.facebook.o0O0O00;
import com.google.gson.JsonParseException;
import com.google.gson.OooOO0_2;
import com.google.gson.OooOOO_2;
import com.zenreno.internal.common.util.store.StoreUtils;
import com.zenreno.smart.activity.SizeLogger;
import com.zenreno.smart.refactor.ui.plugins.modules.RRSecretDecryptEngine$DecryptException;

import dagger.hilt.android.flags.FragmentGetContextFix$FragmentGetContextFixEntryPoint;

import entrypoint.EntryPointAccessor;

import errors.ExceptionHelper;

import iohelpers.CloseableUtils;

import kml.BaseActivity;
import kml.KmlDocument;

import logging.Logger2;

import parsers.AnalyticsKitBindingModule;

import app.decode.AbstractDecoder;

import textutils.DimensionUtils;

import xmlutil.ActionCallbacks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.collections.o000000O_2;
import kotlin.collections.o00000_2;
import kotlin.collections.o000oOoO_2;
import kotlin.collections.oo000o_2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.o0OoOo0_2;

import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.internal.OooO0O0_2;

import net.jpountz.lz4.LZ4FrameInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SecretDecryptUtils {
    public static final int NONE = 0;
    public static boolean traceEnabled;
    public static long traceTagApp;
    public static Method isTagEnabledMethod;
    public static Method asyncTraceBeginMethod;
    public static Method asyncTraceEndMethod;
    public static Method traceCounterMethod;
    public static AnimatedFactory animatedFactory;

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            okio.OooO00o_2.OooOO0(str);
        }
    }

    public static final FontScaleDensity createDensityFontScale(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float f2 = context.getResources().getConfiguration().fontScale;
        // A scale with its own converter uses it. Any other scale falls back to linear scaling by
        // the same factor.
        FontScaleConverter fontScaleConverterForFontScale = FontScaleConverters.forFontScale(f2);
        if (fontScaleConverterForFontScale == null) {
            fontScaleConverterForFontScale = new LinearFontScaleConverter(f2);
        }
        return new FontScaleDensity(density, f2, fontScaleConverterForFontScale);
    }

    public static long getAndAddSaturated(AtomicLong atomicLong, long j2) {
        while (true) {
            long j3 = atomicLong.get();
            // Long.MAX_VALUE is sticky: once reached, it is never added to. The return value is
            // the value before the add.
            if (j3 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // The CAS retries when another thread changed the value between get and set.
            if (atomicLong.compareAndSet(j3, saturatingAdd(j3, j2))) {
                return j3;
            }
        }
    }

    public static long saturatingAdd(long j2, long j3) {
        long j4 = j2 + j3;
        // For non-negative operands, a wrapped negative sum means overflow: Long.MAX_VALUE + 1
        // returns Long.MAX_VALUE.
        return j4 < 0 ? Long.MAX_VALUE : j4;
    }

    public static long saturatingMultiply(long j2, long j3) {
        long j4 = j2 * j3;
        // When both operands fit in 31 bits, the product fits in 62 bits and the division check is
        // skipped. Otherwise a product that does not divide back is clamped. For example,
        // 3,000,000,000 × 4,000,000,000 returns Long.MAX_VALUE.
        if (((j2 | j3) >>> 31) != 0L && j4 / j2 != j3) {
            return Long.MAX_VALUE;
        }
        return j4;
    }

    public static Comparable maxComparable(ConversationScreenCallback conversationScreenCallback, ConversationScreenCallback conversationScreenCallback2) {
        // On a tie the first argument is returned.
        return conversationScreenCallback.compareTo(conversationScreenCallback2) >= 0 ? conversationScreenCallback : conversationScreenCallback2;
    }

    public static final o000000_2 newStagingResourceRequest(OooO0OO_2 renderer, Uri imageUri, o0000O0O_2 callback) throws FileNotFoundException {
        String getpath = imageUri.getPath();
        if ("file".equalsIgnoreCase(imageUri.getScheme()) && getpath != null) {
            // Only the path of a file Uri is used, opened read-only. A missing file throws
            // FileNotFoundException from here.
            ParcelFileDescriptor parcelFileDescriptorOpen = ParcelFileDescriptor.open(new File(getpath), ParcelFileDescriptor.MODE_READ_ONLY);
            o0O0O00 resource = new o0O0O00(parcelFileDescriptorOpen);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("file", resource);
            return new o000000_2(renderer, "me/staging_resources", bundle, HttpMethod.POST, callback);
        }
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            o0O0O00 resource2 = new o0O0O00(imageUri);
            Bundle bundle2 = new Bundle(1);
            bundle2.putParcelable("file", resource2);
            return new o000000_2(renderer, "me/staging_resources", bundle2, HttpMethod.POST, callback);
        }
        // Any other scheme, and a file Uri with no path, ends up here.
        com.badlogic.gdx.utils.OooO00o_2.OooOOo0("The image Uri must be either a file:// or content:// Uri");
        return null;
    }

    public static long getAndAddClamped(AtomicLong atomicLong, long j2) {
        long j3;
        do {
            j3 = atomicLong.get();
            // Both extremes are sticky here, and the counter is left untouched when it holds
            // either one.
            if (j3 == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (j3 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(j3, saturatingAdd(j3, j2)));
        return j3;
    }

    public long getDefaultValue() {
        return 0L;
    }

    public static void beginAsyncTrace(int i2, String str) {
        // From API 29 the tracing library is called directly. Earlier releases reach the hidden
        // Trace method by reflection and cache it in a static field.
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.tracing.OooO00o_2.OooO00o(i2, truncateTraceName(str));
            return;
        }
        String strTruncateTraceName = truncateTraceName(str);
        try {
            if (asyncTraceBeginMethod == null) {
                asyncTraceBeginMethod = Trace.class.getMethod("asyncTraceBegin", Long.TYPE, String.class, Integer.TYPE);
            }
            // traceTagApp is filled only by isTraceEnabled; until then this passes its default of
            // 0.
            asyncTraceBeginMethod.invoke(null, Long.valueOf(traceTagApp), strTruncateTraceName, Integer.valueOf(i2));
        } catch (Exception e2) {
            logReflectionFailure("asyncTraceBegin", e2);
        }
    }

    public static void beginTrace(String str) {
        Trace.beginSection(truncateTraceName(str));
    }

    public static KmlDocument parseKmlDocument(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String name = xmlPullParser.getName();
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        HashMap map3 = new HashMap();
        ArrayList arrayList = new ArrayList();
        HashMap map4 = new HashMap();
        HashMap map5 = new HashMap();
        if (xmlPullParser.getAttributeValue(null, "id") != null) {
            xmlPullParser.getAttributeValue(null, "id");
        }
        xmlPullParser.next();
        // Event 3 is END_TAG and 2 is START_TAG. The loop ends only at the closing tag of this
        // element's own name. Nested Folder or Document elements of the same name are consumed by
        // the recursive call before control returns here.
        for (int eventType = xmlPullParser.getEventType(); eventType != 3 || !xmlPullParser.getName().equals(name); eventType = xmlPullParser.next()) {
            if (eventType == 2) {
                if (xmlPullParser.getName().matches("altitude|altitudeModeGroup|altitudeMode|begin|bottomFov|cookie|displayName|displayMode|end|expires|extrude|flyToView|gridOrigin|httpQuery|leftFov|linkDescription|linkName|linkSnippet|listItemType|maxSnippetLines|maxSessionLength|message|minAltitude|minFadeExtent|minLodPixels|minRefreshPeriod|maxAltitude|maxFadeExtent|maxLodPixels|maxHeight|maxWidth|near|overlayXY|range|refreshMode|refreshInterval|refreshVisibility|rightFov|roll|rotationXY|screenXY|shape|sourceHref|state|targetHref|tessellate|tileSize|topFov|viewBoundScale|viewFormat|viewRefreshMode|viewRefreshTime|when")) {
                    ActionCallbacks.skipElement(xmlPullParser);
                } else if (xmlPullParser.getName().matches("Folder|Document")) {
                    arrayList.add(parseKmlDocument(xmlPullParser));
                } else if (xmlPullParser.getName().matches("name|description|visibility|open|address|phoneNumber")) {
                    // nextText leaves the parser on this element's end tag, so the loop's next()
                    // moves past it.
                    map.put(xmlPullParser.getName(), xmlPullParser.nextText());
                } else if (xmlPullParser.getName().equals("StyleMap")) {
                    map4.putAll(OooO_2.OooO(xmlPullParser));
                } else if (xmlPullParser.getName().equals("Style")) {
                    // A Style without an id is not consumed here. The loop then walks its
                    // children, and unmatched tags are ignored.
                    if (xmlPullParser.getAttributeValue(null, "id") != null) {
                        BaseActivity basePlacemark = OooO_2.OooO0oo(xmlPullParser);
                        map2.put(basePlacemark.styleId, basePlacemark);
                    }
                } else if (xmlPullParser.getName().equals("Placemark")) {
                    // Placemarks and ground overlays are kept as map keys with null values.
                    map3.put(AnalyticsKitBindingModule.parsePlacemark(xmlPullParser), null);
                } else if (xmlPullParser.getName().equals("ExtendedData")) {
                    int eventType2 = xmlPullParser.getEventType();
                    String str = null;
                    // Starts on the ExtendedData start tag and ends on its end tag. Each value is
                    // paired with the closest preceding Data name. A value with no pending name is
                    // ignored.
                    while (eventType2 != 3 || !xmlPullParser.getName().equals("ExtendedData")) {
                        if (eventType2 == 2) {
                            if (xmlPullParser.getName().equals("Data")) {
                                str = xmlPullParser.getAttributeValue(null, "name");
                            } else if (xmlPullParser.getName().equals("value") && str != null) {
                                // Shares map with name/description, so a Data named "name"
                                // overwrites the element's own name entry.
                                map.put(str, xmlPullParser.nextText());
                                str = null;
                            }
                        }
                        eventType2 = xmlPullParser.next();
                    }
                } else if (xmlPullParser.getName().equals("GroundOverlay")) {
                    map5.put(AnalyticsKitBindingModule.parseGroundOverlay(xmlPullParser), null);
                }
            }
        }
        return new KmlDocument(map, map2, map3, map4, arrayList, map5);
    }

    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        // The same reference, including both null, compares equal. A null sorts before any
        // non-null value.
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
    public static String decryptPacketBase64(String base64Data, String optionsJson) throws RRSecretDecryptEngine$DecryptException, IOException {
        Integer base64Length = base64Data != null ? Integer.valueOf(base64Data.length()) : null;
        Integer optionsLength = optionsJson != null ? Integer.valueOf(optionsJson.length()) : null;
        Logger2.log("RRSecretDecryptEngine", "decryptPacketBase64 start, base64Data length: " + base64Length + ", optionsJson length: " + optionsLength);
        if (base64Data == null || o0OoOo0_2.Oooooo0(base64Data)) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_INPUT", "base64Data is empty", null, 4, null);
        }
        if (optionsJson == null || o0OoOo0_2.Oooooo0(optionsJson)) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", "optionsJson is empty", null, 4, null);
        }
        Logger2.log("RRSecretDecryptEngine", "parseOptions start");
        OooOO0_2 optionsElement;
        try {
            optionsElement = AnalyticsKitBindingModule.parseJson(optionsJson);
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", "optionsJson is invalid JSON", e2);
        }
        if (!(optionsElement instanceof com.google.gson.OooOOO0_2)) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", "optionsJson must be a JSON object", null, 4, null);
        }
        com.google.gson.OooOOO0_2 options = optionsElement.OooO0Oo();
        Logger2.log("RRSecretDecryptEngine", "parse structured options");
        com.google.gson.OooOOO0_2 packetOptions = getRequiredObject(options, "packet");
        com.google.gson.OooOOO0_2 rsaOptions = getRequiredObject(options, "rsa");
        com.google.gson.OooOOO0_2 aesOptions = getRequiredObject(options, "aes");
        com.google.gson.OooOOO0_2 keyOptions = getRequiredObject(aesOptions, "keyFromRsaPlaintext");
        String rsaAlgorithm = getRequiredString(rsaOptions, "algorithm");
        requireNotEmpty(rsaAlgorithm, "rsa.algorithm");
        String aesAlgorithm = getRequiredString(aesOptions, "algorithm");
        requireNotEmpty(aesAlgorithm, "aes.algorithm");
        Logger2.log("RRSecretDecryptEngine", "algorithms - RSA: " + rsaAlgorithm + ", AES: " + aesAlgorithm);
        String privateKeyJson = getRequiredString(options, "privateKey");
        requireNotEmpty(privateKeyJson, "privateKey");
        int rsaOffset = getRequiredInt(packetOptions, "rsaOffset");
        int rsaLength = getRequiredInt(packetOptions, "rsaLength");
        int payloadOffset = getRequiredInt(packetOptions, "payloadOffset");
        int keyOffset = getRequiredInt(keyOptions, "keyOffset");
        int keyLength = getRequiredInt(keyOptions, "keyLength");
        int ivOffset = getRequiredInt(keyOptions, "ivOffset");
        int ivLength = getRequiredInt(keyOptions, "ivLength");

        // "decompress.type" is optional and defaults to "none"
        String requestedType = "none";
        OooOO0_2 decompressElement = options.OooOO0O("decompress");
        // A missing or non-object "decompress", or a non-string "type", leaves the default in
        // place.
        if (decompressElement instanceof com.google.gson.OooOOO0_2) {
            OooOO0_2 typeElement = decompressElement.OooO0Oo().OooOO0O("type");
            if (typeElement instanceof OooOOO_2 && typeElement.OooO0o().Ooooooo instanceof String) {
                String type = typeElement.OooO0oO();
                if (type != null) {
                    requestedType = type;
                }
            }
        }
        String decompressType;
        // The decompress type is checked before any decoding or crypto, so an unsupported value
        // fails without spending RSA work. An empty string counts as "none".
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
                throw new RRSecretDecryptEngine$DecryptException("ERR_UNSUPPORTED_DECOMPRESS", "unsupported decompress type: ".concat(requestedType), null, 4, null);
        }

        int privateKeyJsonLength = privateKeyJson.length();
        StringBuilder summary = OooOO0O_2.OooOo00(rsaOffset, rsaLength, "rsaOffset=", ", rsaLength=", ", payloadOffset=");
        com.alibaba.fastjson.parser.OooO00o_2.OooOo0(summary, payloadOffset, ", keyOffset=", keyOffset, ", keyLength=");
        com.alibaba.fastjson.parser.OooO00o_2.OooOo0(summary, keyLength, ", ivOffset=", ivOffset, ", ivLength=");
        summary.append(ivLength);
        summary.append(", decompressType=");
        summary.append(decompressType);
        summary.append(", rsaAlgorithm=");
        OooOO0O_2.OooOooO(summary, rsaAlgorithm, ", aesAlgorithm=", aesAlgorithm, ", privateKeyJsonLength=");
        // Only offsets, algorithm names and the length of privateKey go into this log line. The
        // key text itself is not included.
        Logger2.log("RRSecretDecryptEngine", "options parsed safely: ".concat(summary.append(privateKeyJsonLength).toString()));

        StringBuilder cleaned = new StringBuilder();
        // Whitespace and line breaks are stripped first, because the java.util fallback decoder
        // rejects them.
        for (int i2 = 0; i2 < base64Data.length(); i2++) {
            char charAt = base64Data.charAt(i2);
            if (!DimensionUtils.isWhitespace(charAt)) {
                cleaned.append(charAt);
            }
        }
        String cleanedData = cleaned.toString();
        byte[] packetBytes;
        try {
            packetBytes = Base64.decode(cleanedData, Base64.DEFAULT);
            if (packetBytes == null) {
                packetBytes = java.util.Base64.getDecoder().decode(cleanedData);
            }
        } catch (Throwable e2) {
            // The first decoder's error, not this one, becomes the reported cause.
            try {
                packetBytes = java.util.Base64.getDecoder().decode(cleanedData);
            } catch (IllegalArgumentException e3) {
                throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_INPUT", "base64Data is not valid base64", e2);
            }
        }
        Logger2.log("RRSecretDecryptEngine", OooOO0O_2.OooOo00(packetBytes.length, rsaOffset, "packet decoded, size: ", ", rsaOffset: ", ", payloadOffset: ").append(payloadOffset).toString());
        if (packetBytes.length == 0) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_INPUT", "base64Data decoded bytes are empty", null, 4, null);
        }
        // payloadOffset may equal the packet length, which leaves an empty encrypted payload for
        // the AES step.
        if (packetBytes.length < payloadOffset) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_PACKET_TOO_SHORT", "packet is shorter than payloadOffset", null, 4, null);
        }
        // Offset must be non-negative and length positive. The segment must end within the packet:
        // with 300 bytes, offset 0 and length 256 are accepted.
        if (rsaOffset < 0 || rsaLength <= 0 || rsaLength + rsaOffset > packetBytes.length) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_RSA_SEGMENT_OUT_OF_RANGE", "RSA segment is out of range", null, 4, null);
        }
        int rsaEnd = rsaLength + rsaOffset;
        if (payloadOffset < 0 || payloadOffset > packetBytes.length) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_PAYLOAD_SEGMENT_OUT_OF_RANGE", "payloadOffset is out of range", null, 4, null);
        }
        byte[] encryptedKey = o000oOoO_2.Oooo0o(rsaOffset, rsaEnd, packetBytes);
        byte[] encryptedPayload = o000oOoO_2.Oooo0o(payloadOffset, packetBytes.length, packetBytes);
        Logger2.log("RRSecretDecryptEngine", "segments extracted, encryptedKey size: " + encryptedKey.length + ", encryptedPayload size: " + encryptedPayload.length);
        Logger2.log("RRSecretDecryptEngine", "rsaDecrypt start, cipherBytes size: " + encryptedKey.length);
        Logger2.log("RRSecretDecryptEngine", "createPrivateKey from JSON");

        com.google.gson.OooOOO0_2 keyJson;
        try {
            OooOO0_2 keyElement = AnalyticsKitBindingModule.parseJson(privateKeyJson);
            if (!(keyElement instanceof com.google.gson.OooOOO0_2)) {
                throw new JsonParseException("privateKey must be a JSON object");
            }
            keyJson = keyElement.OooO0Oo();
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_PRIVATE_KEY_INVALID", "privateKey is not valid JSON", e2);
        }
        // All eight CRT components are required as non-empty hex strings. The first missing one is
        // named in the error.
        Iterable fieldNames = (Iterable) com.badlogic.gdx.utils.OooOOOO_2.OooOOo0(new String[]{"n", "e", "d", "p", "q", "dmp1", "dmq1", "coeff"});
        int capacity = o00000_2.OooOoo(oo000o_2.Oooo0(fieldNames, 10));
        Map keyFields = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object fieldName : fieldNames) {
            String field = (String) fieldName;
            OooOO0_2 fieldElement = keyJson.OooOO0O(field);
            String fieldValue = null;
            if (fieldElement instanceof OooOOO_2 && fieldElement.OooO0o().Ooooooo instanceof String) {
                fieldValue = fieldElement.OooO0oO();
            }
            if (fieldValue == null || o0OoOo0_2.Oooooo0(fieldValue)) {
                throw new RRSecretDecryptEngine$DecryptException("ERR_PRIVATE_KEY_INVALID", OooOO0O_2.OooOO0o("privateKey field '", field, "' is missing"), null, 4, null);
            }
            keyFields.put(fieldName, fieldValue);
        }
        PrivateKey privateKey;
        try {
            RSAPrivateCrtKeySpec spec = new RSAPrivateCrtKeySpec(
                    hexToBigInteger((String) o000000O_2.Oooo000(keyFields, "n")),
                    hexToBigInteger((String) o000000O_2.Oooo000(keyFields, "e")),
                    hexToBigInteger((String) o000000O_2.Oooo000(keyFields, "d")),
                    hexToBigInteger((String) o000000O_2.Oooo000(keyFields, "p")),
                    hexToBigInteger((String) o000000O_2.Oooo000(keyFields, "q")),
                    hexToBigInteger((String) o000000O_2.Oooo000(keyFields, "dmp1")),
                    hexToBigInteger((String) o000000O_2.Oooo000(keyFields, "dmq1")),
                    hexToBigInteger((String) o000000O_2.Oooo000(keyFields, "coeff")));
            // Any parse or key-spec failure, including a bad hex digit from hexToBigInteger,
            // surfaces as ERR_PRIVATE_KEY_INVALID.
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(spec);
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_PRIVATE_KEY_INVALID", "privateKey is invalid", e2);
        }
        RSAKey rsaKey = privateKey instanceof RSAKey ? (RSAKey) privateKey : null;
        BigInteger modulus = rsaKey != null ? rsaKey.getModulus() : null;
        if (modulus == null) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_RSA_DECRYPT_FAILED", "RSA private key does not expose modulus", null, 4, null);
        }
        // Modulus size in bytes, rounded up: a 2048-bit modulus gives (2048 + 7) / 8 = 256. The
        // RSA segment must be exactly one block, so rsaLength has to match the key size, or
        // decryption is refused before Cipher is created.
        int blockSize = (modulus.bitLength() + 7) / 8;
        if (encryptedKey.length != blockSize) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_RSA_DECRYPT_FAILED", OooO0o_2.OooOOO0(blockSize, encryptedKey.length, "RSA cipher length must match a single block: expected ", ", actual "), null, 4, null);
        }
        byte[] keyMaterial;
        try {
            Cipher cipher = Cipher.getInstance(rsaAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            keyMaterial = cipher.doFinal(encryptedKey);
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_RSA_DECRYPT_FAILED", "RSA decrypt failed", e2);
        }
        SizeLogger.log(keyMaterial.length, "RSA decrypted, plain size: ", "RRSecretDecryptEngine");
        // Both slices come from the RSA plaintext and may be taken in either order. With a 48-byte
        // plaintext, iv 0/16 and key 16/32 are valid.
        byte[] iv = sliceRequired("iv", keyMaterial, ivOffset, ivLength);
        byte[] aesKey = sliceRequired("key", keyMaterial, keyOffset, keyLength);
        Logger2.log("RRSecretDecryptEngine", "AES key and IV extracted, key size: " + aesKey.length + ", iv size: " + iv.length);
        Logger2.log("RRSecretDecryptEngine", OooOO0O_2.OooOo00(encryptedPayload.length, aesKey.length, "aesDecrypt start, cipherBytes size: ", ", key size: ", ", iv size: ").append(iv.length).toString());
        // Only AES-128, AES-192 and AES-256 key sizes are accepted. The IV must equal the 16-byte
        // AES block.
        if (aesKey.length != 16 && aesKey.length != 24 && aesKey.length != 32) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_AES_KEY_INVALID", "AES key length must be 16/24/32 bytes", null, 4, null);
        }
        if (iv.length != 16) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_AES_KEY_INVALID", "AES iv length must be 16 bytes", null, 4, null);
        }
        byte[] payload;
        try {
            Cipher cipher = Cipher.getInstance(aesAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            payload = cipher.doFinal(encryptedPayload);
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_AES_DECRYPT_FAILED", "AES decrypt failed", e2);
        }
        SizeLogger.log(payload.length, "AES decrypted, plainPayload size: ", "RRSecretDecryptEngine");
        Logger2.log("RRSecretDecryptEngine", "decompress start, type: " + decompressType + ", data size: " + payload.length);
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
                        GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(payload));
                        try {
                            unzipped = com.th3rdwave.safeareacontext.OooOOO0_2.OooOo(gzipStream);
                        } catch (Throwable e2) {
                            CloseableUtils.closeFinally(gzipStream, e2);
                            throw e2;
                        }
                        gzipStream.close();
                    } catch (Throwable e2) {
                        // the stream reader failed: inflate the gzip body by hand instead
                        if (!isGzipData(payload)) {
                            throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "decompressing with GZIP", e2);
                        }
                        unzipped = gunzipManually(payload);
                    }
                    payload = unzipped;
                    break;
                }
                case "lz4": {
                    Logger2.log("RRSecretDecryptEngine", "decompressing with LZ4");
                    LZ4FrameInputStream lz4Stream = new LZ4FrameInputStream(new ByteArrayInputStream(payload));
                    try {
                        payload = com.th3rdwave.safeareacontext.OooOOO0_2.OooOo(lz4Stream);
                    } catch (Throwable e2) {
                        CloseableUtils.closeFinally(lz4Stream, e2);
                        throw e2;
                    }
                    lz4Stream.close();
                    break;
                }
                default:
                    throw new RRSecretDecryptEngine$DecryptException("ERR_UNSUPPORTED_DECOMPRESS", "unsupported decompress type: ".concat(decompressType), null, 4, null);
            }
        } catch (Throwable e2) {
            // Keeps specific codes, such as those from gunzipManually, instead of collapsing them
            // into the generic decompress failure.
            if (e2 instanceof RRSecretDecryptEngine$DecryptException) {
                throw (RRSecretDecryptEngine$DecryptException) e2;
            }
            throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "decompress failed", e2);
        }
        Logger2.log("RRSecretDecryptEngine", "decompressed, finalPayload size: " + payload.length);
        // NO_WRAP keeps the result on one line, matching the java.util encoder fallback.
        String encoded = Base64.encodeToString(payload, Base64.NO_WRAP);
        if (encoded == null) {
            encoded = java.util.Base64.getEncoder().encodeToString(payload);
        }
        return encoded;
    }

    public static void endAsyncTrace(int i2, String str) {
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.tracing.OooO00o_2.OooO0O0(i2, truncateTraceName(str));
            return;
        }
        String strTruncateTraceName = truncateTraceName(str);
        try {
            if (asyncTraceEndMethod == null) {
                asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", Long.TYPE, String.class, Integer.TYPE);
            }
            asyncTraceEndMethod.invoke(null, Long.valueOf(traceTagApp), strTruncateTraceName, Integer.valueOf(i2));
        } catch (Exception e2) {
            logReflectionFailure("asyncTraceEnd", e2);
        }
    }

    public static final int getTypefaceStyle(androidx.compose.ui.text.font.o0OoOo0_2 weight, int i2) {
        // Both flags give 3, weight alone 1, i2 == 1 alone 2, neither 0.
        boolean z = weight.OooO00o(androidx.compose.ui.text.font.o0OoOo0_2.ooOO) >= 0;
        boolean z2 = i2 == 1;
        if (z2 && z) {
            return 3;
        }
        if (z) {
            return 1;
        }
        return z2 ? 2 : 0;
    }

    public static final void executeSql(SQLiteConnection sQLiteConnection, String str) {
        SQLiteStatement statement = sQLiteConnection.o0000OOo(str);
        try {
            // The statement goes to closeFinally on both the success and failure paths. On failure
            // the original error is then rethrown.
            statement.o0000OO0();
        } catch (Throwable e2) {
            StoreUtils.closeFinally(statement, e2);
            throw e2;
        }
        StoreUtils.closeFinally(statement, null);
    }

    public static Drawable getDrawable(Context context, int i2) {
        return o00OO00O_2.OooO0OO().OooO0Oo(context, i2);
    }

    public static BigInteger hexToBigInteger(String hex) {
        if (hex.length() % 2 != 0) {
            // An odd-length value gets one leading zero nibble: "abc" becomes "0abc", bytes 0x0a
            // 0xbc, value 2748.
            hex = "0".concat(hex);
        }
        if (hex.length() % 2 != 0) {
            ExceptionHelper.throwIllegalArgument("Failed requirement.");
            return null;
        }
        byte[] bArr = new byte[hex.length() / 2];
        int length = hex.length();
        for (int i2 = 0; i2 < length; i2 += 2) {
            String strSubstring = hex.substring(i2, i2 + 2);
            DimensionUtils.checkRadix(16);
            bArr[i2 / 2] = (byte) Integer.parseInt(strSubstring, 16);
        }
        // Signum 1 keeps the value positive even when the top bit of the first byte is set.
        return new BigInteger(1, bArr);
    }

    public static void logReflectionFailure(String str, Exception cause) {
        // Lookup and access failures are only logged. An exception thrown by the invoked method
        // itself is rethrown unwrapped.
        if (!(cause instanceof InvocationTargetException)) {
            Log.v("Trace", "Unable to call " + str + " via reflection", cause);
            return;
        }
        Throwable cause2 = cause.getCause();
        if (cause2 instanceof RuntimeException) {
            throw ((RuntimeException) cause2);
        }
        ExceptionHelper.throwUnchecked(cause2);
    }

    /* Inflates a gzip member by skipping its header and trailer and running a raw Inflater over the body. */
    public static byte[] gunzipManually(byte[] bArr) throws RRSecretDecryptEngine$DecryptException {
        // A gzip header is at least 10 bytes. Flag bits in byte 3 choose which optional fields
        // follow: 4 extra, 8 name, 16 comment, 2 header CRC. They are skipped in that order.
        if (!isGzipData(bArr) || bArr.length < 10) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "gzip header is invalid", null, 4, null);
        }
        int i3 = bArr[3] & 255;
        int i5 = 10;
        if ((i3 & 4) != 0) {
            if (12 > bArr.length) {
                throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "gzip extra header is truncated", null, 4, null);
            }
            // The FEXTRA length is little-endian in bytes 10 and 11 and excludes those two bytes.
            // For example, 0x05 then 0x00 gives 5 + 12 = 17 as the next read position.
            i5 = (((bArr[11] & 255) << 8) | (bArr[10] & 255)) + 12;
            if (i5 > bArr.length) {
                throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "gzip extra header exceeds payload length", null, 4, null);
            }
        }
        if ((i3 & 8) != 0) {
            // A zero-terminated field. If no terminator is found, i5 ends at length + 1 and the
            // check below rejects the packet.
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
            i5 += 2;
        }
        if (i5 > bArr.length) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "gzip header exceeds payload length", null, 4, null);
        }
        // At least one body byte must remain after the 8-byte trailer. The trailer is kept out of
        // the inflater input, which ends 8 bytes before the array end.
        if (bArr.length > i5 + 8) {
            // nowrap mode, because a gzip body is raw deflate with no zlib header.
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
                    throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "gzip fallback failed: inflater ended unexpectedly", null, 4, null);
                } catch (RRSecretDecryptEngine$DecryptException e2) {
                    throw e2;
                } catch (Throwable e3) {
                    throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "gzip fallback failed", e3);
                }
            } finally {
                // Releases the inflater's native memory on every exit, including the error paths.
                inflater.end();
            }
        }
        throw new RRSecretDecryptEngine$DecryptException("ERR_DECOMPRESS_FAILED", "gzip payload is truncated", null, 4, null);
    }

    public static int maxOf(int i2, int... other) {
        int iMax = i2;
        for (int i3 : other) {
            iMax = Math.max(iMax, i3);
        }
        return iMax;
    }

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        Set flags = ((FragmentGetContextFix$FragmentGetContextFixEntryPoint) EntryPointAccessor.get(context, FragmentGetContextFix$FragmentGetContextFixEntryPoint.class)).OooOo();
        // At most one binding is allowed. With no binding the result is true.
        AbstractDecoder.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            return true;
        }
        return ((Boolean) flags.iterator().next()).booleanValue();
    }

    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return androidx.tracing.OooO00o_2.OooO0OO();
        }
        try {
            if (isTagEnabledMethod == null) {
                // The tag and the method are cached together, keyed on isTagEnabledMethod. Any
                // reflection failure reports tracing as disabled.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return ((Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception e2) {
            logReflectionFailure("isTagEnabled", e2);
            return false;
        }
    }

    public static boolean isGzipData(byte[] bArr) {
        return bArr.length >= 3 && bArr[0] == 31 && bArr[1] == -117 && bArr[2] == 8;
    }

    public static boolean containsAllCapabilities(SessionProcessor sessionProcessor, int... capabilities) {
        if (sessionProcessor == null) {
            return true;
        }
        ArrayList arrayList = new ArrayList(capabilities.length);
        for (int i2 : capabilities) {
            arrayList.add(Integer.valueOf(i2));
        }
        return Collections.EMPTY_SET.containsAll(arrayList);
    }

    public static void subtractRequested(AtomicLong atomicLong, long j2) {
        long j3;
        long j4;
        do {
            j3 = atomicLong.get();
            if (j3 == Long.MAX_VALUE) {
                return;
            } else {
                // Long.MAX_VALUE stays as it is. A result below zero builds an
                // IllegalStateException for OooOOoo, and the counter is then stored as 0.
                j4 = j3 - j2;
                if (j4 < 0L) {
                    com.fasterxml.jackson.annotation.OooO0OO_2.OooOOoo(new IllegalStateException(OooO0o_2.OooOOOO(j4, "More produced than requested: ")));
                    j4 = 0L;
                }
            }
        } while (!atomicLong.compareAndSet(j3, j4));
    }

    public abstract SecretDecryptUtils withPrefix(String str);

    public abstract org.chromium.net.OooOO0_2 getCronetEngine();

    public static long subtractAndGetRequested(AtomicLong atomicLong, long j2) {
        long j3;
        long j4;
        do {
            j3 = atomicLong.get();
            if (j3 == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (j3 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            j4 = j3 - j2;
            if (j4 < 0L) {
                com.fasterxml.jackson.annotation.OooO0OO_2.OooOOoo(new IllegalStateException(OooO0o_2.OooOOOO(j4, "More produced than requested: ")));
                j4 = 0L;
            }
        } while (!atomicLong.compareAndSet(j3, j4));
        // Unlike subtractRequested, this returns the new value, and it also leaves Long.MIN_VALUE
        // untouched.
        return j4;
    }

    public static final String getSchemeAndHost(String str) throws URISyntaxException {
        URI uri;
        try {
            // new URI(...) never throws MalformedURLException; this only keeps the handler compilable
            if (false) {
                throw (MalformedURLException) null;
            }
            uri = new URI(str);
        } catch (MalformedURLException unused) {
            return "";
        }
        return OooO0o_2.OooOOo0(uri.getScheme(), "://", uri.getHost());
    }

    public static int getRequiredInt(com.google.gson.OooOOO0_2 json, String str) throws RRSecretDecryptEngine$DecryptException {
        OooOO0_2 element = json.OooOO0O(str);
        if (element == null) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null, 4, null);
        }
        try {
            // A value that fails conversion is reported with the same "is missing" message as an
            // absent key.
            return element.OooO0OO();
        } catch (Throwable e2) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), e2);
        }
    }

    public static final int getThemeDimensionPixelSize(Context context, int[] attrs) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, attrs);
        // Only the first attribute is read, with 0 if it is unset. The array is recycled right
        // after reading.
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, 0);
        typedArrayObtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    public static String getRequiredString(com.google.gson.OooOOO0_2 json, String str) throws RRSecretDecryptEngine$DecryptException {
        OooOO0_2 element = json.OooOO0O(str);
        if (element == null) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null, 4, null);
        }
        // A present but non-string value is reported as missing.
        if (!(element instanceof OooOOO_2) || !(element.OooO0o().Ooooooo instanceof String)) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null, 4, null);
        }
        return element.OooO0oO();
    }

    public static void requireNotEmpty(String str, String str2) throws RRSecretDecryptEngine$DecryptException {
        if (o0OoOo0_2.Oooooo0(str)) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", str2.concat(" is empty"), null, 4, null);
        }
    }

    public static com.google.gson.OooOOO0_2 getRequiredObject(com.google.gson.OooOOO0_2 json, String str) throws RRSecretDecryptEngine$DecryptException {
        OooOO0_2 element = json.OooOO0O(str);
        if (element == null) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null, 4, null);
        }
        if (element instanceof com.google.gson.OooOOO0_2) {
            return element.OooO0Oo();
        }
        throw new RRSecretDecryptEngine$DecryptException("ERR_INVALID_OPTIONS_JSON", str.concat(" is missing"), null, 4, null);
    }

    public static void emitTraceCounter(int i2, String str) {
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.tracing.OooO00o_2.OooO0Oo(i2, truncateTraceName(str));
            return;
        }
        String strTruncateTraceName = truncateTraceName(str);
        try {
            if (traceCounterMethod == null) {
                traceCounterMethod = Trace.class.getMethod("traceCounter", Long.TYPE, String.class, Integer.TYPE);
            }
            traceCounterMethod.invoke(null, Long.valueOf(traceTagApp), strTruncateTraceName, Integer.valueOf(i2));
        } catch (Exception e2) {
            logReflectionFailure("traceCounter", e2);
        }
    }

    public static final void runCoroutineSafely(Function2 function2, Object obj, Continuation continuation) {
        try {
            Continuation continuationIntercepted = StoreUtils.getIntercepted(StoreUtils.createCoroutine(function2, obj, continuation));
            OooO0O0_2.OooO0oO(Result.constructor_impl(kotlin.oo000o_2.OooO00o), continuationIntercepted);
        } catch (Throwable th) {
            // A DispatchException is unwrapped so the continuation and the caller see the
            // underlying cause. It is reported to the continuation first and then rethrown.
            Throwable finalizeException = th;
            if (finalizeException instanceof DispatchException) {
                finalizeException = ((DispatchException) th).getCause();
            }
            continuation.resumeWith(Result.constructor_impl(kotlin.OooOOO0_2.OooO00o(finalizeException)));
            throw rethrowUnchecked(finalizeException);
        }
    }

    public static byte[] sliceRequired(String str, byte[] bArr, int i2, int i3) throws RRSecretDecryptEngine$DecryptException {
        // Offset must be at least 0 and length at least 1. The slice must end within bArr. Every
        // failure uses ERR_AES_KEY_INVALID with the slice name in the message.
        if (i2 < 0 || i3 <= 0) {
            throw new RRSecretDecryptEngine$DecryptException("ERR_AES_KEY_INVALID", str.concat(" slice is out of range"), null, 4, null);
        }
        if (i3 + i2 <= bArr.length) {
            return o000oOoO_2.Oooo0o(i2, i2 + i3, bArr);
        }
        throw new RRSecretDecryptEngine$DecryptException("ERR_AES_KEY_INVALID", str.concat(" slice is out of range"), null, 4, null);
    }

    public static final void throwSqlException(int i2, String str) {
        throw new SQLException("Error code: " + i2 + ", message: ".concat(str));
    }

    public static String truncateTraceName(String str) {
        // Names longer than 127 characters are cut to the first 127, the platform's limit for
        // trace section names.
        return str.length() <= 127 ? str : str.substring(0, 127);
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
