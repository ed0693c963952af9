/*
 * A single class filling several unrelated roles, chosen by the constructor used. That constructor
 * sets type and fills target with the object the role works on, and each interface method casts
 * target back to that type. Roles include logout result handling, JSON encoding and decoding
 * through a JsonCodec, pinch scale updates, a factory building a ScanThrottler, and matrix work on
 * polynomial arrays. In the matrix role, processBlocks fills the matrix from a seed and the two
 * multiply methods sum row-by-vector products. Calling a method on an instance built for another
 * role fails its cast.
 */
package app.ble.scan;

import android.widget.TextView;

import fenrabex.WaitTimeBannerState;
import banner.WaitTimeStatus;

import bleshadow.dagger.internal.Factory;

import codec.JsonCodec;

import com.zenreno.smart.react.MultiRoleCallbackHandler;
import com.zenreno.smart.refactor.data.repo.user.LogoutCallback;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;
import com.swmansion.gesturehandler.core.ScaleGestureDetector;

import app.form.ConversationListModel;

import convert.ListToArrayConverter;

import digest.XofHash;

import dilithium.PolyParams;
import dilithium.Reduction;

import app.text.EmojiConditionalHelper;

import gesture.AgreementInfo;
import gesture.PinchHandler;

import holder.ScrollController;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Optional;

import kotlin.collections.EmptyList;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

import app.crypto2.DilithiumPolyCodec;

import modular.ModularReduction;

import okhttp3.ResponseBody;

import org.bouncycastle.crypto.CryptoServiceProperties;

import parcel.ParcelWriter;

import reactive.TimeSource;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import schedulers.SchedulerHolder;

import zendesk.storage.android.Serializer;

public final class DataAdapter implements Factory, Business.ResultListener, ScaleGestureDetector.OnScaleGestureListener, CryptoServiceProperties, CallAdapter, Converter, Serializer {
    // Selects which of the implemented roles this instance serves.
    public final int type;
    /**
     * Holds the role object. For types 4 and 5 it is a ScrollController array with one entry per
     * matrix row.
     */
    public Object target;

    @Override
    public void onSuccess(BizResponse bizResponse, Object data, String str) {
        ((LogoutCallback) target).onSuccess();
        // Runs after the callback returns, on success and failure alike; if the callback throws,
        // this line is skipped.
        SdkUtils.invalidateSession();
    }

    @Override
    public void onFailure(BizResponse bizResponse, String str) {
        ((LogoutCallback) target).onError(bizResponse.getCode(), bizResponse.getMsg());
        SdkUtils.invalidateSession();
    }

    @Override
    public String OooO00o() {
        // Only valid when target was set to a String, which is returned unchanged.
        return (String) target;
    }

    public DataAdapter(JsonCodec castBuilder) {
        this.type = 12;
        this.target = castBuilder;
    }

    /**
     * Finds a serializer for the class in the codec's module, then decodes str. Any exception,
     * such as malformed input or no serializer being found, gives null instead.
     */
    @Override
    public Object OooO0OO(Class cls, String str) {
        try {
            JsonCodec json = (JsonCodec) target;
            return json.decode((DeserializationStrategy) ListToArrayConverter.serializerFor(json.module, cls), str);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void OooO0Oo(AgreementInfo agreementInfo) {
    }

    @Override
    public void OooO0o(AgreementInfo agreementInfo) {
        // Updates the handler's scale by a factor derived from the span change, sets its velocity
        // per time unit, and may activate it.
        PinchHandler pinchHandler = (PinchHandler) target;
        double d = pinchHandler.scale;
        float factor = 1.0f;
        if (agreementInfo.isQuickScaling()) {
            boolean direction = agreementInfo.quickScaleDirection;
            // The direction flag decides which span change counts as growth: with it set, a
            // shrinking span grows the scale; without it, a widening span does.
            boolean growing = (direction && agreementInfo.currentSpan < agreementInfo.previousSpan)
                    || (!direction && agreementInfo.currentSpan > agreementInfo.previousSpan);
            // Quick scaling moves half as fast as the span. Previous span 100 and current span 80
            // give a delta of 0.1, so the factor is 1.1 when growing and 0.9 otherwise.
            float delta = Math.abs(1.0f - (agreementInfo.currentSpan / agreementInfo.previousSpan)) * 0.5f;
            // At or below minSpan the factor stays 1, so the scale does not change.
            if (!(agreementInfo.previousSpan <= agreementInfo.minSpan)) {
                factor = growing ? 1.0f + delta : 1.0f - delta;
            }
        } else if (agreementInfo.previousSpan > 0.0f) {
            // A plain pinch uses the span ratio directly, so a change from 100 to 120 gives 1.2. A
            // previous span of zero or less leaves the factor at 1, which avoids dividing by zero.
            factor = agreementInfo.currentSpan / agreementInfo.previousSpan;
        }
        pinchHandler.scale = factor * d;
        long j = agreementInfo.currentTime - agreementInfo.previousTime;
        // A time step of zero or less keeps the old velocity instead of dividing by it. A scale
        // change from 1.0 to 1.2 over 10 units gives a velocity of 0.02.
        if (j > 0) {
            pinchHandler.velocity = (pinchHandler.scale - d) / j;
        }
        // Activation waits until the span has moved at least spanSlop away from the span recorded
        // at the start.
        if (Math.abs(pinchHandler.startingSpan - agreementInfo.currentSpan) < pinchHandler.spanSlop) {
            return;
        }
        if (pinchHandler.state == 2) {
            pinchHandler.activate(false);
        }
    }

    /**
     * Records the span at gesture start, which the slop check in OooO0o compares against.
     */
    @Override
    public void OooO0oO(AgreementInfo agreementInfo) {
        ((PinchHandler) target).startingSpan = agreementInfo.currentSpan;
    }

    /**
     * Mirrors OooO0OO: looks up the serializer for the class in the same module, but lets
     * exceptions propagate instead of turning them into null.
     */
    @Override
    public String OooO0oo(Class cls, Object obj) {
        JsonCodec json = (JsonCodec) target;
        return json.encode((SerializationStrategy) ListToArrayConverter.serializerFor(json.module, cls), obj);
    }

    // Expands every polynomial of the matrix from the seed and a two-byte nonce by rejection sampling.
    public void processBlocks(byte[] bArr) {
        switch (this.type) {
            case 4:
                // Type 4 samples with rejectSample through the hash held by a
                // MultiRoleCallbackHandler; every other type takes the default branch, which uses
                // rejectSampleAlt.
                int i = 0;
                while (i < ((ScrollController[]) target).length) {
                    ScrollController scrollController = ((ScrollController[]) target)[i];
                    // The row index goes in the high byte and the column index in the low byte.
                    // Row 2, column 3 gives 515, written little-endian as bytes 3, 2.
                    int i3 = i << 8;
                    int i2 = 0;
                    while (i2 < ((DilithiumPolyCodec[]) scrollController.value).length) {
                        DilithiumPolyCodec dilithiumPolyCodec = ((DilithiumPolyCodec[]) scrollController.value)[i2];
                        short s = (short) (i3 + i2);
                        MultiRoleCallbackHandler multiRoleCallbackHandler = (MultiRoleCallbackHandler) dilithiumPolyCodec.third;
                        XofHash xofHash = (XofHash) multiRoleCallbackHandler.primary;
                        // 842 bytes leave room for the first 840-byte squeeze and for later
                        // refills of up to two carried bytes plus 168 new ones.
                        byte[] bArr2 = new byte[842];
                        // Reset first, so each polynomial's stream depends only on the seed and
                        // its own two nonce bytes.
                        xofHash.reset();
                        byte[] bArr3 = {(byte) s, (byte) (s >> 8)};
                        xofHash.update(bArr, 0, bArr.length);
                        xofHash.update(bArr3, 0, 2);
                        xofHash.squeeze(0, 840, bArr2);
                        // Fills from coefficient 0 and returns how many of the 256 coefficients it
                        // accepted from the first 840 bytes.
                        int sampled = DilithiumPolyCodec.rejectSample(dilithiumPolyCodec, 0, 256, bArr2, 840);
                        int i4 = 840;
                        while (sampled < 256) {
                            // Moves the i4 % 3 trailing bytes to the front, then squeezes 168 new
                            // bytes after them. With 840 and 168 both multiples of three, the
                            // carry is empty.
                            int i5 = i4 % 3;
                            for (int i6 = 0; i6 < i5; i6++) {
                                bArr2[i6] = bArr2[(i4 - i5) + i6];
                            }
                            xofHash.squeeze(i5, 168, bArr2);
                            i4 = i5 + 168;
                            // Each refill samples only into the still-missing slots starting at
                            // index sampled, so the loop stops once the count reaches 256.
                            sampled += DilithiumPolyCodec.rejectSample(dilithiumPolyCodec, sampled, 256 - sampled, bArr2, i4);
                        }
                        i2++;
                    }
                    i++;
                }
                return;
            default:
                // Nonce layout, buffer sizes and refill steps match the type 4 branch; only the
                // sampler object and the sampling method differ.
                int i7 = 0;
                while (i7 < ((ScrollController[]) target).length) {
                    ScrollController scrollController2 = ((ScrollController[]) target)[i7];
                    int i9 = i7 << 8;
                    int i8 = 0;
                    while (i8 < ((DilithiumPolyCodec[]) scrollController2.value).length) {
                        DilithiumPolyCodec dilithiumPolyCodec2 = ((DilithiumPolyCodec[]) scrollController2.value)[i8];
                        short s2 = (short) (i9 + i8);
                        io.reactivex.internal.operators.single.OooO0o_2 sampler = (io.reactivex.internal.operators.single.OooO0o_2) dilithiumPolyCodec2.third;
                        XofHash xofHash2 = (XofHash) sampler.o0OoOo0_3;
                        byte[] bArr4 = new byte[842];
                        xofHash2.reset();
                        byte[] bArr5 = {(byte) s2, (byte) (s2 >> 8)};
                        xofHash2.update(bArr, 0, bArr.length);
                        xofHash2.update(bArr5, 0, 2);
                        xofHash2.squeeze(0, 840, bArr4);
                        int sampled2 = DilithiumPolyCodec.rejectSampleAlt(dilithiumPolyCodec2, 0, 256, bArr4, 840);
                        int i10 = 840;
                        while (sampled2 < 256) {
                            int i11 = i10 % 3;
                            for (int i12 = 0; i12 < i11; i12++) {
                                bArr4[i12] = bArr4[(i10 - i11) + i12];
                            }
                            xofHash2.squeeze(i11, 168, bArr4);
                            i10 = i11 + 168;
                            sampled2 += DilithiumPolyCodec.rejectSampleAlt(dilithiumPolyCodec2, sampled2, 256 - sampled2, bArr4, i10);
                        }
                        i8++;
                    }
                    i7++;
                }
                return;
        }
    }

    /**
     * For each row i, writes into polynomial i of scrollController the sum over columns of the
     * pointwise products of matrix row i and vector scrollController2. Each product is reduced
     * with Reduction.reduce, but the sum of reduced products is not reduced again.
     */
    public void convolveRows(ScrollController scrollController, ScrollController scrollController2) {
        // The row count comes from target, so scrollController must hold at least as many
        // polynomials as the matrix has rows.
        for (int i = 0; i < ((ScrollController[]) target).length; i++) {
            DilithiumPolyCodec dilithiumPolyCodec = ((DilithiumPolyCodec[]) scrollController.value)[i];
            ScrollController scrollController3 = ((ScrollController[]) target)[i];
            int[] iArr = (int[]) dilithiumPolyCodec.first;
            PolyParams polyParams = (PolyParams) dilithiumPolyCodec.second;
            int i2 = polyParams.columns;
            int[] iArr2 = (int[]) ((DilithiumPolyCodec[]) scrollController3.value)[0].first;
            int[] iArr3 = (int[]) ((DilithiumPolyCodec[]) scrollController2.value)[0].first;
            // Column 0 overwrites the output, so its old contents are discarded; later columns add
            // on top.
            for (int i3 = 0; i3 < 256; i3++) {
                // The long cast keeps the 32-bit product from overflowing before it is reduced.
                iArr[i3] = Reduction.reduce((long) iArr2[i3] * iArr3[i3]);
            }
            for (int i4 = 1; i4 < i2; i4++) {
                int[] iArr4 = (int[]) ((DilithiumPolyCodec[]) scrollController3.value)[i4].first;
                int[] iArr5 = (int[]) ((DilithiumPolyCodec[]) scrollController2.value)[i4].first;
                for (int i5 = 0; i5 < 256; i5++) {
                    iArr[i5] = Reduction.reduce((long) iArr4[i5] * iArr5[i5]) + iArr[i5];
                }
            }
        }
    }

    /**
     * Does the same row-by-vector accumulation as convolveRows, but uses ModularReduction and
     * takes its outputs from parcelWriter.items. Each product of a later column goes into a
     * scratch array before being added.
     */
    public void accumulateProducts(ParcelWriter parcelWriter, ScrollController scrollController) {
        for (int i = 0; i < ((ScrollController[]) target).length; i++) {
            DilithiumPolyCodec dilithiumPolyCodec = ((DilithiumPolyCodec[]) parcelWriter.items)[i];
            ScrollController scrollController2 = ((ScrollController[]) target)[i];
            PolyParams polyParams = (PolyParams) dilithiumPolyCodec.second;
            int[] iArr = new int[256];
            // Throws NullPointerException when the params carry no engine, before this row's
            // output is written.
            Objects.requireNonNull((io.reactivex.internal.operators.single.OooO0o_2) polyParams.engine);
            int[] iArr2 = (int[]) ((DilithiumPolyCodec[]) scrollController2.value)[0].first;
            int[] iArr3 = (int[]) ((DilithiumPolyCodec[]) scrollController.value)[0].first;
            for (int i2 = 0; i2 < 256; i2++) {
                ((int[]) dilithiumPolyCodec.first)[i2] = ModularReduction.reduce((long) iArr2[i2] * iArr3[i2]);
            }
            for (int i3 = 1; i3 < polyParams.columns; i3++) {
                int[] iArr4 = (int[]) ((DilithiumPolyCodec[]) scrollController2.value)[i3].first;
                int[] iArr5 = (int[]) ((DilithiumPolyCodec[]) scrollController.value)[i3].first;
                for (int i4 = 0; i4 < 256; i4++) {
                    iArr[i4] = ModularReduction.reduce((long) iArr4[i4] * iArr5[i4]);
                }
                for (int i5 = 0; i5 < 256; i5++) {
                    ((int[]) dilithiumPolyCodec.first)[i5] = ((int[]) dilithiumPolyCodec.first)[i5] + iArr[i5];
                }
            }
        }
    }

    public DataAdapter(PinchHandler pinchHandler) {
        this.type = 2;
        this.target = pinchHandler;
        // Turns off the handler's autoCancel as part of building the pinch role.
        pinchHandler.autoCancel = false;
    }

    public DataAdapter(TextView view) {
        this.type = 9;
        // The view is wrapped rather than stored, so target holds an EmojiConditionalHelper.
        this.target = new EmojiConditionalHelper(view);
    }

    public DataAdapter(PolyParams parameters) {
        this.type = 4;
        // Builds one ScrollController per row, each made with the column count; type 4 selects the
        // rejectSample branch of processBlocks.
        this.target = new ScrollController[parameters.rows];
        for (int i = 0; i < ((ScrollController[]) target).length; i++) {
            ((ScrollController[]) target)[i] = new ScrollController(parameters, parameters.columns);
        }
    }

    public DataAdapter(PolyParams parameters, byte b) {
        // Builds the same row array but with the one-argument ScrollController constructor; type 5
        // sends processBlocks to its default branch.
        this.type = 5;
        this.target = new ScrollController[parameters.rows];
        for (int i = 0; i < ((ScrollController[]) target).length; i++) {
            ((ScrollController[]) target)[i] = new ScrollController(parameters);
        }
    }

    public DataAdapter(int i) {
        this.type = i;
        // Type 8 starts from a default wait-time banner state; any other type gets a conversation
        // list model holding zeros and an empty list.
        switch (i) {
            case 8:
                this.target = new WaitTimeBannerState(WaitTimeStatus.DEFAULT, 0, 0, 0);
                return;
            default:
                this.target = new ConversationListModel(0, 0, 0, EmptyList.INSTANCE);
                return;
        }
    }

    @Override
    public Object get() {
        // Reads the current ConfigHolder from the provider in target on each call, so every
        // ScanThrottler is built from the value at that moment, together with the default time
        // source.
        ConfigHolder configHolder = (ConfigHolder) ((com.polidea.rxandroidble2.internal.connection.OooOo00_2) target).get();
        TimeSource timeSource = SchedulerHolder.defaultTimeSource;
        com.fasterxml.jackson.annotation.OooO0OO_2.OooO0oO(timeSource);
        return new ScanThrottler(configHolder, timeSource);
    }
}
