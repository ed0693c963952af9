package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;
import com.zenreno.smart.R;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.DeviceSummary;
import com.zenreno.smart.sdk.ResultCallbackAdapter;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.service.JobService;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.utils.ToastUtil;

import app.events.DeviceUpdateEvent;

import java.util.concurrent.ExecutorService;

/**
 * Result callback for {@link PluginSDKModule} device operations:
 *
 * <ul>
 *   <li>kind 0: unbinding — settles the JS promise if there is one; otherwise clears the saved
 *       info, dismisses the dialog and finishes the host activity on success, or dismisses the
 *       dialog and shows a toast on error.</li>
 *   <li>kind 1: renaming — writes the new name into both cached devices, enqueues a job, posts a
 *       {@link DeviceUpdateEvent} (type 4), notifies the module and shows a toast.</li>
 * </ul>
 */
public final class DeviceResultCallback extends ResultCallbackAdapter {

    public final int kind;

    /** The JS promise (kind 0) or the new name (kind 1). */
    public final Object payload;

    public final PluginSDKModule pluginModule;

    /** The host activity. */
    public final RNActivity activity;

    /**
     * This constructor always sets kind 0 (unbinding).
     */
    public DeviceResultCallback(PluginSDKModule pluginModule, Promise promise, RNActivity activity) {
        this.kind = 0;
        this.pluginModule = pluginModule;
        this.payload = promise;
        this.activity = activity;
    }

    /**
     * This constructor always sets kind 1 (renaming); rename is stored as the payload.
     */
    public DeviceResultCallback(RNActivity activity, String rename, PluginSDKModule pluginModule) {
        this.kind = 1;
        this.activity = activity;
        this.payload = rename;
        this.pluginModule = pluginModule;
    }

    @Override
    public void onSuccess() {
        switch (this.kind) {
            case 0:
                PluginSDKModule m2 = this.pluginModule;
                // This runs before the promise check, so it happens on both the promise and the
                // no-promise path.
                m2.onDeviceUnbound();
                Promise promise = (Promise) this.payload;
                // With a promise, JS handles what comes next: the saved info stays, and the
                // activity stays open.
                if (promise != null) {
                    promise.resolve("success");
                    return;
                }
                // Without a promise, the saved info is cleared before the activity finishes.
                this.pluginModule.saveInfo(null);
                AppUiUtils.dismissDialog();
                this.activity.finish();
                return;
            default:
                AppUiUtils.dismissDialog();
                // Both cached copies get the new name, so the activity and the module agree.
                this.activity.device.setName((String) this.payload);
                this.pluginModule.mDevice.setName((String) this.payload);
                JobService.enqueueJob(this.activity, 102, null);
                DeviceSummary mDevice1 = this.pluginModule.mDevice;
                DeviceUpdateEvent event = new DeviceUpdateEvent();
                event.data = mDevice1.getDuid();
                event.type = 4;
                org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
                // When no event bus is set, the update event is skipped and the rest still runs.
                if (eventBus != null) {
                    eventBus.post(event);
                }
                DeviceSummary mDevice2 = this.pluginModule.mDevice;
                this.pluginModule.notifyDevice(mDevice2.getDuid(), (String) this.payload);
                MainReactNativeHost live = ReactPreLoader.getPreloaded(this.pluginModule.mDevice);
                // Only a preloaded host for this device is flagged; if there is none, nothing
                // changes.
                if (live != null) {
                    live.getReloadFlag().released.set(true);
                }
                ToastUtil.showShortToast(this.activity, R.string.kToast_rename_sucess);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        switch (this.kind) {
            case 0:
                Promise promise = (Promise) this.payload;
                if (promise != null) {
                    // Rejecting the promise skips the dialog dismissal and the toast, so JS must
                    // handle the UI.
                    promise.reject(errorCode, errorMsg);
                    return;
                }
                AppUiUtils.dismissDialog();
                ExecutorService service = CryptoExecutor.executor;
                CryptoExecutor.logError("RRPluginSDK", "fail: ".concat(errorCode));
                ToastUtil.showLongToast(this.activity, R.string.kToast_sdk_is_initialized);
                return;
            default:
                AppUiUtils.dismissDialog();
                ExecutorService executor = CryptoExecutor.executor;
                CryptoExecutor.logError("RRPluginSDK", "fail: ".concat(errorCode));
                // The toast text comes from the error code instead of the fixed message used for
                // kind 0.
                ToastUtil.showLongToast(this.activity, AppUiUtils.resolveErrorMessage(errorCode));
        }
    }
}
