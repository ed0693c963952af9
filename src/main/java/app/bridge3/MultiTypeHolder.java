/*
 * Bundles unrelated callback roles into one class, with four untyped slots that each role casts to
 * the types it needs. One instance serves an agreement request listener, a view binding, a device
 * command callback or a log upload HTTP callback. The agreement listener caches the returned
 * string under a request tag and then notifies the callback. The device callback resends a failed
 * command through sendProtoDps and clears isCloud on success. The upload callback resolves a
 * promise with the log id on HTTP 200, otherwise reports code 101, and deletes the log file in
 * both cases. The slots must hold the types the invoked method casts to, or a ClassCastException
 * follows.
 */
package app.bridge3;

import android.text.TextUtils;
import android.view.View;
import androidx.camera.core.impl.utils.AndroidLog;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.crashlytics.internal.common.o0O0O00;
import com.google.firebase.messaging.AgreementUrlCallback;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.react.LogUploadPromise;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.widget.ShadowableLinearLayout;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import app.logging.Logger2;
import app.upload.LogFileHelper;
import app.device.DpsRequestCallback;
import app.mqtt.proto.AppToRobotMsgBuilder;
import app.network.AgreementLoader;
import androidx.viewbinding.ViewBinding;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.sdk.network.Business;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Shared implementation of several small callbacks, factories and holders; {@code kind} selects the variant.
 */
public final class MultiTypeHolder implements IResultCallback, ViewBinding, Business.ResultListener, Callback {
    /**
     * Within this class only getRoot reads kind; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Slots are untyped, so a wrong object only fails when a callback casts it.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /** A holder of the given kind with every slot empty. */
    public MultiTypeHolder(int i) {
        this.kind = i;
    }

    /**
     * Stores arguments out of order: (a, b, c, d, k) gives tertiary=a, primary=b, secondary=c,
     * quaternary=d.
     */
    public MultiTypeHolder(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.tertiary = obj;
        this.primary = obj2;
        this.secondary = obj3;
        this.quaternary = obj4;
    }


    /**
     * The boolean is never read and only selects this overload; (a, b, c, d, k, z) gives
     * primary=a, secondary=b, quaternary=c, tertiary=d.
     */
    public MultiTypeHolder(Object obj, Object obj2, Object obj3, Object obj4, int i, boolean z) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.quaternary = obj3;
        this.tertiary = obj4;
    }

    /**
     * Failures go straight to the callback in primary, and the cache is left untouched.
     */
    @Override // com.zenreno.smart.sdk.network.Business.ResultListener
    public final void onError(BizResponse bizResponse, String str) {
        ((AgreementUrlCallback) this.primary).onFailure(bizResponse, str);
    }

    @Override // com.zenreno.smart.sdk.network.Business.ResultListener
    public final void onSuccess(BizResponse response, Object obj, String url) {
        String result = (String) obj;
        String requestTag = (String) this.secondary;
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the key in
        // quaternary.
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = (String) this.quaternary;
        }
        AgreementLoader loader = (AgreementLoader) this.tertiary;
        // The result is cached under the chosen key before the callback in primary is notified.
        loader.countryCache.put(requestTag, result);
        ((AgreementUrlCallback) this.primary).onSuccess(response, result, url);
    }


    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Kind 14 returns primary as a ShadowableLinearLayout, and every other kind casts it to
        // ConstraintLayout.
        switch (this.kind) {
            case 14:
                return (ShadowableLinearLayout) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

    /**
     * The error code and message are ignored; the same command is resent through sendProtoDps with
     * the same callback.
     */
    @Override // com.zenreno.sdk.api.IResultCallback
    public final void onError(String bizCode, String str) {
        AndroidLog.info("DeviceControl", "sendDpsPb by sendDpsPbBySocket --> publishDpsPbByMqtt");
        o0O0O00 deviceCommandSender = (o0O0O00) this.tertiary;
        DeviceBean deviceBean = (DeviceBean) this.secondary;
        deviceCommandSender.sendProtoDps(deviceBean, (AppToRobotMsgBuilder) this.quaternary, (DpsRequestCallback) this.primary);
    }

    /**
     * Reports code 101, the same value the non-200 path in onResponse uses, and deletes the file
     * named in quaternary.
     */
    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        LogUploadPromise promise = (LogUploadPromise) this.primary;
        promise.onUploadFailed(101);
        LogFileHelper.deleteFile((LogFileHelper) this.secondary, (String) this.quaternary);
        GeneralUtils.logMessage("upload fail ", iOException.getMessage(), "AutoUploadUtil");
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        LogUploadPromise promise = (LogUploadPromise) this.primary;
        String logId = (String) this.tertiary;
        try {
            // Only status 200 counts as success, so other 2xx codes take the failure branch.
            if (response.code() == 200) {
                ExecutorService executor = CryptoExecutor.executor;
                CryptoExecutor.log("RRPluginSDK", "uploadAppAndPluginLog ".concat(logId));
                Promise resultPromise = promise.promise;
                // If the promise field is null, a successful upload is reported to nobody.
                if (resultPromise != null) {
                    WritableMap createMap = Arguments.createMap();
                    createMap.putString("logId", logId);
                    resultPromise.resolve(createMap);
                }
            } else {
                promise.onUploadFailed(101);
                StringBuilder sb = new StringBuilder("upload fail: [");
                sb.append(response.code());
                sb.append("] ");
                sb.append(response.message());
                Logger2.log("AutoUploadUtil", sb.toString());
            }
        } catch (Throwable th) {
            // Close the response while keeping the original failure.
            kotlin.io.CloseableKt.closeFinally(response, th);
            // closeFinally closes the response, adding any close failure to th as suppressed, and
            // the rethrow skips the file deletion below.
            throw th;
        }
        // On the normal path the response is closed and the file is deleted after either status
        // branch.
        response.close();
        LogFileHelper.deleteFile((LogFileHelper) this.secondary, (String) this.quaternary);
    }

    @Override // com.zenreno.sdk.api.IResultCallback
    public final void onSuccess() {
        DpsRequestCallback dpsRequestCallback = (DpsRequestCallback) this.primary;
        // isCloud is cleared before onSuccess runs, so the callback sees the non-cloud route.
        dpsRequestCallback.isCloud = false;
        dpsRequestCallback.onSuccess();
    }

}
