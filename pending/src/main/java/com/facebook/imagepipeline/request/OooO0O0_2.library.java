/*
 * Collects several single-method interface implementations in one class; accept, get and toString
 * choose their behaviour from the integer selector Ooooooo, while the other overrides each do one
 * fixed delegation or conversion. OooOO0 encodes a string as a QR code: it picks a mode, writes
 * header and data bits into separate buffers, chooses or checks a version, adds the length, then
 * interleaves with error-correction bytes, masks and builds the matrix, and passes the code to
 * OooOo. OooOOOO parses a JSON list of codes with optional subcode sets, and OooOO0O caches in a
 * static field a default of the same shape built by OooOO0o. OooO moves two constraints once a
 * text view wraps past three lines.
 */
package com.facebook.imagepipeline.request;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.OooOo00_2;

import app.util2.AppUtils;

import bits.BitGrid;
import bits.LocationResumeListener;

import bleshadow.dagger.internal.Factory;

import app.util.collections.TypedHolder;

import com.facebook.common.internal.Fn;
import com.facebook.internal.Oooo000_2;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.nativeloader.NativeLoaderDelegate;
import com.google.android.gms.tasks.OooOo_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.common.base.Function;
import com.google.firebase.sessions.OooOOOO_2;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonSerializationContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.OooOO0_2;
import com.polidea.rxandroidble2.ConnectionParameters;
import com.polidea.rxandroidble2.internal.cache.DeviceComponentWeakReference;
import com.zenreno.internal.common.mqtt.MqttConnectionManager;
import com.zenreno.internal.common.track.IotTrackInterface;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.MallActivity;
import com.zenreno.smart.refactor.data.repo.discover.DiscoverMallLocalSource;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.status.StatusTransformer;

import app.decode.AbstractDecoder;

import app.devicestatus.DeviceStatus;

import http.HttpClientBuilder;

import info.mqtt.android.service.MqttTraceHandler;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlinx.coroutines.o000O00O_2;

import app.logging.Logger2;

import logging.LogHelper;

import app.core.dispatch.MultiTypeHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import payload.MapPayload;

import qrencode.QrEncodeSupport;

import ranges.IntSet;

import app.iot.log.TimeStampManager;

public final class OooO0O0_2 implements Fn, NativeLoaderDelegate, Function, SuccessContinuation, JsonSerializationContext, JsonDeserializationContext, Writer, Factory, ConnectionParameters, Consumer, MqttTraceHandler, IotTrackInterface, StatusTransformer, BiPredicate, DeviceComponentWeakReference.Provider {
    /**
     * Does nothing for three or fewer lines. Otherwise it calls OooO0OO with the layout on a new
     * OooO0o_2 and calls OooO0O0 with 3 and with 4. It then connects flSendFile's side 3 to
     * ivAvatar's side 3 and its side 4 to id 0 side 4, applies the set to the layout, clears the
     * layout's constraint set and requests a new layout pass.
     */
    public static void OooO(ConstraintLayout constraintLayout, TextView textView) {
        if (textView.getLineCount() > 3) {
            androidx.constraintlayout.widget.OooO0o_2 constraintSet = new androidx.constraintlayout.widget.OooO0o_2();
            constraintSet.OooO0OO(constraintLayout);
            constraintSet.OooO0O0(3);
            constraintSet.OooO0O0(4);
            constraintSet.OooO0Oo(R.id.flSendFile, 3, R.id.ivAvatar, 3);
            constraintSet.OooO0Oo(R.id.flSendFile, 4, 0, 4);
            constraintSet.OooO00o(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
        }
    }

    private final void OooO0o(Object obj) {
    }

    /**
     * Returns an Oooo000_2 whose two maps hold fixed integer keys, five in the first and three in
     * the second, all mapped to null. A null value is the same form OooOOOO gives a code whose
     * subcodes array is missing or empty.
     */
    public static Oooo000_2 OooOO0o() {
        Pair pair = new Pair(2, null);
        Pair pair2 = new Pair(4, null);
        Pair pair3 = new Pair(9, null);
        Pair pair4 = new Pair(17, null);
        HashMap map = kotlin.collections.MapsKt.hashMapOf(pair, pair2, pair3, pair4, new Pair(341, null));
        Pair pair5 = new Pair(102, null);
        Pair pair6 = new Pair(190, null);
        Pair pair7 = new Pair(412, null);
        return new Oooo000_2(null, map, kotlin.collections.MapsKt.hashMapOf(pair5, pair6, pair7), null, null, null);
    }

    /**
     * Returns null when items is missing or empty. Each entry that is an object with a non-zero
     * code becomes a key whose value is the set of its non-zero subcodes, or null when subcodes is
     * missing or empty. For {"items":[{"code":5,"subcodes":[1,0,2]},{"code":0}]} the result is
     * {5=[1, 2]}.
     */
    public static HashMap OooOOOO(JSONObject jSONObject) {
        JSONArray optJSONArray = jSONObject.optJSONArray("items");
        if (optJSONArray == null || optJSONArray.length() == 0) {
            return null;
        }
        HashMap hashMap = new HashMap();
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                // optInt yields 0 for a missing or non-numeric code, so such entries are skipped
                // like an explicit 0. A repeated code replaces the earlier entry's set.
                int optInt = optJSONObject.optInt("code");
                if (optInt != 0) {
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray("subcodes");
                    HashSet hashSet = null;
                    if (optJSONArray2 != null) {
                        // A subcodes array holding only zeros leaves an empty set, not null, so
                        // "no subcodes" can appear as either value.
                        if (optJSONArray2.length() > 0) {
                            hashSet = new HashSet();
                            int length2 = optJSONArray2.length();
                            for (int i2 = 0; i2 < length2; i2++) {
                                int optInt2 = optJSONArray2.optInt(i2);
                                if (optInt2 != 0) {
                                    hashSet.add(Integer.valueOf(optInt2));
                                }
                            }
                        }
                    }
                    hashMap.put(Integer.valueOf(optInt), hashSet);
                }
            }
        }
        return hashMap;
    }

    @Override // com.facebook.soloader.nativeloader.NativeLoaderDelegate
    public boolean OooO0o0(String str) {
        // Passes the library name to SoLoader.OooOOO0 with 0 and returns its boolean unchanged.
        return SoLoader.OooOOO0(0, str);
    }

    /**
     * Only QR_CODE is encoded. Other formats go to OooOOOO_2.OooO0o with a message and yield null,
     * and empty contents are logged and yield null. The map must be a non-null EnumMap of hints:
     * error correction defaults to L, margin to 4 and encoding to ISO-8859-1. Any Throwable,
     * including the checked WriterException, leaves through sneakyThrow as the same object.
     */
    public BitGrid OooOO0(String str, BarcodeFormat barcodeFormat, Map map) {
        try {
            int[] alphanumericTable = QrEncodeSupport.alphanumericTable;
            if (barcodeFormat == BarcodeFormat.QR_CODE) {
                if (str.isEmpty()) {
                    Logger2.error("Found empty contents");
                    return null;
                } else if (barcodeFormat == BarcodeFormat.QR_CODE) {
                    EnumMap hints = (EnumMap) map;
                    ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
                    if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                        errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                    }
                    int margin = hints.containsKey(EncodeHintType.MARGIN) ? Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString()) : 4;
                    boolean hasCharacterSet = hints.containsKey(EncodeHintType.CHARACTER_SET);
                    String encoding;
                    if (hasCharacterSet) {
                        encoding = hints.get(EncodeHintType.CHARACTER_SET).toString();
                    } else {
                        encoding = "ISO-8859-1";
                    }
                    Mode mode = null;
                    // KANJI is chosen only for Shift_JIS input whose encoded length is even and
                    // whose lead bytes at positions 0, 2, 4 and so on all lie in 129 to 159 or 224
                    // to 235. One failing byte leaves mode null for the character scan below.
                    if ("Shift_JIS".equals(encoding)) {
                        try {
                            byte[] bytes = str.getBytes("Shift_JIS");
                            int length = bytes.length;
                            if (length % 2 == 0) {
                                boolean onlyDoubleByteKanji = true;
                                for (int i = 0; i < length; i += 2) {
                                    int leadByte = bytes[i] & 255;
                                    if ((leadByte < 129 || leadByte > 159) && (leadByte < 224 || leadByte > 235)) {
                                        onlyDoubleByteKanji = false;
                                        break;
                                    }
                                }
                                if (onlyDoubleByteKanji) {
                                    mode = Mode.KANJI;
                                }
                            }
                        } catch (UnsupportedEncodingException unused) {
                            // falls back to the character based mode selection below
                        }
                    }
                    // Any character that is neither a digit nor found in alphanumericTable forces
                    // BYTE and stops the scan; only characters below '`' are looked up, and all
                    // others count as absent. Otherwise any table character gives ALPHANUMERIC and
                    // digits alone give NUMERIC, so 123 becomes NUMERIC.
                    if (mode == null) {
                        boolean hasAlphanumeric = false;
                        boolean hasNumeric = false;
                        for (int i = 0; i < str.length(); i++) {
                            char charAt = str.charAt(i);
                            if (charAt >= '0' && charAt <= '9') {
                                hasNumeric = true;
                            } else if ((charAt < '`' ? alphanumericTable[charAt] : -1) != -1) {
                                hasAlphanumeric = true;
                            } else {
                                mode = Mode.BYTE;
                                break;
                            }
                        }
                        if (mode == null) {
                            if (hasAlphanumeric) {
                                mode = Mode.ALPHANUMERIC;
                            } else if (hasNumeric) {
                                mode = Mode.NUMERIC;
                            } else {
                                mode = Mode.BYTE;
                            }
                        }
                    }
                    LocationResumeListener headerBits = new LocationResumeListener();
                    // The header holds, in order, an ECI part, the FNC1 indicator and the 4-bit
                    // mode. The ECI part (a 4-bit mode value plus an 8-bit ECI value) is written
                    // only for BYTE with an explicit character set the lookup knows. The FNC1
                    // indicator is written only when GS1_FORMAT is true. The length is not added
                    // here but later, in the combined buffer.
                    if (mode == Mode.BYTE && hasCharacterSet) {
                        CharacterSetECI characterSetECIByName = CharacterSetECI.getCharacterSetECIByName(encoding);
                        if (characterSetECIByName != null) {
                            headerBits.appendBits(Mode.ECI.getBits(), 4);
                            headerBits.appendBits(characterSetECIByName.getValue(), 8);
                        }
                    }
                    if (hints.containsKey(EncodeHintType.GS1_FORMAT) && Boolean.parseBoolean(hints.get(EncodeHintType.GS1_FORMAT).toString())) {
                        headerBits.appendBits(Mode.FNC1_FIRST_POSITION.getBits(), 4);
                    }
                    headerBits.appendBits(mode.getBits(), 4);
                    LocationResumeListener dataBits = new LocationResumeListener();
                    switch (mode) {
                        // Digits are packed in groups of three as 10 bits, a trailing pair as 7
                        // bits and a single trailing digit as 4 bits. So 12345 becomes 123 in 10
                        // bits, then 45 in 7 bits, 17 bits in all.
                        case NUMERIC: {
                            int length = str.length();
                            int i = 0;
                            while (i < length) {
                                int digit = str.charAt(i) - '0';
                                int thirdIndex = i + 2;
                                if (thirdIndex < length) {
                                    dataBits.appendBits(((str.charAt(i + 1) - '0') * 10) + (digit * 100) + (str.charAt(thirdIndex) - '0'), 10);
                                    i += 3;
                                } else {
                                    int secondIndex = i + 1;
                                    if (secondIndex < length) {
                                        dataBits.appendBits((digit * 10) + (str.charAt(secondIndex) - '0'), 7);
                                        i += 2;
                                    } else {
                                        dataBits.appendBits(digit, 4);
                                        i = secondIndex;
                                    }
                                }
                            }
                            break;
                        }
                        case ALPHANUMERIC: {
                            int length = str.length();
                            int i = 0;
                            while (i < length) {
                                char charAt = str.charAt(i);
                                // Characters are paired as the first code times 45 plus the second
                                // code, written in 11 bits, and a lone last character takes 6
                                // bits. Codes 10 and 20 give 470. A character missing from the
                                // table throws WriterException.
                                int code1 = charAt < '`' ? alphanumericTable[charAt] : -1;
                                if (code1 == -1) {
                                    throw new WriterException();
                                }
                                int next = i + 1;
                                if (next < length) {
                                    char charAt2 = str.charAt(next);
                                    int code2 = charAt2 < '`' ? alphanumericTable[charAt2] : -1;
                                    if (code2 == -1) {
                                        throw new WriterException();
                                    }
                                    dataBits.appendBits((code1 * 45) + code2, 11);
                                    i += 2;
                                } else {
                                    dataBits.appendBits(code1, 6);
                                    i = next;
                                }
                            }
                            break;
                        }
                        case BYTE: {
                            byte[] bytes;
                            try {
                                // Each byte of the string in the chosen encoding is appended as 8
                                // bits, and an unknown encoding name becomes a WriterException.
                                bytes = str.getBytes(encoding);
                            } catch (UnsupportedEncodingException e) {
                                throw new WriterException(e);
                            }
                            for (byte b : bytes) {
                                dataBits.appendBits(b, 8);
                            }
                            break;
                        }
                        case KANJI: {
                            byte[] bytes;
                            try {
                                bytes = str.getBytes("Shift_JIS");
                            } catch (UnsupportedEncodingException e) {
                                throw new WriterException(e);
                            }
                            if (bytes.length % 2 != 0) {
                                throw new WriterException("Kanji byte size not even");
                            }
                            int maxIndex = bytes.length - 1;
                            for (int i = 0; i < maxIndex; i += 2) {
                                // Each Shift_JIS byte pair forms a 16-bit code. Codes from 33088
                                // to 40956 are reduced by 33088 and codes from 57408 to 60351 by
                                // 49472, and any other code throws. The high byte of the reduced
                                // value times 192, plus its low byte, is then written in 13 bits,
                                // so code 33089 reduces to 1 and is written as 0*192 + 1 = 1.
                                int code = ((bytes[i] & 255) << 8) | (bytes[i + 1] & 255);
                                int subtracted;
                                if (code >= 33088 && code <= 40956) {
                                    subtracted = code - 33088;
                                } else if (code >= 57408 && code <= 60351) {
                                    subtracted = code - 49472;
                                } else {
                                    subtracted = -1;
                                }
                                if (subtracted == -1) {
                                    throw new WriterException("Invalid byte sequence");
                                }
                                dataBits.appendBits(((subtracted >> 8) * 192) + (subtracted & 255), 13);
                            }
                            break;
                        }
                        default:
                            throw new WriterException("Invalid mode: " + mode);
                    }
                    OooOO0_2 version;
                    // Without a QR_VERSION hint, the bit total is first estimated with version 1's
                    // character-count width, and the first version from 1 up that fits that
                    // estimate is found. The total is then recomputed with that version's width,
                    // and version becomes the first version from 1 that fits the new total. If the
                    // estimate fits no version up to 40, WriterException is thrown.
                    if (!hints.containsKey(EncodeHintType.QR_VERSION)) {
                        OooOO0_2 provisionalVersion = OooOO0_2.OooO0Oo(1);
                        int provisionalBits = mode.getCharacterCountBits(provisionalVersion) + headerBits.size + dataBits.size;
                        findVersion:
                        for (int i = 1; ; i++) {
                            if (i > 40) {
                                throw new WriterException("Data too big");
                            }
                            OooOO0_2 candidate = OooOO0_2.OooO0Oo(i);
                            if (QrEncodeSupport.willFit(provisionalBits, candidate, errorCorrectionLevel)) {
                                int bitsNeeded = mode.getCharacterCountBits(candidate) + headerBits.size + dataBits.size;
                                for (int j = 1; j <= 40; j++) {
                                    version = OooOO0_2.OooO0Oo(j);
                                    if (QrEncodeSupport.willFit(bitsNeeded, version, errorCorrectionLevel)) {
                                        break findVersion;
                                    }
                                }
                                throw new WriterException("Data too big");
                            }
                        }
                    } else {
                        // An explicit version hint is parsed as an integer and used as given; it
                        // is only checked for fit and is never raised.
                        version = OooOO0_2.OooO0Oo(Integer.parseInt(hints.get(EncodeHintType.QR_VERSION).toString()));
                        if (!QrEncodeSupport.willFit(mode.getCharacterCountBits(version) + headerBits.size + dataBits.size, version, errorCorrectionLevel)) {
                            throw new WriterException("Data too big for requested version");
                        }
                    }
                    int totalBytes = version.OooO0Oo;
                    LocationResumeListener headerAndDataBits = new LocationResumeListener();
                    headerAndDataBits.appendAll(headerBits);
                    // The length written before the data is the byte count for BYTE mode and the
                    // character count otherwise, because in BYTE mode one character can take
                    // several bytes.
                    int lengthInfo = mode == Mode.BYTE ? dataBits.getSizeInBytes() : str.length();
                    QrEncodeSupport.appendLengthInfo(lengthInfo, version, mode, headerAndDataBits);
                    headerAndDataBits.appendAll(dataBits);
                    TypedHolder typedHolder = version.OooO0OO[errorCorrectionLevel.ordinal()];
                    int count = typedHolder.count;
                    // Data capacity is the total bytes minus the block count times count, so 26
                    // total bytes with one block and a count of 7 leaves 19. terminateBits and
                    // interleaveWithEcBytes both receive this capacity.
                    int dataBytes = totalBytes - (typedHolder.getBlockCount() * count);
                    QrEncodeSupport.terminateBits(dataBytes, headerAndDataBits);
                    LocationResumeListener finalBits = QrEncodeSupport.interleaveWithEcBytes(headerAndDataBits, totalBytes, dataBytes, typedHolder.getBlockCount());
                    // Level, mode and version are set on the code first. The mask pattern is
                    // chosen against a new dimension-by-dimension matrix, and that same matrix is
                    // then built with the chosen mask and stored.
                    OooOo00_2 qrCode = new OooOo00_2();
                    qrCode.OooO0Oo = errorCorrectionLevel;
                    qrCode.OooO0OO = mode;
                    qrCode.OooO0o0 = version;
                    int dimension = version.OooO0OO();
                    MapPayload matrix = new MapPayload(dimension, dimension);
                    int maskPattern = QrEncodeSupport.chooseMaskPattern(finalBits, errorCorrectionLevel, version, matrix);
                    qrCode.OooO0O0 = maskPattern;
                    QrEncodeSupport.buildMatrix(finalBits, errorCorrectionLevel, version, maskPattern, matrix);
                    qrCode.OooO0o = matrix;
                    // The code is passed to OooOo together with 200, 200 and the margin, and
                    // OooOo's result is returned.
                    return androidx.camera.core.impl.utils.OooO0o_2.OooOo(qrCode, 200, 200, margin);
                } else {
                    OooOOOO_2.OooO0o(barcodeFormat, "Can only encode QR_CODE, but got ");
                    return null;
                }
            } else {
                OooOOOO_2.OooO0o(barcodeFormat, "No encoder available for format ");
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Synchronized on this instance. The first call stores OooOO0o's result in the static
     * Oooo000_2.OooO0o0, and later calls return that same object unless something else sets the
     * field.
     */
    public synchronized Oooo000_2 OooOO0O() {
        if (Oooo000_2.OooO0o0 == null) {
            Oooo000_2.OooO0o0 = OooOO0o();
        }
        return Oooo000_2.OooO0o0;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Selector 10 only logs, and 26 ignores the value (its toString is EmptyConsumer). Any
        // other selector expects obj to be a Throwable, wraps it in OnErrorNotImplementedException
        // and passes it to OooOOoo; a non-Throwable obj throws ClassCastException.
        switch (this.Ooooooo) {
            case 10:
                LogHelper.log("An exception received, indicating that the adapter has became unusable.");
                return;
            case 26:
                break;
            default:
                com.fasterxml.jackson.annotation.OooO0OO_2.OooOOoo(new OnErrorNotImplementedException((Throwable) obj));
                break;
        }
    }

    @Override
    public Object apply_2(Object obj) {
        // obj must be an AtomicLong; its current value is returned boxed as a Long.
        return Long.valueOf(((AtomicLong) obj).get());
    }

    @Override // bleshadow.dagger.internal.Factory
    public Object get() {
        // Selector 8 returns a new OooO00o_2 on each call. Any other selector builds a new
        // bouncycastle OooO00o_2 around the value from OooO0O0.get(), which must be a
        // MultiTypeHolder.
        switch (this.Ooooooo) {
            case 8:
                return new com.polidea.rxandroidble2.internal.connection.OooO00o_2();
            default:
                return new org.bouncycastle.jcajce.util.OooO00o_2((MultiTypeHolder) com.polidea.rxandroidble2.internal.connection.OooO0O0_2.OooO0O0.get());
        }
    }

    @Override // io.reactivex.functions.BiPredicate
    public boolean test(Object obj, Object obj2) {
        // Hands both objects to OooO00o and returns its answer unchanged.
        return io.reactivex.internal.functions.OooO0OO_2.OooO00o(obj, obj2);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public OooOo_2 then(Object obj) {
        // Ignores obj and always returns a completed task holding Boolean.TRUE.
        return AppUtils.completedTask(Boolean.TRUE);
    }

    @Override
    public String toString() {
        // Only selector 26 has a fixed name; every other selector uses Object's default string.
        switch (this.Ooooooo) {
            case 26:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }


    @Override
    public Uri apply(Object obj) {
        // obj must be null or an OooO0OO_2 from this package. Null yields a null Uri; otherwise
        // the request's getSourceUri is returned.
        OooO0OO_2 request = (OooO0OO_2) obj;
        if (request != null) {
            return request.getSourceUri();
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time, so the original throwable is
        // thrown as it is, even when it is checked. The RuntimeException return type only lets
        // callers write throw sneakyThrow(...); the method never returns normally.
        throw (T) thrown;
    }
}
