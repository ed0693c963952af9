/*
 * One class serves several unrelated roles, chosen by the constructor that built the instance and
 * recorded in type. The slots target, extra and active are reused in each role: a camera
 * characteristics holder that notes a capability flag, a Glide request tracker, a Glide registry
 * supplier, a location-callback removal call sharing a holder under the object's lock, and an Rx
 * SingleObserver wrapper. The static methods pick a dynamic range that fits a set of constraints.
 * Instance methods cast the slots to the types their constructor stored, so calling one on an
 * instance built for another role throws ClassCastException.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Trace;
import android.text.TextUtils;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;
import androidx.camera.core.processing.Node;

import app.client.ClientKey;
import app.gms.model.FeatureInfo2;
import app.iot.retrofit.ParameterizedTypeImpl;
import app.iot.retrofit.WrappedCall;
import codec.HexCodec;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.GlideSuppliers;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzcs;
import com.google.android.gms.internal.location.zzo;
import com.zenreno.internal.common.network.api.ApiBase;
import com.zenreno.internal.common.network.exception.AuthException;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ErrorResponse;
import com.zenreno.sdk.bean.GenericHttpError;

import decrypt.SecretDecryptUtils;
import input.PointerInputBatch;
import layout.BoundsKind;
import layout.BoundsSpec;
import locale2.CurrentLocaleProvider;
import androidx.compose.runtime.IntState;
import net.RequestTag;
import rx.DisposableConsumer;
import state.AttachmentState;

import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;

public final class o00O0000_2 implements Node, GlideSuppliers.GlideSupplier, RemoteCall, zzcs, Callback, SingleObserver, CallAdapter {

    private int type;

    private Object target;

    private Object extra;

    private boolean active;

    /**
     * Type 12 gets IntState(5), a default BoundsSpec and active true; any other value gets a
     * weak-keyed set in target and a HashSet in extra, with active false, which is the layout
     * cancelRequest and toString case 4 expect.
     */
    public o00O0000_2(int i) {
        this.type = i;
        switch (i) {
            case 12:
                this.target = new IntState(5);
                this.extra = new BoundsSpec(BoundsKind.DEFAULT, 0, 0, 0, 0);
                this.active = true;
                return;
            default:
                // Requests held only in this weak-keyed set can be garbage-collected, while extra
                // holds strong references.
                this.target = Collections.newSetFromMap(new WeakHashMap<>());
                this.extra = new HashSet<>();
                return;
        }
    }

    /**
     * When the LowMemoryQuirk lookup is non-null, the executor is wrapped so tasks run one at a
     * time; active records whether IncorrectJpegMetadataQuirk is present.
     */
    public o00O0000_2(Executor executor) {
        this.type = 1;
        androidx.camera.core.impl.o000O0O0_2 quirks = androidx.camera.core.internal.compat.quirk.OooO00o_2.OooO00o;
        if (androidx.camera.core.internal.compat.quirk.OooO00o_2.OooO00o.OooO0O0(LowMemoryQuirk.class) != null) {
            this.target = new SequentialExecutor(executor);
        } else {
            this.target = executor;
        }
        this.extra = quirks;
        this.active = quirks.OooO00o(IncorrectJpegMetadataQuirk.class);
    }

    /**
     * Returns null at once when range has encoding 1; otherwise returns the first candidate, in
     * insertion order, whose encoding is not 1 and that passes resolveCandidate, or null if none
     * does. For example, with candidates [A(enc 1), B(enc 3, depth 10)], range (enc 3, depth 0),
     * and B in constraints, A is skipped and B is returned.
     */
    public static DynamicRange resolveDynamicRange(DynamicRange range, LinkedHashSet candidates, HashSet constraints) {
        if (range.OooO00o != 1) {
            for (DynamicRange candidate : (LinkedHashSet<DynamicRange>) candidates) {
                androidx.core.util.OooO_2.OooO0Oo(candidate, "Fully specified DynamicRange cannot be null.");
                int encoding = candidate.OooO00o;
                androidx.core.util.OooO_2.OooO0o0("Fully specified DynamicRange must have fully defined encoding.", candidate.OooO0O0());
                if (encoding == 1 || !resolveCandidate(range, candidate, constraints)) {
                    continue;
                }
                return candidate;
            }
        }
        return null;
    }

    /**
     * The constraint check runs first and logs both ranges when it fails; only candidates inside
     * the constraints reach the compatibility rules.
     */
    public static boolean resolveCandidate(DynamicRange range, DynamicRange candidate, HashSet constraints) {
        if (!constraints.contains(candidate)) {
            androidx.camera.core.o0000OO0_2.OooO00o("DynamicRangeResolver", "Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  " + range + "\nCandidate dynamic range:\n  " + candidate);
            return false;
        }
        return isCompatibleRange(range, candidate);
    }

    /**
     * Encoding 2 accepts any requested encoding except 1, encoding 0 accepts any, and every other
     * encoding must match exactly; a bit depth of 0 matches any depth. Example: range (enc 0,
     * depth 10) against requested (enc 3, depth 8) passes the encoding test but fails on 10 versus
     * 8.
     */
    public static boolean isCompatibleRange(DynamicRange range, DynamicRange requestedRange) {
        boolean fullySpecified = requestedRange.OooO0O0();
        androidx.core.util.OooO_2.OooO0o0("Fully specified range is not actually fully specified.", fullySpecified);
        int encoding = range.OooO00o;
        int requestedEncoding = requestedRange.OooO00o;
        if ((encoding == 2 && requestedEncoding == 1) || (encoding != 2 && encoding != 0 && encoding != requestedEncoding)) {
            return false;
        }
        int bitDepth = range.OooO0O0;
        return bitDepth == 0 || bitDepth == requestedRange.OooO0O0;
    }

    /**
     * Intersects constraints in place with the set returned for range; an empty returned set
     * leaves constraints untouched. Constraints must be non-empty on entry.
     */
    public static void applyConstraints(HashSet constraints, DynamicRange range, androidx.camera.camera2.internal.compat.params.OooO0OO_2 dynamicRanges) {
        androidx.core.util.OooO_2.OooO0o0("Cannot update already-empty constraints.", !constraints.isEmpty());
        Set newConstraints = dynamicRanges.OooO0O0(range);
        if (!newConstraints.isEmpty()) {
            // The copy is taken before retainAll so the message can still show what was there
            // before the intersection.
            HashSet existingConstraints = new HashSet<>(constraints);
            constraints.retainAll(newConstraints);
            if (constraints.isEmpty()) {
                androidx.compose.ui.graphics.o0Oo0oo_2.OooOOO("Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  ", range, "\nConstraints:\n  ", TextUtils.join("\n  ", newConstraints), "\nExisting constraints:\n  ", TextUtils.join("\n  ", existingConstraints));
            }
        }
    }

    /**
     * Type 0: active becomes true only if the capabilities array contains 18; a missing array
     * leaves it false.
     */
    public o00O0000_2(CameraCharacteristicsCompat cameraCharacteristicsCompat) {
        this.type = 0;
        this.target = cameraCharacteristicsCompat;
        this.extra = androidx.camera.camera2.internal.compat.params.OooO0OO_2.OooO0Oo(cameraCharacteristicsCompat);
        int[] capabilities = (int[]) cameraCharacteristicsCompat.OooO00o(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean supportsTenBit = false;
        if (capabilities != null) {
            int length = capabilities.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (capabilities[i] == 18) {
                    // 18: ten-bit dynamic range capability
                    supportsTenBit = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        this.active = supportsTenBit;
    }

    /**
     * Linear scan of the batch in extra for the first pointer whose id matches; returns that
     * pointer's flag, or false when no pointer matches.
     */
    public boolean isPointerDown(long pointerId) {
        Object match;
        List pointers = ((PointerInputBatch) this.extra).pointers;
        int size = pointers.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                match = null;
                break;
            }
            match = pointers.get(i);
            if (androidx.compose.ui.input.pointer.OooOo_2.OooO0Oo(((androidx.compose.ui.input.pointer.o000oOoO_2) match).OooO00o, pointerId)) {
                break;
            }
            i++;
        }
        androidx.compose.ui.input.pointer.o000oOoO_2 pointer = (androidx.compose.ui.input.pointer.o000oOoO_2) match;
        if (pointer != null) {
            return pointer.OooO0oo;
        }
        return false;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object obj, Object obj2) {
        ClientKey key;
        boolean removeFromService;
        com.google.android.gms.internal.location.OooOo_2 client = (com.google.android.gms.internal.location.OooOo_2) obj;
        com.google.android.gms.tasks.OooO0O0_2 completion = (com.google.android.gms.tasks.OooO0O0_2) obj2;
        // Under the object's lock, the key and active are read and the holder's fields are
        // cleared, so a later call finds a null key and completes with FALSE.
        synchronized (this) {
            key = (ClientKey) ((androidx.emoji2.text.OooOOO0_2) this.target).OooO0OO;
            removeFromService = this.active;
            androidx.emoji2.text.OooOOO0_2 holder = (androidx.emoji2.text.OooOOO0_2) this.target;
            holder.OooO0O0 = null;
            holder.OooO0OO = null;
        }
        if (key == null) {
            completion.OooO0O0(Boolean.FALSE);
            return;
        }
        // The registration is removed by key under the client's map lock; an unknown key completes
        // with FALSE.
        synchronized (client.OooOoo0) {
            com.google.android.gms.internal.location.OooOOOO_2 registration = (com.google.android.gms.internal.location.OooOOOO_2) client.OooOoo0.remove(key);
            if (registration != null) {
                androidx.emoji2.text.OooOOO0_2 registeredHolder = registration.OooO0o.zza();
                registeredHolder.OooO0O0 = null;
                registeredHolder.OooO0OO = null;
                // The service is asked to remove the registration only when active was still true;
                // after zzb has run, completion is TRUE with no service call.
                if (removeFromService) {
                    FeatureInfo2[] features = client.OooOO0O();
                    FeatureInfo2 feature = null;
                    if (features != null) {
                        int length = features.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            }
                            FeatureInfo2 candidate = features[i];
                            if ("location_updates_with_callback".equals(candidate.name)) {
                                feature = candidate;
                                break;
                            }
                            i++;
                        }
                    }
                    // A "location_updates_with_callback" feature at version 1 or higher selects
                    // the first request form; otherwise, including when the client reports no
                    // features, the second form is sent. Each form carries completion.
                    if (feature != null && feature.getVersion() >= 1L) {
                        ((zzo) client.OooOo00()).o00O0O(new com.google.android.gms.internal.location.Oooo000_2(2, null, registration, null, null, null), new com.google.android.gms.internal.location.OooOO0_2(Boolean.TRUE, completion));
                        return;
                    }
                    ((zzo) client.OooOo00()).o0000oOO(new com.google.android.gms.internal.location.o0OoOo0_2(2, null, null, registration, null, new com.google.android.gms.internal.location.OooOOO0_2(completion), null));
                } else {
                    completion.OooO0O0(Boolean.TRUE);
                }
            } else {
                completion.OooO0O0(Boolean.FALSE);
            }
        }
    }

    /**
     * Null counts as success. Both removals always run, the request is cleared only if one of the
     * sets held it, and the result says whether it was tracked.
     */
    public boolean cancelRequest(Request request) {
        if (request == null) {
            return true;
        }
        boolean remove = ((Set) this.target).remove(request);
        boolean remove2 = ((HashSet) this.extra).remove(request);
        if (remove2 || remove) {
            request.clear();
        }
        return remove2 || remove;
    }

    /**
     * active acts as a reentrancy flag: it is set before the registry is built and reset in
     * finally, so a failed build also clears it. A nested call made while building goes to the
     * else branch and returns null.
     */
    @Override // com.bumptech.glide.util.GlideSuppliers.GlideSupplier
    public Object get() {
        if (!this.active) {
            ArrayList arrayList = (ArrayList) this.extra;
            Trace.beginSection(SecretDecryptUtils.truncateTraceName("Glide registry"));
            this.active = true;
            try {
                return com.bumptech.glide.OooOOO0_2.OooO00o((com.bumptech.glide.OooO0O0_2) this.target, arrayList);
            } finally {
                this.active = false;
                Trace.endSection();
            }
        } else {
            kotlinx.coroutines.o00000O.OooOO0O("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
            return null;
        }
    }

    /**
     * Read under the same lock OooO00o uses to swap the holder, so callers never see a half-done
     * replacement.
     */
    @Override // com.google.android.gms.internal.location.zzcs
    public synchronized androidx.emoji2.text.OooOOO0_2 zza() {
        return (androidx.emoji2.text.OooOOO0_2) this.target;
    }

    /**
     * Clearing active stops a later accept from asking the service to remove the registration; the
     * client call is made outside the lock, and only when a key exists.
     */
    @Override
    public void zzb() {
        ClientKey clientKey;
        synchronized (this) {
            this.active = false;
            clientKey = (ClientKey) ((androidx.emoji2.text.OooOOO0_2) this.target).OooO0OO;
        }
        if (clientKey != null) {
            ((com.google.android.gms.internal.location.OooO0o_2) this.extra).OooO0OO(clientKey, 2441);
        }
    }

    /**
     * Swapping in a different holder first clears the old holder's fields; passing the current
     * holder changes nothing.
     */
    @Override
    public synchronized void OooO00o(androidx.emoji2.text.OooOOO0_2 holder) {
        androidx.emoji2.text.OooOOO0_2 currentHolder = (androidx.emoji2.text.OooOOO0_2) this.target;
        if (currentHolder != holder) {
            currentHolder.OooO0O0 = null;
            currentHolder.OooO0OO = null;
            this.target = holder;
        }
    }

    /**
     * active is true only after onSubscribe's consumer has failed; the downstream observer has
     * then already received its error, so later errors go to the helper instead.
     */
    @Override
    public void onError(Throwable th) {
        if (this.active) {
            com.fasterxml.jackson.annotation.OooO0OO_2.OooOOoo(th);
        } else {
            ((SingleObserver) this.target).onError(th);
        }
    }

    /**
     * If the consumer in extra throws, the upstream is disposed and the downstream is given a
     * disposable and the error through EmptyDisposable.error, in place of the normal onSubscribe.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        SingleObserver singleObserver = (SingleObserver) this.target;
        try {
            ((DisposableConsumer) this.extra).accept(disposable);
        } catch (Throwable th) {
            AttachmentState.throwIfFatal(th);
            this.active = true;
            disposable.dispose();
            EmptyDisposable.error(th, singleObserver);
            return;
        }
        singleObserver.onSubscribe(disposable);
    }

    /**
     * A success after a failed subscription is dropped, so the downstream sees at most one
     * terminal signal.
     */
    @Override
    public void onSuccess(Object obj) {
        if (!this.active) {
            ((SingleObserver) this.target).onSuccess(obj);
        }
    }

    @Override
    public String toString() {
        // Type 4 prints the size of target and active as isPaused; type 8 prints the hex form of
        // extra only when active is true; any other type uses the default form.
        switch (this.type) {
            case 4:
                return OooOO0O_2.OooOOoo(new StringBuilder().append(super.toString()).append("{numRequests=").append(((Set) this.target).size()).append(", isPaused="), this.active, "}");
            case 8: {
                // The uuid itself is not printed
                StringBuilder builder = new StringBuilder("[uuid='...");
                HexCodec.formatUuid((UUID) this.target);
                return androidx.compose.material3.o0000oo_2.OooOo00(builder, this.active ? "', hexValue=".concat(HexCodec.encode((byte[]) this.extra)) : "'", ']');
            }
            default:
                return super.toString();
        }
    }

    /**
     * Type 13: the pattern follows is24Hour, so 14:05 shows as "14:05" with true and "2:05 PM"
     * with false, using the provider's locale.
     */
    public o00O0000_2(CurrentLocaleProvider showkaseInternalApi, boolean is24Hour) {
        this.type = 13;
        this.target = showkaseInternalApi;
        this.active = is24Hour;
        this.extra = new SimpleDateFormat(is24Hour ? "MMMM d, H:mm" : "MMMM d, h:mm a", showkaseInternalApi.getLocale());
    }

    /**
     * Type 5 starts active so that accept asks the service to remove the registration until zzb
     * clears the flag.
     */
    public o00O0000_2(com.google.android.gms.internal.location.OooO0o_2 client, androidx.emoji2.text.OooOOO0_2 callbackHolder) {
        this.type = 5;
        this.extra = client;
        this.active = true;
        this.target = callbackHolder;
    }

    /**
     * General-purpose constructor: active stays false, and target and extra take whatever types
     * the caller's role needs.
     */
    public o00O0000_2(int i, Object target, Object extra) {
        this.type = i;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Type 3 with active false, so the first get builds the registry from these factories and the
     * list in extra.
     */
    public o00O0000_2(com.bumptech.glide.OooO0O0_2 registryFactories, ArrayList extra, com.bumptech.glide.module.OooO00o_2 glideModule) {
        this.type = 3;
        this.target = registryFactories;
        this.extra = extra;
    }
}
