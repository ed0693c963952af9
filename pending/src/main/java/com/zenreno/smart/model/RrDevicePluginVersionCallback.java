/*
 * Runs the same plugin download flow as ProductPluginVersionCallback, driven by an RRDeviceBeanV2
 * and a ProductEntity, with one extra gate on the plugin's api level. onSuccess checks the first
 * PluginVersion against the minimum plugin level and then the api level. Only after both pass does
 * it write preferences, delete the old target file and start the download through DownloadHolder's
 * manager with the manipulator's shared PackageDownloadListener. Timing fields on the owning
 * DeviceManipulator are updated as the download starts, and onError2 forwards only the error code.
 */
package com.zenreno.smart.model;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.o00Oo0_2;

import com.zenreno.smart.refactor.data.models.ProductEntity;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.sdk.api.IPluginVersionCallback;
import com.zenreno.smart.sdk.bean.PluginVersion;
import com.zenreno.smart.utils.AppPreferences;
import com.zenreno.smart.utils.download.DownloadHolder;
import com.zenreno.smart.utils.download.DownloadTaskManager;
import com.zenreno.smart.service.PackageDownloadListener;
import com.zenreno.smart.view.ILoading;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.text.StringsKt;

import kotlinx.coroutines.o000000_2;

import logging.Logger2;

public final class RrDevicePluginVersionCallback implements IPluginVersionCallback {
    public final Bundle $options;
    public final RRDeviceBeanV2 $rrDevice;
    public final DeviceManipulator this$0;
    public final String $folderName;
    public final String $fileName;
    public final ProductEntity $product;
    /**
     * A null minimum, or one of zero or less, skips the plugin level check.
     */
    public final Integer $minPluginLevel;

    public RrDevicePluginVersionCallback(DeviceManipulator deviceManipulator, Integer minPluginLevel, ProductEntity productEntity, String folderName, String fileName, RRDeviceBeanV2 rrDevice, Bundle options) {
        this.this$0 = deviceManipulator;
        this.$minPluginLevel = minPluginLevel;
        this.$product = productEntity;
        this.$folderName = folderName;
        this.$fileName = fileName;
        this.$rrDevice = rrDevice;
        this.$options = options;
    }

    @Override // com.zenreno.smart.sdk.api.IPluginVersionCallback
    public void onError2(int code, String message) {
        // Wraps the code in a DeviceManipulator$checkAndDownload$2$onError$1 block for
        // o000000_2.OooOo00, and the message is dropped.
        o000000_2.OooOo00(o00Oo0_2.OooOO0(this.this$0.hostActivity.getLifecycle()), null, null, new DeviceManipulator$checkAndDownload$2$onError$1(this.this$0, code, null), 3);
    }

    @Override // com.zenreno.smart.sdk.api.IPluginVersionCallback
    public void onSuccess(Object result) {
        List list = (List) result;
        // With no versions returned, the onSuccess$2 block decides what the user sees, and no file
        // is touched.
        if (list.isEmpty()) {
            o000000_2.OooOo00(o00Oo0_2.OooOO0(this.this$0.hostActivity.getLifecycle()), null, null, new DeviceManipulator$checkAndDownload$2$onSuccess$1(this, null), 3);
            return;
        }
        PluginVersion pluginVersion = (PluginVersion) list.get(0);
        Integer minPluginLevel = this.$minPluginLevel;
        // A positive minimum above the server level, for example 4 against 2, rejects with -21023
        // before any preference write. Equal levels pass.
        if (minPluginLevel != null && minPluginLevel.intValue() > 0 && minPluginLevel.intValue() > pluginVersion.getPluginLevel()) {
            this.this$0.loadingView.showLoading();
            this.this$0.loadingView.onLoadingProgress(2131820976, -21023);
        } else if (pluginVersion.getApilevel() < 10028) {
            this.this$0.loadingView.showLoading();
            this.this$0.loadingView.onLoadingProgress(2131820976, -21023);
        } else {
            FragmentActivity activity = this.this$0.hostActivity;
            Object lazy = this.this$0.deviceLazy;
            ILoading iLoading = this.this$0.loadingView;
            String model = this.$product.getModel();
            // Both values are stored before the URL is validated, so a rejected URL still leaves
            // them written.
            AppPreferences.putMiscInt(activity, pluginVersion.getVersion(), androidx.camera.core.impl.OooO0o_2.OooOOOo(model, "_tmp"));
            String model2 = this.$product.getModel();
            AppPreferences.putMiscInt(activity, pluginVersion.getPluginLevel(), androidx.camera.core.impl.OooO0o_2.OooOOOo(model2, "_pl_tmp"));
            String folderName = this.$folderName;
            String fileName = this.$fileName;
            File file = new File(folderName, fileName);
            // The previous file is cleared so the download writes to an empty path. Failures are
            // printed and do not stop the flow.
            if (file.exists()) {
                try {
                    new File(folderName, fileName).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String url = pluginVersion.getUrl();
            boolean freshDownload = true;
            // The "http" prefix is matched case-sensitively, and an empty or non-matching URL ends
            // with code -21024.
            if (url.length() == 0 || !StringsKt.startsWith(url, "http", false)) {
                iLoading.showLoading();
                iLoading.onLoadingProgress(2131820976, -21024);
                return;
            }
            Lazy downloadManagerLazy = DownloadTaskManager.instanceLazy;
            // The progress shown is also the freshness test: 0 starts new timing, and anything
            // else keeps the timing already recorded.
            int progress = DownloadHolder.getManager().getProgress(url);
            this.this$0.showDownloadProgress(progress, true, url);
            PackageDownloadListener packageDownloadListener = (PackageDownloadListener) ((Lazy) lazy).getValue();
            // The shared listener now carries this RR device and its options. fileName holds the
            // URL, and notifyFlag is cleared.
            packageDownloadListener.payload = new Pair<>(this.$rrDevice, this.$options);
            packageDownloadListener.notifyFlag = false;
            packageDownloadListener.fileName = url;
            if (progress != 0) {
                freshDownload = false;
            }
            this.this$0.isDownloadTiming = freshDownload;
            // The logged value is the field just assigned, so it equals freshDownload.
            Logger2.log("DeviceManipulator", "checkAndDownload model " + this.$rrDevice.getModel() + " trackDownloadPluginFile " + this.this$0.isDownloadTiming);
            // Plugin version and an elapsedRealtime start stamp are recorded only for a fresh
            // download.
            if (this.this$0.isDownloadTiming) {
                this.this$0.pluginVersion = pluginVersion.getVersion();
                this.this$0.downloadStartTime = SystemClock.elapsedRealtime();
            }
            // Starts the download with the listener configured above.
            DownloadHolder.getManager().startDownload(url, folderName, fileName, packageDownloadListener, true);
        }
    }
}
