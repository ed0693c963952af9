/*
 * Lets one final class act as a factory, log strategy, Rx transformer, business-result listener,
 * rotation listener, point map, image target, HTTP callback and serializer. The kind fixed at
 * construction picks the role, and delegate holds the object that role works on. Each role method
 * casts delegate to the type it expects, so a method called on an instance built for another role
 * fails with a ClassCastException. get switches on kind to build an executor-backed scheduler, an
 * SDK-dependent observable or a context holder. The static unpack12BitSamples uses no instance
 * state.
 */
package app.bluetooth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;

import coil.target.Target;

import com.google.android.material.appbar.MaterialToolbar;
import com.orhanobut.logger.LogStrategy;
import com.polidea.rxandroidble2.internal.connection.Oooo000_2;
import com.polidea.rxandroidble2.internal.connection.o000oOoO_2;
import com.zenreno.internal.common.inbox.IotInboxClient;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;
import com.swmansion.gesturehandler.core.RotationGestureDetector;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.internal.operators.observable.OooOO0O_2;
import io.reactivex.internal.operators.observable.OooOOO_2;
import io.reactivex.internal.operators.observable.OooOo00_2;
import io.reactivex.internal.operators.observable.o0000Ooo_2;
import io.reactivex.internal.operators.observable.o000O0Oo_2;
import io.reactivex.internal.schedulers.o0Oo0oo_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.StringFormat;

import convert.ListToArrayConverter;

import dimension.DimensionUtils;

import app.network.ApiBase;
import app.network.AgreementLoader;

import gesture.DiscoverMallState;
import gesture.AccountRemoteSource;

import reactive.BufferDefaults;
import reactive.SchedulerHook;

import widget.DeviceAppWidgetManager;

import o0OOOOo.OooOOOO_2;

import geometry.Checks;
import geometry.Expression;

import app.ui.loading.LoadingIndicatorState;

import extension.ExtensionData;

import appcontext.ContextHolder;

import app.common.base.TimestampedEntity;

import app.bootstrap.Bootstrap;

import org.bouncycastle.math.ec.ECPointMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.o0000_2;

import zendesk.logger.Logger;
import zendesk.logger.Logger;
import zendesk.storage.android.Serializer;

/**
 * Serves several roles at once; {@code kind} selects which one, and {@code delegate} holds the object that role works on.
 */
public final class MultiRoleHandler implements Factory, LogStrategy, ObservableTransformer, Business.ResultListener, RotationGestureDetector.OnRotationGestureListener, ECPointMap, Target, Callback, Serializer {

    /**
     * The constructors shown set 10, 15 or 6; get handles 0 and 1 on their own and sends every
     * other value to its default branch.
     */
    public final int kind;

    /**
     * Never reassigned after construction; each role method reads it through its own cast.
     */
    public final Object delegate;

    /**
     * Reads two 12-bit values from every three bytes and stores those below 3329, returning how many were stored.
     */
    public static final int unpack12BitSamples(DimensionUtils dimensionUtils, int offset, int count, byte[] bytes, int length) {
        // stored counts values written to the output; position is the byte offset of the current
        // three-byte group.
        int stored = 0;
        int position = 0;
        while (stored < count) {
            // The loop ends when count values are stored or fewer than three bytes remain, so one
            // or two trailing bytes are ignored.
            int next = position + 3;
            if (next > length) {
                break;
            }
            short low = (short) (bytes[position] & 255);
            short middle = (short) (bytes[position + 1] & 255);
            // Example for bytes 0x01, 0x23, 0x45: firstValue is (0x01 | 0x2300) & 4095 = 0x301 =
            // 769, and secondValue below is (0x450 | 0x2) & 4095 = 0x452 = 1106; both are under
            // 3329 and both get stored.
            short firstValue = (short) ((low | middle << 8) & 4095);
            // Moves to the third byte of the group for secondValue; position is then set to next,
            // so each group spans exactly three bytes.
            position += 2;
            short secondValue = (short) (((short) (bytes[position] & 255) << 4 | middle >> 4) & 4095);
            // Values of 3329 or more are skipped rather than clamped, and stored advances only on
            // accepted values, so the output can hold fewer values than were read.
            if (firstValue < 3329) {
                ((short[]) dimensionUtils.values)[offset + stored] = firstValue;
                stored++;
            }
            // count is checked again, so the second value never writes past count when the first
            // value filled the last slot.
            if (stored < count && secondValue < 3329) {
                ((short[]) dimensionUtils.values)[offset + stored] = secondValue;
                stored++;
            }
            position = next;
        }
        // Can be less than count when the bytes run out before count values pass the filter.
        return stored;
    }

    @Override
    public final void OooO(BizResponse bizResponse, String str) {
        bizResponse.getCode();
        bizResponse.getMsg();
        AgreementLoader agreementLoader = (AgreementLoader) this.delegate;
        int code = bizResponse.getCode();
        // getClass throws a NullPointerException when delegate is null, before the error code is
        // handled.
        agreementLoader.getClass();
        ApiBase.handleAuthError(code);
    }

    @Override
    public final void OooO00o(AccountRemoteSource accountRemoteSource) {
        ((DiscoverMallState) this.delegate).end();
    }

    @Override
    public final Checks OooO0O0(Checks checks) {
        // The delegate acts as the expression applied to the incoming checks.
        return checks.transform((Expression) this.delegate);
    }

    @Override
    public final Object OooO0OO(Class cls, String str) {
        // A null class is rejected with a NullPointerException before any decoding starts.
        cls.getClass();
        try {
            OooOOOO_2 json = (OooOOOO_2) this.delegate;
            // The serializer is looked up for cls using the delegate's own configuration; any
            // decoding or lookup exception is swallowed and the method returns null.
            return json.OooO0O0((DeserializationStrategy) ListToArrayConverter.serializerFor(json.OooO0O0, cls), str);
        } catch (Exception e) {
            e.getMessage();
            Logger.LogReceiver logger$LogReceiver = Bootstrap.logReceiver;
            Logger.Priority logger$Priority = Logger.Priority.VERBOSE;
            return null;
        }
    }

    @Override
    public final void OooO0Oo(Drawable drawable) {
        ((MaterialToolbar) this.delegate).setLogo(drawable);
    }

    /**
     * Passes the network failure on to the delegate future so that whoever waits on it sees the
     * exception.
     */
    @Override
    public final void OooO0o(Call call, Throwable th) {
        ((retrofit2.OooO0o_2) this.delegate).completeExceptionally(th);
    }

    @Override
    public final void OooO0o0(Drawable drawable) {
    }

    @Override
    public final void OooO0oO(AccountRemoteSource accountRemoteSource) {
        accountRemoteSource.getClass();
    }

    @Override
    public final String OooO0oo(Class cls, Object obj) {
        cls.getClass();
        OooOOOO_2 json = (OooOOOO_2) this.delegate;
        // Unlike decoding, encoding does not catch exceptions, so serializer lookup or encoding
        // errors reach the caller.
        return json.OooO0OO((SerializationStrategy) ListToArrayConverter.serializerFor(json.OooO0O0, cls), obj);
    }

    @Override
    public final void OooOO0(BizResponse bizResponse, Object obj, String str) {
        Boolean bool = (Boolean) obj;
    }

    @Override
    public final void OooOO0O(Drawable drawable) {
    }

    /**
     * Completes the delegate future with the raw response whatever its status.
     */
    @Override
    public final void OooOO0o(Call call, o0000_2 response) {
        ((retrofit2.OooO0o_2) this.delegate).complete(response);
    }

    @Override
    public final void OooOOO(AccountRemoteSource accountRemoteSource) {
        accountRemoteSource.getClass();
        DiscoverMallState discoverMallState = (DiscoverMallState) this.delegate;
        // Example: rotation 0.05 plus a delta of 0.04 gives 0.09; with 10 time units elapsed the
        // velocity becomes 0.004, and since 0.09 is at least about 0.0873, a state of 2 triggers
        // activate(false).
        double d = discoverMallState.rotation;
        double d2 = d + accountRemoteSource.rotationDelta;
        discoverMallState.rotation = d2;
        long j = accountRemoteSource.time - accountRemoteSource.previousTime;
        // A zero or negative elapsed time leaves the previous velocity in place and avoids
        // dividing by zero.
        if (j > 0) {
            discoverMallState.rotationVelocity = (d2 - d) / j;
        }
        // Returns early until the accumulated rotation reaches about 0.0873 in either direction
        // and the state is 2.
        if (Math.abs(d2) < 0.08726646259971647d || discoverMallState.state != 2) {
            return;
        }
        discoverMallState.activate(false);
    }

    @Override
    public final ObservableSource OooOOO0(o0OO0o0O.OooOo_2 observable) {
        o000oOoO_2 mapper = new o000oOoO_2(11);
        int i = BufferDefaults.bufferSize;
        // The shared default buffer size is validated before the operator is built; the resulting
        // stream is wired to a stage that refers back to this handler.
        io.reactivex.internal.functions.OooO0OO_2.OooO0OO(i, "bufferSize");
        return new OooOO0O_2(observable, mapper, i, 3).OooO0o(new Oooo000_2(this, 5), Integer.MAX_VALUE);
    }

    public void putAllByKey(List list) {
        // A null list throws a NullPointerException here; for each entity the label is the key, so
        // a later entity with the same label replaces the earlier one while keeping that key's
        // first insertion position.
        list.getClass();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            TimestampedEntity timestampedEntity = (TimestampedEntity) it.next();
            ((LinkedHashMap) this.delegate).put(timestampedEntity.getLabel(), timestampedEntity);
        }
    }

    @Override
    public final Object get() {
        // Kind 0 wraps the executor from the provider in a scheduler, kind 1 builds an observable
        // that depends on the SDK level, and every other kind wraps the provided context.
        switch (this.kind) {
            case 0:
                ExecutorService executorService = (ExecutorService) ((Provider) this.delegate).get();
                SchedulerHook schedulerHook = DeviceAppWidgetManager.schedulerHook;
                return new io.reactivex.internal.schedulers.OooOOO0_2(executorService);
            case 1:
                int intValue = Integer.valueOf(Build.VERSION.SDK_INT).intValue();
                MultiModeDispatcher multiModeDispatcher = (MultiModeDispatcher) ((io.reactivex.internal.operators.single.OooO0o_2) this.delegate).get();
                io.reactivex.internal.operators.observable.OooO00o_2 result;
                // Below API 23 the result is a constant TRUE; from 23 on, a chain over the
                // dispatcher is built and the shared scheduler is applied both when it is built
                // and through OooOOO.
                if (intValue < 23) {
                    Boolean bool = Boolean.TRUE;
                    result = o0000Ooo_2.Ooooooo.OooOO0(bool);
                } else {
                    ExtensionData extensionData = new ExtensionData(multiModeDispatcher, 4);
                    OooOo00_2 source = new OooOo00_2(extensionData, 0);
                    OooOOO_2 mapped = new OooOOO_2(source, 1);
                    o0Oo0oo_2 scheduler = DeviceAppWidgetManager.scheduler;
                    io.reactivex.internal.functions.OooO0OO_2.OooO0O0(scheduler, "scheduler is null");
                    result = new o000O0Oo_2(mapped, scheduler, 0).OooOOO(scheduler);
                }
                return result;
            default:
                return new ContextHolder((Context) ((bleshadow.dagger.internal.OooO0OO_2) this.delegate).Ooooooo);
        }
    }

    /**
     * Kind 10; a null format is rejected with a NullPointerException before it is stored.
     */
    public MultiRoleHandler(StringFormat stringFormat) {
        this.kind = 10;
        stringFormat.getClass();
        this.delegate = stringFormat;
    }

    /**
     * Kind 15; both serializer methods cast delegate to this json type, so they need an instance
     * made here.
     */
    public MultiRoleHandler(OooOOOO_2 json) {
        this.kind = 15;
        json.getClass();
        this.delegate = json;
    }

    /**
     * Kind 6; only the loader is kept, and the second argument is not stored.
     */
    public MultiRoleHandler(AgreementLoader agreementLoader, AppHelper appHelper) {
        this.kind = 6;
        this.delegate = agreementLoader;
    }
}
