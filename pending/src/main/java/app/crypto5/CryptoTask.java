/*
 * Holds one kind-specific object in an untyped value field, chosen by the constructor and recorded
 * in kind, and offers routines that each cast value to the type they need. A task of the wrong
 * kind fails with a ClassCastException. The routines cover Base64 encoding over an alphabet table
 * and Reed-Solomon correction over a GaloisField. They also cover arithmetic on arrays of
 * DilithiumPolyCodec (reduction, rounding, inverse NTT) and ExtensionData (forward NTT, 12-bit
 * packing), copy-on-write edits of an ItemDialogFragment, and UUID matching as an RxJava
 * Predicate. Callers must build the task with the constructor whose kind matches the routines they
 * then call.
 */
package app.crypto5;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.util.Base642;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business$ResultListener;

import io.reactivex.functions.Predicate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import kotlinx.coroutines.o00000O;

import app.crypto2.DilithiumPolyCodec;

import app.crypto4.ExtensionData;

import app.crypto3.EncryptedMmkvStorage;

import app.network.ApiBase;

import app.storage.MMkvStorage;

import app.service.CountryService;

import app.log.Logger2;

import app.avatar.AvatarImageState;

import app.ui.ItemDialogFragment;

import app.decode.AbstractDecoder;

import app.dilithium.DilithiumNtt;

import app.kyber.KyberNtt;

import app.ble.UuidEntry;

import okio.OooO00o_2;

import org.bouncycastle.util.OooO0OO_2;
import org.bouncycastle.util.encoders.Encoder;

import zendesk.ui.android.conversation.receipt.MessageReceiptPosition;

/**
 * Implements Predicate for UUID filtering, a response listener that forwards result codes, and the
 * Encoder interface through encode.
 */
public final class CryptoTask implements Predicate, Business$ResultListener, Encoder {
    /**
     * Fixed at construction; toString reads it, printing kind 1 and kind 6 specially and using the
     * default form for every other kind.
     */
    public final int kind;
    /**
     * Replaced rather than mutated by the ItemDialogFragment setters and by inverseTransform's
     * per-polynomial array swap; its runtime type follows kind.
     */
    public Object value;

    /**
     * The marker byte is ignored. Kind 8 gets a fresh AvatarImageState, kind 9 leaves value null,
     * and any other kind stores the 64-entry alphabet that encode indexes with 6-bit values.
     */
    public CryptoTask(int newKind, byte marker) {
        kind = newKind;
        switch (newKind) {
            case 8:
                value = new AvatarImageState();
                return;
            case 9:
                return;
            default:
                {
                    // Base64 alphabet; the matching decoding table is built locally only
                    this.value = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
                    byte[] decodingTable = new byte[128];
                    int j = 0;
                    while (j < 128) {
                        decodingTable[j] = -1;
                        j = j + 1;
                    }
                    int i = 0;
                    while (true) {
                        byte[] value = (byte[]) this.value;
                        if (i >= value.length) {
                            return;
                        }
                        decodingTable[value[i]] = (byte) i;
                        i = i + 1;
                    }
                }
        }
    }

    @Override
    public void onResponse(BizResponse bizResponse, String raw) {
        // Only the result code is used; the raw body string is not read.
        ApiBase.handleResponseCode(bizResponse.getCode());
    }

    /**
     * Requires value to be a DilithiumPolyCodec array whose first fields are int arrays of at
     * least 256 coefficients.
     */
    public void reduceAll() {
        for (int i = 0; i < ((DilithiumPolyCodec[]) this.value).length; i++) {
            DilithiumPolyCodec poly = ((DilithiumPolyCodec[]) this.value)[i];
            for (int j = 0; j < 256; j++) {
                int[] coeffs = (int[]) poly.first;
                int coeff = coeffs[j];
                // add Q to negative coefficients
                coeffs[j] = coeff + (coeff >> 31 & 0x7fe001);
            }
        }
    }

    // Reed-Solomon decoding: corrects the received words in place using twoS check symbols
    public void decode(int twoS, int[] received) throws ReedSolomonException {
        // Requires value to be a GaloisField; received lists coefficients highest degree first and
        // is corrected in place.
        int[] coefficients = received;
        GaloisField field = (GaloisField) this.value;
        if (received.length != 0) {
            int length = received.length;
            // Strips leading zeros so coefficients[0] is the leading term: [0, 0, 5, 7] becomes
            // [5, 7], and an all-zero word becomes [0].
            if (length > 1 && received[0] == 0) {
                int firstNonZero = 1;
                while (firstNonZero < length && received[firstNonZero] == 0) {
                    firstNonZero++;
                }
                if (firstNonZero == length) {
                    coefficients = new int[]{0};
                } else {
                    int newLength = length - firstNonZero;
                    coefficients = new int[newLength];
                    System.arraycopy(received, firstNonZero, coefficients, 0, newLength);
                }
            }
            int[] syndromes = new int[twoS];
            boolean noError = true;
            for (int i = 0; i < twoS; i++) {
                // Each syndrome evaluates the word at the field element expTable[generatorBase +
                // i] using Horner's rule.
                int point = field.expTable[field.generatorBase + i];
                int evaluation;
                // At zero only the constant term survives. At one every term is multiplied by one,
                // so the sum reduces to XOR, which is addition in this field.
                if (point == 0) {
                    evaluation = coefficients[coefficients.length - 1];
                } else if (point == 1) {
                    evaluation = 0;
                    for (int coefficient : coefficients) {
                        evaluation ^= coefficient;
                    }
                } else {
                    evaluation = coefficients[0];
                    for (int j = 1; j < coefficients.length; j++) {
                        evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                    }
                }
                // Stored in reverse so that syndromes[0] is the highest-degree coefficient of the
                // syndrome polynomial.
                syndromes[(twoS - 1) - i] = evaluation;
                if (evaluation != 0) {
                    noError = false;
                }
            }
            // When every syndrome is zero the word is already valid and received is left
            // untouched.
            if (!noError) {
                GaloisFieldPoly rLast = new GaloisFieldPoly(field, syndromes);
                // Runs the extended Euclidean algorithm on x^twoS and the syndrome polynomial,
                // keeping the higher-degree one in rLast.
                GaloisFieldPoly r = field.buildMonomial(twoS, 1);
                GaloisFieldPoly zero = field.zero;
                if (r.degree() >= rLast.degree()) {
                    GaloisFieldPoly temp = r;
                    r = rLast;
                    rLast = temp;
                }
                GaloisFieldPoly t = field.one;
                GaloisFieldPoly tLast = zero;
                // Stops once the remainder degree drops below twoS / 2. At that point t is the
                // unnormalized error locator and r the evaluator.
                while (r.degree() >= twoS / 2) {
                    if (r.isZero()) {
                        throw new ReedSolomonException("r_{i-1} was zero");
                    }
                    int dltInverse = field.inverse(r.getCoefficient(r.degree()));
                    GaloisFieldPoly q = zero;
                    // Long division step: each pass cancels rLast's leading term with a scaled
                    // shift of r and accumulates the quotient in q.
                    while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                        int degreeDiff = rLast.degree() - r.degree();
                        int scale = field.multiply(rLast.getCoefficient(rLast.degree()), dltInverse);
                        q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                        rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale));
                    }
                    // Addition and subtraction coincide in a characteristic-2 field, so q·t +
                    // tLast gives the next Bezout coefficient.
                    GaloisFieldPoly newT = q.multiply(t).addOrSubtract(tLast);
                    if (rLast.degree() >= r.degree()) {
                        o00000O.OooOO0O("Division algorithm failed to reduce polynomial?");
                        return;
                    }
                    GaloisFieldPoly temp = rLast;
                    rLast = r;
                    r = temp;
                    tLast = t;
                    t = newT;
                }
                int sigmaTildeAtZero = t.getCoefficient(0);
                if (sigmaTildeAtZero == 0) {
                    throw new ReedSolomonException("sigmaTilde(0) was zero");
                }
                GaloisFieldPoly[] sigmaOmega = new GaloisFieldPoly[2];
                int inverse = field.inverse(sigmaTildeAtZero);
                // Dividing both by sigmaTilde(0) makes the locator's constant term 1.
                sigmaOmega[0] = t.multiplyScalar(inverse);
                sigmaOmega[1] = r.multiplyScalar(inverse);
                GaloisFieldPoly sigma = sigmaOmega[0];
                GaloisFieldPoly omega = sigmaOmega[1];
                int numErrors = sigma.degree();
                int[] errorLocations;
                // With a single error the locator is 1 + X·x, so its location is read straight
                // from coefficient 1.
                if (numErrors == 1) {
                    errorLocations = new int[]{sigma.getCoefficient(1)};
                } else {
                    errorLocations = new int[numErrors];
                    int found = 0;
                    // Tries every nonzero field element and records the inverse of each root as an
                    // error location, stopping after numErrors hits.
                    for (int i = 1; i < field.size && found < numErrors; i++) {
                        if (sigma.evaluateAt(i) == 0) {
                            errorLocations[found] = field.inverse(i);
                            found++;
                        }
                    }
                    // Fewer roots than the locator's degree means too many errors to correct.
                    if (found != numErrors) {
                        throw new ReedSolomonException("Error locator degree does not match number of roots");
                    }
                }
                int count = errorLocations.length;
                int[] errorMagnitudes = new int[count];
                for (int i = 0; i < count; i++) {
                    int xiInverse = field.inverse(errorLocations[i]);
                    int denominator = 1;
                    for (int j = 0; j < count; j++) {
                        if (i != j) {
                            int term = field.multiply(errorLocations[j], xiInverse);
                            denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                        }
                    }
                    // Each magnitude is omega evaluated at the inverse location, divided by the
                    // product built over the other locations.
                    int magnitude = errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
                    if (field.generatorBase != 0) {
                        errorMagnitudes[i] = field.multiply(magnitude, xiInverse);
                    }
                }
                int errorIndex = 0;
                while (errorIndex < errorLocations.length) {
                    int lastIndex = received.length - 1;
                    int location = errorLocations[errorIndex];
                    if (location != 0) {
                        // Positions count back from the end of the original received array, not
                        // the stripped copy: with 10 entries and logTable[location] = 3 the fix
                        // lands at index 6.
                        int position = lastIndex - field.logTable[location];
                        if (position < 0) {
                            throw new ReedSolomonException("Bad error location");
                        }
                        // XOR with the magnitude applies the correction in place.
                        received[position] ^= errorMagnitudes[errorIndex];
                        errorIndex++;
                        continue;
                    }
                    OooO00o_2.OooO0o0();
                    return;
                }
            }
            return;
        }
        OooO00o_2.OooO0o0();
    }

    // Base64-encodes the data in chunks of 54 input bytes; returns the encoded length
    public int encode(byte[] data, int off, int length, ByteArrayOutputStream out) throws IOException {
        if (length < 0) {
            return 0;
        }
        // 54 input bytes make exactly 18 groups of three, which fill at most 72 output bytes.
        byte[] buffer = new byte[72];
        int remaining = length;
        int readPos = off;
        while (remaining > 0) {
            // Input is split into 54-byte chunks, so 100 bytes run as a 54-byte chunk and then a
            // 46-byte chunk.
            int min = Math.min(54, remaining);
            byte[] value = (byte[]) this.value;
            int chunkEnd = readPos + min;
            // Full three-byte groups are taken only while at least three bytes remain in the
            // chunk.
            int limit = chunkEnd - 2;
            int writePos = 0;
            int pos = readPos;
            while (pos < limit) {
                byte first = data[pos];
                int second = data[pos + 1] & 0xff;
                byte third = data[pos + 2];
                pos += 3;
                // Masking with 0x3f keeps every index in 0..63 even though first and third are
                // sign-extended. Bytes 0x4D 0x61 0x6E give indices 19, 22, 5, 46.
                buffer[writePos] = value[first >>> 2 & 0x3f];
                buffer[writePos + 1] = value[(first << 4 | second >>> 4) & 0x3f];
                buffer[writePos + 2] = value[(second << 2 | (third & 0xff) >>> 6) & 0x3f];
                buffer[writePos + 3] = value[third & 0x3f];
                writePos += 4;
            }
            // pad the trailing one or two bytes with '='
            int rest = min - (pos - readPos);
            if (rest != 1) {
                if (rest == 2) {
                    int first = data[pos] & 0xff;
                    int second = data[pos + 1] & 0xff;
                    buffer[writePos] = value[first >>> 2 & 0x3f];
                    buffer[writePos + 1] = value[(first << 4 | second >>> 4) & 0x3f];
                    buffer[writePos + 2] = value[second << 2 & 0x3f];
                    buffer[writePos + 3] = 61;
                    writePos += 4;
                }
            } else {
                int first = data[pos] & 0xff;
                buffer[writePos] = value[first >>> 2 & 0x3f];
                buffer[writePos + 1] = value[first << 4 & 0x3f];
                buffer[writePos + 2] = 61;
                buffer[writePos + 3] = 61;
                writePos += 4;
            }
            out.write(buffer, 0, writePos);
            remaining -= min;
            readPos = chunkEnd;
        }
        // The result is computed from length alone. For 100 bytes, (102 / 3) * 4 = 136, matching
        // 72 output bytes from the first chunk and 64 from the second.
        return (length + 2) / 3 * 4;
    }

    public void setLogLevel(int i) {
        // Requires value to be an ItemDialogFragment and swaps in a copy carrying the new log
        // level.
        this.value = ItemDialogFragment.copyWith((ItemDialogFragment) this.value, null, null, false, null, i, false, 47);
    }

    public void setCount(int i) {
        // Same copy-and-replace as setLogLevel, changing the count argument instead.
        this.value = ItemDialogFragment.copyWith((ItemDialogFragment) this.value, null, null, false, i, null, false, 55);
    }

    /**
     * Requires a DilithiumPolyCodec array with at least 256 coefficients per polynomial; each
     * result array is a new array assigned to poly.first.
     */
    public void inverseTransform() {
        for (int i = 0; i < ((DilithiumPolyCodec[]) this.value).length; i++) {
            DilithiumPolyCodec poly = ((DilithiumPolyCodec[]) this.value)[i];
            int[] coeffs = (int[]) poly.first;
            int size = OooO0OO_2.OooOOOO(0, coeffs.length);
            int[] result = new int[size];
            System.arraycopy(coeffs, 0, result, 0, Math.min(coeffs.length, size));
            int k = 256;
            // Layers run with len doubling from 1 to 128, while k walks the zeta table downward
            // from index 255 using negated values.
            for (int len = 1; len < 256; len <<= 1) {
                int j;
                for (int start = 0; start < 256; start = j + len) {
                    k--;
                    int zeta = DilithiumNtt.ZETAS[k] * -1;
                    for (j = start; j < start + len; j++) {
                        int a = result[j];
                        int other = j + len;
                        // Gentleman–Sande butterfly: the sum stays at j and the difference,
                        // multiplied by zeta and Montgomery-reduced, goes to j + len.
                        result[j] = result[other] + a;
                        result[other] = a - result[other];
                        result[other] = DilithiumNtt.montgomeryReduce((long) zeta * result[other]);
                    }
                }
            }
            for (int j = 0; j < 256; j++) {
                // A final pass scales every coefficient by the constant 41978 through Montgomery
                // reduction.
                result[j] = DilithiumNtt.montgomeryReduce(result[j] * 41978L);
            }
            poly.first = result;
        }
    }

    public void setReceiptPosition(MessageReceiptPosition receiptPosition) {
        // Copy-and-replace as in the other setters, changing only the receipt position.
        this.value = ItemDialogFragment.copyWith((ItemDialogFragment) this.value, null, receiptPosition, false, null, null, false, 61);
    }

    /**
     * Requires value to be an ExtensionData array whose coeffs are short arrays of 256 entries; it
     * works in place.
     */
    public void forwardNtt() {
        for (int i = 0; i < ((ExtensionData[]) this.value).length; i++) {
            ExtensionData poly = ((ExtensionData[]) this.value)[i];
            short[] coeffs = (short[]) poly.coeffs;
            int k = 1;
            // Seven layers, with len halving from 128 to 2; k runs upward from 1, consuming 127
            // zetas in total.
            for (int len = 128; len >= 2; len >>= 1) {
                int start = 0;
                while (start < 256) {
                    short zeta = KyberNtt.ZETAS[k];
                    k++;
                    int j;
                    for (j = start; j < start + len; j++) {
                        short a = coeffs[j];
                        // Cooley–Tukey butterfly: the upper element is Montgomery-multiplied by
                        // zeta, then added to and subtracted from the lower one.
                        short t = KyberNtt.montgomeryReduce(coeffs[j + len] * zeta);
                        coeffs[j + len] = (short) (a - t);
                        coeffs[j] = (short) (a + t);
                    }
                    start = j + len;
                }
            }
            // The coefficients are reduced after the layers complete.
            poly.reduceCoefficients();
        }
    }

    @Override
    public void onResponseData(BizResponse bizResponse, Object raw, String string) {
    }

    /**
     * Both this and low must hold DilithiumPolyCodec arrays, and low needs at least as many
     * polynomials as this.
     */
    public void power2Round(CryptoTask low) {
        for (int i = 0; i < ((DilithiumPolyCodec[]) this.value).length; i++) {
            DilithiumPolyCodec poly = ((DilithiumPolyCodec[]) this.value)[i];
            DilithiumPolyCodec lowPoly = ((DilithiumPolyCodec[]) low.value)[i];
            int[] first = (int[]) poly.first;
            int[] first2 = (int[]) lowPoly.first;
            for (int j = 0; j < 256; j++) {
                int coeff = first[j];
                // Splits coeff into high·8192 + low, with low in -4095..4096. For 10000, rounded
                // is 14095, high is 1 and low is 10000 - 8192 = 1808.
                int rounded = coeff + 4095;
                first[j] = rounded >> 13;
                first2[j] = coeff - (rounded & ~0x1fff);
            }
        }
    }

    public void reduce() {
        for (int i = 0; i < ((DilithiumPolyCodec[]) this.value).length; i++) {
            DilithiumPolyCodec poly = ((DilithiumPolyCodec[]) this.value)[i];
            for (int j = 0; j < 256; j++) {
                int[] first = (int[]) poly.first;
                int coeff = first[j];
                // Subtracts 8380417 (the constant 0x7fe001 in reduceAll) times a rounded quotient.
                // For 8380427 the quotient is 1, giving 10; for 100 it is 0.
                first[j] = coeff - ((4194304 + coeff) >> 23) * 8380417;
            }
        }
    }

    /**
     * Each polynomial fills 384 bytes, since 256 coefficients × 12 bits / 8 = 384. bArr must
     * therefore hold at least 384 times the number of polynomials.
     */
    public void packBytes(byte[] bArr) {
        for (int i = 0; i < ((ExtensionData[]) this.value).length; i++) {
            ExtensionData poly = ((ExtensionData[]) this.value)[i];
            int base = i * 384;
            short[] coeffs = (short[]) poly.coeffs;
            // map coefficients to [0, 3329)
            for (int j = 0; j < 256; j++) {
                // Subtracts 3329 and adds it back only when the result is negative, so 3400
                // becomes 71 while 100 stays 100; inputs must lie in 0..6657.
                short reduced = (short) (coeffs[j] - 3329);
                coeffs[j] = (short) (reduced + (reduced >> 15 & 0xd01));
            }
            // pack two 12-bit coefficients into three bytes
            for (int j = 0; j < 128; j++) {
                int index = j * 2;
                short a = coeffs[index];
                short b = coeffs[index + 1];
                int offset = j * 3 + base;
                // Layout for a = 0x123 and b = 0x456: the three bytes are 0x23, 0x61 and 0x45.
                bArr[offset] = (byte) a;
                bArr[offset + 1] = (byte) (a >> 8 | b << 4);
                bArr[offset + 2] = (byte) (b >> 4);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        // Copy-and-replace as in the other setters, changing only the enabled flag.
        this.value = ItemDialogFragment.copyWith((ItemDialogFragment) this.value, null, null, false, null, null, enabled, 31);
    }

    @Override
    public boolean test(Object value) {
        // Requires the tested item to be a UuidEntry and value to hold a UUID; it matches by UUID
        // equality.
        UUID uuid = (UUID) ((UuidEntry) value).uuid;
        return uuid.equals((UUID) this.value);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                // Kind 1 prints value as the log level and every other option as null.
                return "LogOptions{logLevel=" + (Integer) value + ", macAddressLogSetting=" + ((Object)null) + ", uuidLogSetting=" + ((Object)null) + ", shouldLogAttributeValues=" + ((Object)null) + ", shouldLogScannedPeripherals=" + ((Object)null) + ", logger=" + ((Object)null) + "}";
            case 6:
                {
                    // Kind 6 prints each polynomial prefixed by its index, with a comma and
                    // newline between entries.
                    DilithiumPolyCodec[] polys = (DilithiumPolyCodec[]) this.value;
                    String string = "[";
                    for (int i = 0; i < polys.length; i++) {
                        string = string + i + " " + polys[i].toString();
                        if (i != polys.length - 1) {
                            string = string + ",\n";
                        }
                    }
                    return string + "]";
                }
        }
        return super.toString();
    }

    public CryptoTask(int count) {
        kind = 5;
        // Kind 5 holds the ExtensionData array that forwardNtt and packBytes operate on.
        this.value = new ExtensionData[count];
        for (int index = 0; index < count; ++index)
            ((ExtensionData[]) this.value)[index] = new ExtensionData(8, (byte) 0);
    }

    public CryptoTask(androidx.compose.runtime.changelist.o0000_2 params, byte[][] publicKey) {
        kind = 11;
        // The checks run in order: params, then every array for null, then the count against
        // params.OooO0OO, then each array's length against params.OooO00o.
        if (params == null) {
            OooO00o_2.OooOO0("params == null");
            throw null;
        }
        for (int index = 0; index < publicKey.length; ++index) {
            if (publicKey[index] == null) {
                OooO00o_2.OooOO0("publicKey byte array == null");
                throw null;
            }
        }
        if (publicKey.length != params.OooO0OO) {
            Logger2.fail("wrong publicKey size");
            throw null;
        }
        for (int index = 0; index < publicKey.length; ++index) {
            if (publicKey[index].length != params.OooO00o) {
                Logger2.fail("wrong publicKey format");
                throw null;
            }
        }
        // Kind 11 stores the key arrays only after every check has passed.
        this.value = AbstractDecoder.deepCopyBytes(publicKey);
    }

    public CryptoTask(Object value, int kind) {
        // Stores any object under any kind, for example a GaloisField for decode or a UUID for
        // test.
        this.kind = kind;
        this.value = value;
    }

    public CryptoTask(CountryService service) {
        // Kind 6 creates one polynomial per unit of the service's dimension; the reduction,
        // rounding and inverse-transform routines expect this layout.
        kind = 6;
        int baseDim = service.dimension;
        this.value = new DilithiumPolyCodec[baseDim];
        for (int i = 0; i < baseDim; ++i)
            ((DilithiumPolyCodec[]) this.value)[i] = new DilithiumPolyCodec(service, (byte) 0);
    }

    public CryptoTask(View view) {
        kind = 10;
        View found = view.findViewById(R.id.messageReceiptText);
        // Kind 10; the cast throws if the found view is not a TextView.
        this.value = (TextView) found;
    }

    public CryptoTask(Context context) {
        // Kind 4 keeps the storage handle.
        kind = 4;
        MMkvStorage storage = EncryptedMmkvStorage.getStorage(context, "IMPORTANT");
        this.value = storage;
        String userInfo = storage.mmkv.getString("user_info", null);
        if (userInfo != null) {
            // move the plain user info to its encoded key
            byte[] tmp = userInfo.getBytes(StandardCharsets.UTF_8);
            String encoded = Base642.encode(RRCodecApi.apiCodec(tmp, "YOUR_CODEC_KEY", 1));
            // The encoded copy is written before the plain key is removed. A later construction
            // finds no "user_info" and skips this step.
            storage.putString("user_info_s", encoded);
            storage.remove("user_info");
        }
    }
}
