// Cut verbatim from src/main/java/com/zenreno/smart/widget/qrcodescan/core/MultiModeDispatcher.java: the R8-merged library roles
// (Google Maps delegate, bouncycastle precomputation, soloader recovery, orhanobut Printer, Rx observers, Play review, Crashlytics
// platform probe, BLE events, ...). Project code builds only modes 18/23 (retrofit Callback), 19 (ViewBinding), 21/22 (ResultListener), 27 (pair).
package com.zenreno.smart.widget.qrcodescan.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.network.AgreementLoader;
import app.network.ApiBase;

import ble.BlueRemoteDevice;
import ble.PermissionChecker;
import ble.PermissionSource;

import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;

import app.bluetooth.BluetoothServiceFactory;
import bluetooth.ScaleHolder;

import buffer.LogBuffer;

import cache.EntryCache;

import com.badlogic.gdx.utils.OooOo00_2;
import com.bellerio.BelleRioModule;
import com.bellerio.Event;
import com.bellerio.adapter.OnEventCallback;
import com.bellerio.adapter.o000oOoO_2;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.soloader.recovery.RecoveryStrategy;
import com.facebook.soloader.recovery.RecoveryStrategyFactory;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.tasks.OnCompleteListener;
import com.horcrux.svg.o000OOo_2;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Printer;
import com.polidea.rxandroidble2.internal.util.LocationServicesStatus;
import com.zenreno.internal.common.network.exception.AuthException;
import com.zenreno.internal.common.network.retrofit.IoTApiError;
import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.bean.IoTApiPaged;
import com.zenreno.sdk.bean.IoTApiUni;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.react.MultiRoleCallbackHandler;
import com.zenreno.smart.react.SignUserAgreementCallback;
import com.zenreno.smart.sdk.bean.MallApiReturn;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException;

import app.belvedor.Preconditions;

import core.MultiRoleHandler;

import ec.Curve;
import ec.CurvePoint;
import ec.Expression;
import ec.LoadPluginBundleBlock;

import endo.EndoPreCompInfo;

import errors.AttachmentState;

import frames.BufferReference;

import holder.TypedHolder;

import inappreview.ReviewServiceConnection;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import app.iot.retrofit.WrappedCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import mapevents.SnapshotReadyStub;

import model.TileOverlay;
import app.maps.model.TileOverlayOptions;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.bouncycastle.math.ec.ECLookupTable;
import org.bouncycastle.math.ec.PreCompCallback;
import org.bouncycastle.math.ec.PreCompInfo;
import org.bouncycastle.math.ec.endo.ECEndomorphism;

import recovery.StrategyHolder;

import retrofit2.Call;
import retrofit2.Callback;

import rx.CountryService;

import state.StateRecord;

import app.upload.LogPreUrlCallback;

import app.gms.util.MathImageUtils;

public final class MultiModeDispatcher implements SingleObserver, OnEventCallback, RecoveryStrategyFactory, OnCompleteListener, Factory, Printer, ObservableTransformer, Callback, ViewBinding, Business.ResultListener, PreCompCallback {
    /**
     * Set by each constructor and never changed; get and precompute branch on it, and the
     * constructors that take a mode choose how primary and secondary are filled.
     */
    public final int mode;
    /**
     * primary and secondary hold different types per mode and each method casts them to what it
     * needs, so calling a method on an instance built for another role throws ClassCastException.
     */
    public Object primary;
    public Object secondary;




    /**
     * Asks the map delegate in primary for an overlay and wraps it; a null delegate result gives
     * null, and a RemoteException goes to o000OOo_2.OooO0oo, after which null is returned if that
     * call comes back.
     */
    public TileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions) {
        try {
            Preconditions.checkNotNull(tileOverlayOptions, "TileOverlayOptions must not be null.");
            zzam overlayDelegate = ((IGoogleMapDelegate) this.primary).OooooOo(tileOverlayOptions);
            if (overlayDelegate != null) {
                return new TileOverlay(overlayDelegate);
            }
            return null;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
            return null;
        }
    }

    /**
     * Hands the wrapped update in cameraUpdate.Ooooooo to the map delegate; the overload below
     * adds a duration in milliseconds and passes null as its third argument.
     */
    public void animateCamera(org.bouncycastle.jcajce.util.OooO00o_2 cameraUpdate) {
        try {
            ((IGoogleMapDelegate) this.primary).o00000O0((IObjectWrapper) cameraUpdate.Ooooooo);
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
    }

    public void animateCamera(org.bouncycastle.jcajce.util.OooO00o_2 cameraUpdate, int durationMs) {
        try {
            ((IGoogleMapDelegate) this.primary).OooOo0o((IObjectWrapper) cameraUpdate.Ooooooo, durationMs, null);
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
    }

    /**
     * The array sent holds three items in a fixed order, null, then the converted characteristic,
     * then the string in primary, so a listener reading by position depends on this order.
     */
    @Override
    public void onEvent(Object obj) {
        o000oOoO_2 characteristic = (o000oOoO_2) obj;
        WritableArray createArray = Arguments.createArray();
        createArray.pushNull();
        BelleRioModule module = (BelleRioModule) this.secondary;
        // getClass() throws NullPointerException here if the converter is null, before the
        // converted map is pushed.
        module.characteristicConverter.getClass();
        createArray.pushMap(com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic));
        createArray.pushString((String) this.primary);
        module.sendEvent(Event.ReadEvent, createArray);
    }

    @Override
    public PreCompInfo precompute(PreCompInfo preCompInfo) {
        // Mode 24 builds a comb lookup table for the curve in primary and the point in secondary;
        // every other mode takes the endomorphism branch.
        switch (this.mode) {
            case 24:
                Curve curve = (Curve) this.primary;
                LoadPluginBundleBlock existing = preCompInfo instanceof LoadPluginBundleBlock ? (LoadPluginBundleBlock) preCompInfo : null;
                int combSize = Expression.getCombSize(curve);
                // Width is 6 when the comb size exceeds 250 and 5 otherwise, giving a table of 64
                // or 32 points.
                int width = combSize > 250 ? 6 : 5;
                int tableSize = 1 << width;
                if (existing != null) {
                    ECLookupTable lookupTable = existing.lookupTable;
                    // A previous result is reused only if its table is at least as large as
                    // needed, which spares the point arithmetic on repeat calls.
                    if (lookupTable != null && lookupTable.getSize() >= tableSize) {
                        return existing;
                    }
                }
                // step is combSize divided by width rounded up: combSize 256 and width 6 give (256
                // + 5) / 6 = 43.
                int rounded = (combSize + width) - 1;
                int step = rounded / width;
                int baseCount = width + 1;
                CurvePoint[] basePoints = new CurvePoint[baseCount];
                basePoints[0] = (CurvePoint) this.secondary;
                for (int i = 1; i < width; i++) {
                    // Each base point is the previous one doubled step times, so basePoints[i] is
                    // the starting point times 2 to the power step * i.
                    basePoints[i] = basePoints[i - 1].timesPow2(step);
                }
                // The extra slot holds basePoints[0] minus basePoints[1]; it becomes the result's
                // offset.
                basePoints[width] = basePoints[0].subtract(basePoints[1]);
                curve.normalizeAll(basePoints, 0, baseCount, null);
                CurvePoint[] lookupPoints = new CurvePoint[tableSize];
                lookupPoints[0] = basePoints[0];
                // Each entry becomes basePoints[0] plus basePoints[b] for every set bit b of its
                // index: with width 5, entry 16 is built first from entry 0 and basePoints[4],
                // then 8 and 24 using basePoints[3], down to the odd entries from bit 0.
                for (int bit = width - 1; bit >= 0; bit--) {
                    CurvePoint basePoint = basePoints[bit];
                    int stride = 1 << bit;
                    for (int index = stride; index < tableSize; index += stride << 1) {
                        lookupPoints[index] = lookupPoints[index - stride].add(basePoint);
                    }
                }
                curve.normalizeAll(lookupPoints, 0, tableSize, null);
                LoadPluginBundleBlock result = new LoadPluginBundleBlock();
                // The fields are cleared first; the table, offset and width assigned afterwards
                // are what callers read.
                result.offset = null;
                result.lookupTable = null;
                result.width = -1;
                result.lookupTable = curve.createLookupTable(lookupPoints, tableSize);
                result.offset = basePoints[width];
                result.width = width;
                return result;
            default:
                ECEndomorphism endomorphism = (ECEndomorphism) this.primary;
                EndoPreCompInfo endoInfo = preCompInfo instanceof EndoPreCompInfo ? (EndoPreCompInfo) preCompInfo : null;
                // An existing info is reused only when it was made for this same endomorphism
                // instance and already holds a mapped point; otherwise the point in secondary is
                // mapped with the value from endomorphism.OooO00o() and a new info is returned.
                if (endoInfo == null || endoInfo.endomorphism != endomorphism || endoInfo.mappedPoint == null) {
                    ScaleHolder pointMap = endomorphism.OooO00o();
                    CurvePoint mappedPoint = ((CurvePoint) this.secondary).scaleX((Expression) pointMap.value);
                    endoInfo = new EndoPreCompInfo();
                    endoInfo.endomorphism = endomorphism;
                    endoInfo.mappedPoint = mappedPoint;
                }
                return endoInfo;
        }
    }

    public void moveCamera(org.bouncycastle.jcajce.util.OooO00o_2 cameraUpdate) {
        try {
            Preconditions.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
            ((IGoogleMapDelegate) this.primary).o000O00O((IObjectWrapper) cameraUpdate.Ooooooo);
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
    }

    /**
     * Forwards the four padding values to the delegate in left, top, right, bottom order.
     */
    public void setMapPadding(int left, int top, int right, int bottom) {
        try {
            ((IGoogleMapDelegate) this.primary).o0000oOo(left, top, right, bottom);
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
    }

    /**
     * Synchronized on this instance, so concurrent calls reach the adapters one at a time. A
     * throwable's text is appended after " : ", or used alone when there is no message, and an
     * empty result becomes a fixed placeholder; every adapter in the list in secondary that
     * accepts the priority then gets the same tag and message.
     */
    @Override
    public synchronized void OooOOo(String tag, int priority, String message, Throwable throwable) {
        if (throwable != null && message != null) {
            message = message + " : " + com.fasterxml.jackson.annotation.OooO0OO_2.OooOOo0(throwable);
        }
        if (throwable != null && message == null) {
            message = com.fasterxml.jackson.annotation.OooO0OO_2.OooOOo0(throwable);
        }
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }
        Iterator it = ((ArrayList) this.secondary).iterator();
        while (it.hasNext()) {
            LogAdapter logAdapter = (LogAdapter) it.next();
            if (logAdapter.isLoggable(priority)) {
                logAdapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public StrategyHolder OooO0oo() {
        // Builds a new StrategyHolder from six strategies in this fixed array order, two of them
        // sharing the context in primary and the StrategyHolder in secondary set up by the mode 6
        // constructor.
        return new StrategyHolder(new RecoveryStrategy[]{new LogBuffer(19), new TypedHolder((Context) this.primary, (StrategyHolder) this.secondary), new LogBuffer(18), new app.util.AppSupportUtils(), new LogBuffer(19), new MultiRoleCallbackHandler(10, (Context) this.primary, (StrategyHolder) this.secondary)});
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.OooO00o_2 task) {
        // The task itself is not examined; completion only removes the listener in secondary from
        // the connection's deathListeners while holding the connection's lock.
        ReviewServiceConnection reviewServiceConnection = (ReviewServiceConnection) this.primary;
        com.google.android.gms.tasks.OooO0O0_2 listener = (com.google.android.gms.tasks.OooO0O0_2) this.secondary;
        synchronized (reviewServiceConnection.lock) {
            reviewServiceConnection.deathListeners.remove(listener);
        }
    }


    public org.greenrobot.eventbus.OooOOO0_2 getProjection2() {
        try {
            return new org.greenrobot.eventbus.OooOOO0_2(((IGoogleMapDelegate) this.primary).getProjection(), 28);
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
            return null;
        }
    }



    /**
     * Expects the mode 9 constructor's fields, Resources in primary and a package name in
     * secondary; getIdentifier returns 0 for an unknown name, which becomes null instead of
     * letting getString throw.
     */
    public String getStringByName(String str) {
        Object packageName = this.secondary;
        Object resources = this.primary;
        int identifier = ((Resources) resources).getIdentifier(str, "string", (String) packageName);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) resources).getString(identifier);
    }

    /**
     * Records the development platform in primary and its version in secondary: "Unity" with the
     * version string when the resource is found, "Flutter" with no version when the asset opens,
     * and null for both otherwise.
     */
    public MultiModeDispatcher(io.reactivex.internal.operators.single.OooO0o_2 source) {
        this.mode = 11;
        Context context = (Context) source.o0OoOo0_3;
        int unityVersionId = com.google.firebase.crashlytics.internal.common.OooOO0O_2.OooO0o0(context, "com.google.firebase.crashlytics.unity_version", "string");
        if (unityVersionId != 0) {
            this.primary = "Unity";
            String string = context.getResources().getString(unityVersionId);
            this.secondary = string;
            String message = androidx.camera.camera2.internal.OooOO0O_2.OooOO0O("Unity Editor version is: ", string);
            // Level 2 is Android's VERBOSE, so this line is logged only when verbose logging is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
        } else {
            if (context.getAssets() != null) {
                try {
                    // Only whether the asset opens matters; the stream is closed at once without
                    // reading.
                    InputStream open = context.getAssets().open("flutter_assets/NOTICES.Z");
                    if (open != null) {
                        open.close();
                    }
                    this.primary = "Flutter";
                    this.secondary = null;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                    }
                    // Returning here skips the assignments below that would clear the Flutter
                    // result.
                    return;
                } catch (IOException ignored) {
                    // No Flutter assets present: the platform stays unknown.
                }
            }
            this.primary = null;
            this.secondary = null;
        }
    }

    public OooOo00_2 getUiSettings() {
        try {
            // The wrapper is made on the first call and cached in secondary, so later calls return
            // the same object; if the delegate throws nothing is cached and the next call tries
            // again.
            if (((OooOo00_2) this.secondary) == null) {
                this.secondary = new OooOo00_2(((IGoogleMapDelegate) this.primary).o000o00o());
            }
            return (OooOo00_2) this.secondary;
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
            return null;
        }
    }

    @Override
    public ObservableSource apply(CountryService countryService) {
        // The transformer in primary is applied first and the one in secondary to its output, so
        // swapping them changes the result.
        return countryService.compose((ObservableTransformer) this.primary).compose((ObservableTransformer) this.secondary);
    }


    /**
     * Runs only while secondary holds no channel, so a call after a successful one does nothing.
     * Opens the path in primary, creating parent directories, and FileChannel.lock blocks until an
     * exclusive lock on the whole file is held.
     */
    public void lockFile() throws IOException {
        String path = (String) this.primary;
        if (((FileChannel) this.secondary) == null) {
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.secondary = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable th) {
                // On any failure the opened channel is closed and cleared so a later call can
                // retry, and the error goes to com.badlogic.gdx.utils.OooO00o_2.OooOOO with the
                // path in the message.
                FileChannel openChannel = (FileChannel) this.secondary;
                if (openChannel != null) {
                    openChannel.close();
                }
                this.secondary = null;
                com.badlogic.gdx.utils.OooO00o_2.OooOOO(androidx.camera.camera2.internal.OooOO0O_2.OooOO0o("Unable to lock file: '", path, "'."), th);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        // The callback in secondary sees the error before the downstream observer in primary; if
        // the callback throws, that error goes through AttachmentState.throwIfFatal and, if that
        // returns, both errors travel on together as a CompositeException.
        try {
            ((MultiRoleHandler) ((io.reactivex.internal.operators.single.OooO0OO_2) this.secondary).ooOO).accept(th);
        } catch (Throwable callbackError) {
            AttachmentState.throwIfFatal(callbackError);
            th = new CompositeException(th, callbackError);
        }
        ((SingleObserver) this.primary).onError(th);
    }

    /**
     * Subscription and success pass straight to the observer in primary, with no callback
     * involved.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        ((SingleObserver) this.primary).onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object obj) {
        ((SingleObserver) this.primary).onSuccess(obj);
    }

    public void resolvePromiseOnce(WritableMap writableMap) {
        // compareAndSet lets only the first of resolvePromiseOnce and rejectPromiseOnce settle the
        // promise; any later call, from either method or another thread, is ignored.
        if (((AtomicBoolean) this.secondary).compareAndSet(false, true)) {
            ((Promise) this.primary).resolve(writableMap);
        }
    }

    public void rejectPromiseOnce(String str) {
        if (((AtomicBoolean) this.secondary).compareAndSet(false, true)) {
            ((Promise) this.primary).reject(null, str);
        }
    }


    public void setLocationSource(LocationSource locationSource) {
        IGoogleMapDelegate mapDelegate = (IGoogleMapDelegate) this.primary;
        try {
            // A null source is passed through as null; any other is wrapped before it reaches the
            // delegate.
            if (locationSource == null) {
                mapDelegate.o000o00(null);
            } else {
                mapDelegate.o000o00(new com.google.android.gms.maps.OooO0O0_2(locationSource));
            }
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
    }

    public void takeSnapshot(GoogleMap.SnapshotReadyCallback snapshotReadyCallback) {
        try {
            ((IGoogleMapDelegate) this.primary).o000OOoO(new SnapshotReadyStub(snapshotReadyCallback), null);
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
    }

    @Override
    public Object get() {
        switch (this.mode) {
            case 13:
                // Picks the status by platform level: below 23 a new BlueRemoteDevice, 23 to 30
                // the provider in primary, 31 and up the provider in secondary; on level 30, for
                // example, primary's provider is used.
                int sdkInt = Integer.valueOf(Build.VERSION.SDK_INT);
                Provider statusProvider = (Provider) this.primary;
                Provider statusProviderApi31 = (Provider) this.secondary;
                LocationServicesStatus status;
                if (sdkInt < 23) {
                    status = new BlueRemoteDevice();
                } else if (sdkInt < 31) {
                    status = (LocationServicesStatus) statusProvider.get();
                } else {
                    status = (LocationServicesStatus) statusProviderApi31.get();
                }
                com.fasterxml.jackson.annotation.OooO0OO_2.OooO0oO(status);
                return status;
            default:
                // Every other mode builds a new PermissionChecker from a fresh get() on each
                // provider.
                return new PermissionChecker((PermissionSource) ((Provider) this.primary).get(), (String[][]) ((BluetoothServiceFactory) this.secondary).get());
        }
    }



    public MultiModeDispatcher(Promise promise) {
        this.mode = 4;
        // The flag starts false, so the promise can be settled at most once.
        this.secondary = new AtomicBoolean();
        this.primary = promise;
    }

    public MultiModeDispatcher(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 6:
                this.primary = context;
                // Mode 6 records the app's base APK path in a new StrategyHolder kept in
                // secondary, which OooO0oo later passes to two of its strategies.
                StrategyHolder strategyHolder = new StrategyHolder(10);
                this.secondary = strategyHolder;
                strategyHolder.recordBaseApkPath(context.getApplicationInfo().sourceDir);
                return;
            case 9:
                Preconditions.checkNotNull(context);
                // Mode 9 keeps the Resources and the package name owning a fixed resource id, the
                // pair getStringByName looks names up in.
                Resources resources = context.getResources();
                this.primary = resources;
                this.secondary = resources.getResourcePackageName(2131820671);
                return;
            default:
                this.primary = context;
                return;
        }
    }

    public MultiModeDispatcher(BufferReference bufferReference, FrameResult.FrameType frameType) {
        this.mode = 5;
        // getClass() makes a null frameType throw NullPointerException before any field is set.
        frameType.getClass();
        this.primary = bufferReference;
        this.secondary = frameType;
    }


    public MultiModeDispatcher(String str) {
        this.mode = 2;
        // The lock path is the given path plus ".lck", so "/data/cache" becomes "/data/cache.lck";
        // a null path throws NullPointerException from concat.
        this.primary = str.concat(".lck");
    }

    public MultiModeDispatcher(int mode) {
        this.mode = mode;
        switch (mode) {
            case 26:
                // Mode 26 gets two separate zero-filled 16-element int arrays.
                this.primary = new int[16];
                this.secondary = new int[16];
                return;
            case 28:
                this.primary = new kotlin.sequences.OooOo_2(26);
                this.secondary = new StateRecord(0, 0, 0, 0, false, null, 0);
                return;
            case 29:
                // Mode 29 sets only secondary; primary stays null.
                this.secondary = new EntryCache();
                return;
            default:
                // Any other mode gets a ThreadLocal and an empty ArrayList; the list is where
                // OooOOo looks for log adapters.
                this.primary = new ThreadLocal<>();
                this.secondary = new ArrayList<>();
                return;
        }
    }

    public MultiModeDispatcher(IGoogleMapDelegate mapDelegate) {
        this.mode = 10;
        new HashMap<>();
        new HashMap<>();
        Preconditions.checkNotNull(mapDelegate);
        // Every map method above calls the delegate stored here.
        this.primary = mapDelegate;
    }

    public MultiModeDispatcher(com.google.android.gms.cloudmessaging.Oooo000_2 messagingSource, androidx.emoji2.text.OooOOO0_2 emojiSource, int unused) {
        this.mode = 8;
        // Mode 8 keeps the messaging source in secondary and the emoji source in primary.
        this.secondary = messagingSource;
        this.primary = emojiSource;
    }
}
