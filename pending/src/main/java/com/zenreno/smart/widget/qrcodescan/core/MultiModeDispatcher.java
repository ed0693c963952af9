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
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameResult$FrameType;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.soloader.recovery.RecoveryStrategy;
import com.facebook.soloader.recovery.RecoveryStrategyFactory;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback;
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
import com.zenreno.smart.sdk.network.Business$ResultListener;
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

/**
 * One object serves many unrelated interfaces, and mode picks the branch. The meaning of primary
 * and secondary depends on which constructor built the instance. Every method casts them to the
 * types its mode expects, so calling a method on an instance built for another mode throws
 * ClassCastException.
 */
public final class MultiModeDispatcher implements SingleObserver, OnEventCallback, RecoveryStrategyFactory, OnCompleteListener, Factory, Printer, ObservableTransformer, Callback, ViewBinding, Business$ResultListener, PreCompCallback {
    public final int mode;
    public Object primary;
    public Object secondary;

    public MultiModeDispatcher(Object first, int mode, Object second, boolean unused) {
        this.mode = mode;
        this.primary = first;
        this.secondary = second;
    }

    public static void setTorchEnabled(boolean enabled, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        String flashMode = null;
        if (enabled) {
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            // "torch" is preferred over "on".
            for (String candidate : new String[]{"torch", "on"}) {
                if (supportedFlashModes != null && supportedFlashModes.contains(candidate)) {
                    flashMode = candidate;
                    break;
                }
            }
        } else {
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            for (String candidate : new String[]{"off"}) {
                if (supportedFlashModes != null && supportedFlashModes.contains(candidate)) {
                    flashMode = candidate;
                    break;
                }
            }
        }
        // If the flash mode is unsupported, or the camera reports no flash modes (null), the mode
        // is left unchanged. The parameters are still written back.
        if (flashMode != null) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
    }

    @Override
    public void onFailure(BizResponse bizResponse, String str) {
        switch (this.mode) {
            case 21:
                ((LogPreUrlCallback) this.primary).onFailure(bizResponse.getCode(), bizResponse.getMsg());
                // The caller's callback is notified first. The same error code is then passed to
                // the shared auth error handling.
                int errorCode = bizResponse.getCode();
                ((AgreementLoader) this.secondary).getClass();
                ApiBase.handleAuthError(errorCode);
                return;
            default:
                ((SignUserAgreementCallback) this.primary).onFailure(bizResponse.getCode(), bizResponse.getMsg());
                int otherErrorCode = bizResponse.getCode();
                ((AgreementLoader) this.secondary).getClass();
                ApiBase.handleAuthError(otherErrorCode);
                return;
        }
    }

    public TileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions) {
        try {
            Preconditions.checkNotNull(tileOverlayOptions, "TileOverlayOptions must not be null.");
            // A null overlay delegate gives null rather than a wrapper.
            zzam overlayDelegate = ((IGoogleMapDelegate) this.primary).OooooOo(tileOverlayOptions);
            if (overlayDelegate != null) {
                return new TileOverlay(overlayDelegate);
            }
            return null;
        } catch (RemoteException e) {
            // A RemoteException is passed to the shared handler, and null is returned to the
            // caller.
            o000OOo_2.OooO0oo(e);
            return null;
        }
    }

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

    @Override
    public void onEvent(Object obj) {
        o000oOoO_2 characteristic = (o000oOoO_2) obj;
        WritableArray createArray = Arguments.createArray();
        // The event payload is positional: a null slot, the converted characteristic, then the
        // string held in primary.
        createArray.pushNull();
        BelleRioModule module = (BelleRioModule) this.secondary;
        module.characteristicConverter.getClass();
        createArray.pushMap(com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic));
        createArray.pushString((String) this.primary);
        module.sendEvent(Event.ReadEvent, createArray);
    }

    @Override
    public PreCompInfo precompute(PreCompInfo preCompInfo) {
        switch (this.mode) {
            case 24:
                Curve curve = (Curve) this.primary;
                LoadPluginBundleBlock existing = preCompInfo instanceof LoadPluginBundleBlock ? (LoadPluginBundleBlock) preCompInfo : null;
                // Comb precomputation. A comb size above 250 gives width 6 and a 64-entry table;
                // otherwise width 5 and 32 entries.
                int combSize = Expression.getCombSize(curve);
                int width = combSize > 250 ? 6 : 5;
                int tableSize = 1 << width;
                // An earlier result is reused only if its table already has at least tableSize
                // entries. A smaller table is rebuilt.
                if (existing != null) {
                    ECLookupTable lookupTable = existing.lookupTable;
                    if (lookupTable != null && lookupTable.getSize() >= tableSize) {
                        return existing;
                    }
                }
                // This is ceiling division of combSize by width. For example, combSize 256 and
                // width 6 give (256 + 5) / 6 = 43. Each base point is then the previous one
                // doubled 43 times.
                int rounded = (combSize + width) - 1;
                int step = rounded / width;
                int baseCount = width + 1;
                CurvePoint[] basePoints = new CurvePoint[baseCount];
                basePoints[0] = (CurvePoint) this.secondary;
                for (int i = 1; i < width; i++) {
                    basePoints[i] = basePoints[i - 1].timesPow2(step);
                }
                // The extra slot holds basePoints[0] minus basePoints[1]. It is returned as the
                // offset of the result.
                basePoints[width] = basePoints[0].subtract(basePoints[1]);
                // All base points are normalized in one batch before they are used as addends.
                curve.normalizeAll(basePoints, 0, baseCount, null);
                CurvePoint[] lookupPoints = new CurvePoint[tableSize];
                lookupPoints[0] = basePoints[0];
                // Each entry at index i ends up as basePoints[0] plus the base points for every
                // bit set in i. Index 0 keeps basePoints[0] alone. Higher bits are filled first,
                // so index - stride is always written before it is read.
                for (int bit = width - 1; bit >= 0; bit--) {
                    CurvePoint basePoint = basePoints[bit];
                    int stride = 1 << bit;
                    for (int index = stride; index < tableSize; index += stride << 1) {
                        lookupPoints[index] = lookupPoints[index - stride].add(basePoint);
                    }
                }
                curve.normalizeAll(lookupPoints, 0, tableSize, null);
                LoadPluginBundleBlock result = new LoadPluginBundleBlock();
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
                // Endomorphism data is recomputed only when the cached info is missing, belongs to
                // a different endomorphism, or has no mapped point. Otherwise the same object is
                // returned unchanged.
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

    public void setMapPadding(int left, int top, int right, int bottom) {
        try {
            ((IGoogleMapDelegate) this.primary).o0000oOo(left, top, right, bottom);
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
    }

    @Override
    public synchronized void OooOOo(String tag, int priority, String message, Throwable throwable) {
        // A throwable is appended to the message. With no message the throwable text stands alone.
        if (throwable != null && message != null) {
            message = message + " : " + com.fasterxml.jackson.annotation.OooO0OO_2.OooOOo0(throwable);
        }
        if (throwable != null && message == null) {
            message = com.fasterxml.jackson.annotation.OooO0OO_2.OooOOo0(throwable);
        }
        // Adapters never receive a null or empty message.
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }
        // Each adapter applies its own priority filter. The method is synchronized, so concurrent
        // calls deliver whole messages one at a time.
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
        return new StrategyHolder(new RecoveryStrategy[]{new LogBuffer(19), new TypedHolder((Context) this.primary, (StrategyHolder) this.secondary), new LogBuffer(18), new app.util.AppSupportUtils(), new LogBuffer(19), new MultiRoleCallbackHandler(10, (Context) this.primary, (StrategyHolder) this.secondary)});
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.OooO00o_2 task) {
        ReviewServiceConnection reviewServiceConnection = (ReviewServiceConnection) this.primary;
        com.google.android.gms.tasks.OooO0O0_2 listener = (com.google.android.gms.tasks.OooO0O0_2) this.secondary;
        // The listener is removed under the connection's lock, so the removal is ordered with
        // other code that holds that lock.
        synchronized (reviewServiceConnection.lock) {
            reviewServiceConnection.deathListeners.remove(listener);
        }
    }

    @Override
    public void onSuccess(BizResponse bizResponse, Object obj, String str) {
        switch (this.mode) {
            case 21:
                ((LogPreUrlCallback) this.primary).onSuccess((String) obj);
                return;
            default:
                ((SignUserAgreementCallback) this.primary).onSuccess();
                return;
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

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.mode) {
            case 18:
                Callback iotCallback = (Callback) this.secondary;
                // getClass() here only forces a NullPointerException when call or th is null.
                call.getClass();
                th.getClass();
                WrappedCall iotCall = (WrappedCall) this.primary;
                androidx.camera.core.impl.utils.OooO0o_2.OooO("IoTNetworkResponseCall", String.valueOf(th));
                String url = call.request().url().toString();
                // Failures map by type. IOException becomes NETWORK. AuthException becomes AUTH
                // and is also reported against the request URL. Anything else becomes UNKNOWN.
                if (th instanceof IOException) {
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.NETWORK, null, null, th, 6, null));
                } else if (th instanceof AuthException) {
                    WrappedCall.reportError(new IoTApiError("auth.err", "auth.err.no.auth.info"), url);
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.AUTH, null, null, th, 6, null));
                } else {
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.UNKNOWN, null, null, th, 6, null));
                }
                return;
            default:
                WrappedCall mallCall = (WrappedCall) this.secondary;
                call.getClass();
                th.getClass();
                Callback mallCallback = (Callback) this.primary;
                // In this mode an IOException is NETWORK with code 0. Every other throwable is
                // UNKNOWN with code 1000 and keeps the throwable as its cause.
                if (th instanceof IOException) {
                    mallCallback.onFailure(mallCall, new ApiException(ApiErrorType.NETWORK, 0, null, null, 14, null));
                } else {
                    mallCallback.onFailure(mallCall, new ApiException(ApiErrorType.UNKNOWN, 1000, null, th, 4, null));
                }
                return;
        }
    }

    @Override
    public void onResponse(Call call, retrofit2.Response result) {
        switch (this.mode) {
            case 18:
                Callback iotCallback = (Callback) this.secondary;
                WrappedCall iotCall = (WrappedCall) this.primary;
                call.getClass();
                String url = call.request().url().toString();
                // HTTP success with a null body is reported as an UNKNOWN failure, not as a
                // response.
                Object iotBody = result.body;
                Response iotResponse = result.rawResponse;
                if (iotResponse.isSuccessful()) {
                    if (iotBody != null) {
                        // Body-only calls get the raw body. IoTApiUni is unwrapped to its result,
                        // or to Unit.INSTANCE when the declared response type is Unit.
                        if (iotCall.isBodyOnly) {
                            iotCallback.onResponse(iotCall, retrofit2.Response.success(iotBody));
                        } else if (iotBody instanceof IoTApiUni) {
                            iotCallback.onResponse(iotCall, iotCall.responseType.equals(Unit.class) ? retrofit2.Response.success(Unit.INSTANCE) : retrofit2.Response.success(((IoTApiUni) iotBody).getResult()));
                        } else if (iotBody instanceof IoTApiPaged) {
                            iotCallback.onResponse(iotCall, retrofit2.Response.success(iotBody));
                        }
                    } else {
                        iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.UNKNOWN, null, null, null, 14, null));
                    }
                    return;
                }
                androidx.camera.core.impl.utils.OooO0o_2.Oooo00o("IoTNetworkResponseCall", "HTTP status code: " + iotResponse.code());
                int code = iotResponse.code();
                ResponseBody errorBody = result.errorBody;
                IoTApiError apiError = null;
                if (errorBody != null) {
                    try {
                        // The error body can be read only once, so its text is kept for both
                        // parsing and logging.
                        String bodyText = errorBody.string();
                        try {
                            apiError = (IoTApiError) new com.google.gson.OooO0OO_2().OooO00o(IoTApiError.class, bodyText);
                        } catch (Exception ignored) {
                            // An unparsable error body is reported as an unknown error below.
                        }
                        androidx.camera.core.impl.utils.OooO0o_2.Oooo00o("IoTNetworkResponseCall", "code " + code + " body: " + bodyText);
                    } catch (IOException ignored) {
                        // The error body could not be read; fall through with no parsed error.
                    }
                }
                // An error body that parses gives an API failure with the server's code and
                // message. Otherwise only the HTTP status code is reported, as an UNKNOWN failure.
                if (apiError != null) {
                    WrappedCall.reportError(apiError, url);
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.API, apiError.getCode(), apiError.getMsg(), null, 8, null));
                } else {
                    WrappedCall.reportError(new IoTApiError(String.valueOf(code), ""), url);
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.UNKNOWN, null, null, null, 14, null));
                }
                return;
            default:
                Callback callback = (Callback) this.primary;
                WrappedCall wrappedCall = (WrappedCall) this.secondary;
                call.getClass();
                Object body = result.body;
                Response response = result.rawResponse;
                if (response.isSuccessful()) {
                    // A 2xx response still fails unless the body is a MallApiReturn with error
                    // code 0. A non-zero code becomes an API failure carrying that code and
                    // message.
                    if (body != null && (body instanceof MallApiReturn)) {
                        MallApiReturn mallApiReturn = (MallApiReturn) body;
                        if (mallApiReturn.getErrorCode() != 0) {
                            callback.onFailure(wrappedCall, new ApiException(ApiErrorType.API, mallApiReturn.getErrorCode(), mallApiReturn.getErrorMsg(), null, 8, null));
                            return;
                        }
                        if (wrappedCall.isBodyOnly) {
                            callback.onResponse(wrappedCall, retrofit2.Response.success(body));
                            return;
                        } else if (wrappedCall.responseType.equals(Unit.class)) {
                            callback.onResponse(wrappedCall, retrofit2.Response.success(Unit.INSTANCE));
                            return;
                        } else {
                            callback.onResponse(wrappedCall, retrofit2.Response.success(mallApiReturn.getData()));
                            return;
                        }
                    }
                    // A successful status with a null or non-MallApiReturn body ends here.
                    callback.onFailure(wrappedCall, new ApiException(ApiErrorType.UNKNOWN, 0, null, null, 14, null));
                    return;
                }
                androidx.camera.core.impl.utils.OooO0o_2.Oooo00o("MallNetworkResponseCall", "HTTP status code is " + response.code());
                // A non-2xx status passes the HTTP code and reason phrase as an API failure.
                callback.onFailure(wrappedCall, new ApiException(ApiErrorType.API, response.code(), response.message(), null, 8, null));
                return;
        }
    }

    public String getStringByName(String str) {
        Object packageName = this.secondary;
        Object resources = this.primary;
        int identifier = ((Resources) resources).getIdentifier(str, "string", (String) packageName);
        // An identifier of 0 means no such string exists. Null is returned instead of throwing.
        if (identifier == 0) {
            return null;
        }
        return ((Resources) resources).getString(identifier);
    }

    public MultiModeDispatcher(io.reactivex.internal.operators.single.OooO0o_2 source) {
        this.mode = 11;
        Context context = (Context) source.o0OoOo0_3;
        // The platform is detected in order: first Unity, from a string resource, then Flutter,
        // from an asset file. Primary holds the platform name and secondary its version. Both are
        // null when neither is found.
        int unityVersionId = com.google.firebase.crashlytics.internal.common.OooOO0O_2.OooO0o0(context, "com.google.firebase.crashlytics.unity_version", "string");
        if (unityVersionId != 0) {
            this.primary = "Unity";
            String string = context.getResources().getString(unityVersionId);
            this.secondary = string;
            String message = androidx.camera.camera2.internal.OooOO0O_2.OooOO0O("Unity Editor version is: ", string);
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
        } else {
            if (context.getAssets() != null) {
                try {
                    // The asset is opened only to test that it exists, and it is closed at once. A
                    // missing asset throws IOException.
                    InputStream open = context.getAssets().open("flutter_assets/NOTICES.Z");
                    if (open != null) {
                        open.close();
                    }
                    this.primary = "Flutter";
                    this.secondary = null;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                    }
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
            // The UI settings wrapper is created on first use and cached in secondary. After a
            // RemoteException, null is returned and nothing is cached.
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
        // The primary transformer is applied first, then the secondary one.
        return countryService.compose((ObservableTransformer) this.primary).compose((ObservableTransformer) this.secondary);
    }

    public void chooseOptimalPreviewSize(Camera camera, int width, int height) {
        Point point = new Point();
        point.x = width;
        point.y = height;
        List<Camera.Size> supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
        int targetWidth = point.x;
        int targetHeight = point.y;
        double widthValue = targetWidth;
        double heightValue = targetHeight;
        // In portrait the ratio is inverted, so it compares against preview sizes given as width
        // over height. For example, a portrait view of 1080x1920 gives a target ratio near 1.78
        // and a target side of 1080. A 1920x1080 size then matches with a height difference of 0.
        double targetRatio = widthValue / heightValue;
        if (MathImageUtils.isPortrait(ActivityDisplayUtil.getCurrentHost())) {
            targetRatio = heightValue / widthValue;
        }
        int targetSide;
        if (MathImageUtils.isPortrait(ActivityDisplayUtil.getCurrentHost())) {
            targetSide = targetWidth;
        } else {
            targetSide = targetHeight;
        }
        Camera.Size size = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size candidate : supportedPreviewSizes) {
            // A candidate must be within 0.2 of the target ratio. Among those, the one whose
            // height is closest to the target side wins, and the first one wins a tie.
            if (Math.abs(((double) candidate.width / candidate.height) - targetRatio) <= 0.2d && Math.abs(candidate.height - targetSide) < minDiff) {
                size = candidate;
                minDiff = Math.abs(candidate.height - targetSide);
            }
        }
        // No size matches the aspect ratio: fall back to the closest height.
        if (size == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size candidate : supportedPreviewSizes) {
                if (Math.abs(candidate.height - targetSide) < minDiff) {
                    size = candidate;
                    minDiff = Math.abs(candidate.height - targetSide);
                }
            }
        }
        StringBuilder builder = androidx.camera.camera2.internal.OooOO0O_2.OooOo00(targetWidth, targetHeight, "getOptimalSize: w = ", "h = ", "optimalSize = [");
        builder.append(size.width);
        builder.append(",");
        builder.append(size.height);
        builder.append("]");
        Log.d("QRCODE_SCAN", builder.toString());
        // configureCameraPreview reads this Point. This method must run first on the same
        // instance.
        this.secondary = new Point(size.width, size.height);
    }

    public void lockFile() throws IOException {
        String path = (String) this.primary;
        // The lock is taken at most once per instance. A later call does nothing while the channel
        // is held in secondary.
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
                    // FileChannel.lock() blocks until the whole file is locked. The channel stays
                    // open so the lock is held.
                    channel.lock();
                }
            } catch (Throwable th) {
                // On any failure the partly opened channel is closed and secondary is cleared, so
                // a later call can try again. The failure is then reported with the path.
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
        try {
            ((MultiRoleHandler) ((io.reactivex.internal.operators.single.OooO0OO_2) this.secondary).ooOO).accept(th);
        } catch (Throwable callbackError) {
            // Fatal errors are rethrown. Other callback errors are combined with the original
            // error, so downstream still gets exactly one onError.
            AttachmentState.throwIfFatal(callbackError);
            th = new CompositeException(th, callbackError);
        }
        ((SingleObserver) this.primary).onError(th);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        ((SingleObserver) this.primary).onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object obj) {
        ((SingleObserver) this.primary).onSuccess(obj);
    }

    public void resolvePromiseOnce(WritableMap writableMap) {
        // compareAndSet lets only the first resolve or reject reach the promise, even across
        // threads. Later calls are dropped.
        if (((AtomicBoolean) this.secondary).compareAndSet(false, true)) {
            ((Promise) this.primary).resolve(writableMap);
        }
    }

    public void rejectPromiseOnce(String str) {
        if (((AtomicBoolean) this.secondary).compareAndSet(false, true)) {
            ((Promise) this.primary).reject(null, str);
        }
    }

    public void configureCameraPreview(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Point point = (Point) this.secondary;
        parameters.setPreviewSize(point.x, point.y);
        int[] bestRange = null;
        // Preview fps ranges are scaled by 1000, so 60000 means 60 fps.
        int targetFps = (int) 60000.0f;
        int bestDistance = Integer.MAX_VALUE;
        // Pick the supported fps range closest to the target on both ends.
        for (int[] range : camera.getParameters().getSupportedPreviewFpsRange()) {
            int lowDiff = targetFps - range[0];
            int highDiff = targetFps - range[1];
            // Distance is the sum of both end gaps. For example, [15000, 30000] scores 75000 and
            // [30000, 60000] scores 30000. On a tie the first range listed is kept.
            int distance = Math.abs(highDiff) + Math.abs(lowDiff);
            if (distance < bestDistance) {
                bestRange = range;
                bestDistance = distance;
            }
        }
        if (bestRange != null) {
            parameters.setPreviewFpsRange(bestRange[0], bestRange[1]);
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Orientation is always read from camera id 0, whichever camera was opened.
        Camera.getCameraInfo(0, cameraInfo);
        WindowManager windowManager = (WindowManager) ((Context) this.primary).getSystemService("window");
        int degrees = 0;
        // With no WindowManager, the orientation stays 0 and no camera facing is applied.
        if (windowManager != null) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            // Display rotation values 1, 2 and 3 map to 90, 180 and 270 degrees.
            if (rotation == 1) {
                degrees = 90;
            } else if (rotation == 2) {
                degrees = 180;
            } else if (rotation == 3) {
                degrees = 270;
            }
            // Front cameras are mirrored, so their orientation is compensated the other way.
            if (cameraInfo.facing == 1) {
                // Example: a front camera with orientation 270 at rotation 0 gives (360 - 270) %
                // 360 = 90. A back camera with orientation 90 at rotation 0 gives 90.
                degrees = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
            } else {
                degrees = (cameraInfo.orientation - degrees + 360) % 360;
            }
        }
        camera.setDisplayOrientation(degrees);
        camera.setParameters(parameters);
    }

    public void setLocationSource(LocationSource locationSource) {
        IGoogleMapDelegate mapDelegate = (IGoogleMapDelegate) this.primary;
        try {
            if (locationSource == null) {
                mapDelegate.o000o00(null);
            } else {
                mapDelegate.o000o00(new com.google.android.gms.maps.OooO0O0_2(locationSource));
            }
        } catch (RemoteException e) {
            o000OOo_2.OooO0oo(e);
        }
    }

    public void takeSnapshot(GoogleMap$SnapshotReadyCallback snapshotReadyCallback) {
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
                int sdkInt = Integer.valueOf(Build.VERSION.SDK_INT);
                Provider statusProvider = (Provider) this.primary;
                Provider statusProviderApi31 = (Provider) this.secondary;
                LocationServicesStatus status;
                // Below API 23 a fixed status object is used. API 23 to 30 uses the primary
                // provider and API 31 and up uses the secondary one. Only the chosen provider is
                // asked for a value.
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
                return new PermissionChecker((PermissionSource) ((Provider) this.primary).get(), (String[][]) ((BluetoothServiceFactory) this.secondary).get());
        }
    }

    @Override
    public View getRoot() {
        switch (this.mode) {
            case 19:
                return (ConstraintLayout) this.primary;
            default:
                return (LinearLayout) this.primary;
        }
    }

    public MultiModeDispatcher(int mode, boolean unused) {
        this.mode = mode;
    }

    public MultiModeDispatcher(Promise promise) {
        // The flag starts false and flips once on the first resolve or reject.
        this.mode = 4;
        this.secondary = new AtomicBoolean();
        this.primary = promise;
    }

    public MultiModeDispatcher(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 6:
                this.primary = context;
                StrategyHolder strategyHolder = new StrategyHolder(10);
                this.secondary = strategyHolder;
                // The strategy holder records the base APK path at construction.
                strategyHolder.recordBaseApkPath(context.getApplicationInfo().sourceDir);
                return;
            case 9:
                Preconditions.checkNotNull(context);
                Resources resources = context.getResources();
                this.primary = resources;
                // The package name of this resource becomes the package for getStringByName
                // lookups.
                this.secondary = resources.getResourcePackageName(2131820671);
                return;
            default:
                this.primary = context;
                return;
        }
    }

    public MultiModeDispatcher(BufferReference bufferReference, FrameResult$FrameType frameType) {
        this.mode = 5;
        frameType.getClass();
        this.primary = bufferReference;
        this.secondary = frameType;
    }

    public MultiModeDispatcher(int mode, Object second, Object first) {
        this.mode = mode;
        this.secondary = second;
        this.primary = first;
    }

    public MultiModeDispatcher(String str) {
        this.mode = 2;
        // lockFile uses this path, so the lock file sits next to the given path with a ".lck"
        // suffix.
        this.primary = str.concat(".lck");
    }

    public MultiModeDispatcher(int mode) {
        this.mode = mode;
        switch (mode) {
            case 26:
                // Mode 26 starts with two zeroed 16-element int arrays.
                this.primary = new int[16];
                this.secondary = new int[16];
                return;
            case 28:
                this.primary = new kotlin.sequences.OooOo_2(26);
                this.secondary = new StateRecord(0, 0, 0, 0, false, null, 0);
                return;
            case 29:
                this.secondary = new EntryCache();
                return;
            default:
                // The default mode holds a per-thread slot in primary and a shared list in
                // secondary.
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
        this.primary = mapDelegate;
    }

    public MultiModeDispatcher(com.google.android.gms.cloudmessaging.Oooo000_2 messagingSource, androidx.emoji2.text.OooOOO0_2 emojiSource, int unused) {
        this.mode = 8;
        this.secondary = messagingSource;
        this.primary = emojiSource;
    }
}
