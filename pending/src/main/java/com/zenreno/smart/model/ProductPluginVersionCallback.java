/*
 * Handles the reply to a plugin-version lookup for a product device and, when the reply allows it,
 * starts downloading the plugin package into the given folder and file. onSuccess takes the first
 * PluginVersion from the list and checks it against the minimum plugin level. It then records the
 * version and plugin level in preferences, removes the old target file and hands the URL to the
 * shared download manager. Along the way it writes download-timing state back into the owning
 * DeviceManipulator and reconfigures the manipulator's shared PackageDownloadListener for this
 * device.
 */
package com.zenreno.smart.model;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.o00Oo0_2;

import com.zenreno.smart.sdk.DeviceSummary;
import com.zenreno.smart.sdk.api.IPluginVersionCallback;
import com.zenreno.smart.sdk.bean.PluginVersion;
import com.zenreno.smart.sdk.bean.Product;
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

public final class ProductPluginVersionCallback implements IPluginVersionCallback {
    public final Bundle $options;
    public final DeviceSummary $zenrenoDeviceInfo;
    public final DeviceManipulator this$0;
    public final String $folderName;
    public final String $fileName;
    public final Product $product;
    /**
     * Minimum plugin level the device needs; null, or a value of zero or less, disables the check.
     */
    public final Integer $minPluginLevel;

    public ProductPluginVersionCallback(DeviceManipulator deviceManipulator, Integer minPluginLevel, Product product, String folderName, String fileName, DeviceSummary deviceSummary, Bundle options) {
        this.this$0 = deviceManipulator;
        this.$minPluginLevel = minPluginLevel;
        this.$product = product;
        this.$folderName = folderName;
        this.$fileName = fileName;
        this.$zenrenoDeviceInfo = deviceSummary;
        this.$options = options;
    }

    @Override // com.zenreno.smart.sdk.api.IPluginVersionCallback
    public void onError2(int code, String message) {
        // Passes only the code, not the message, inside a
        // DeviceManipulator$checkAndDownload$1$onError$1 block to o000000_2.OooOo00, together with
        // a value taken from the host activity's lifecycle.
        o000000_2.OooOo00(o00Oo0_2.OooOO0(this.this$0.hostActivity.getLifecycle()), null, null, new DeviceManipulator$checkAndDownload$1$onError$1(this.this$0, code, null), 3);
    }

    @Override // com.zenreno.smart.sdk.api.IPluginVersionCallback
    public void onSuccess(Object result) {
        List list = (List) result;
        // An empty list leaves the outcome to the onSuccess$1 block, and nothing is downloaded.
        if (list.isEmpty()) {
            o000000_2.OooOo00(o00Oo0_2.OooOO0(this.this$0.hostActivity.getLifecycle()), null, null, new DeviceManipulator$checkAndDownload$1$onSuccess$1(this, null), 3);
            return;
        }
        // Only the first entry is used, and any later entries are ignored.
        PluginVersion pluginVersion = (PluginVersion) list.get(0);
        Integer minPluginLevel = this.$minPluginLevel;
        // Proceeds unless a positive minimum exceeds the server's plugin level. For example,
        // minimum 5 with server level 3 drops to the -21023 result at the end, while minimum 5
        // with level 5, or a null minimum, continues.
        if (minPluginLevel == null || minPluginLevel.intValue() <= 0 || minPluginLevel.intValue() <= pluginVersion.getPluginLevel()) {
            FragmentActivity activity = this.this$0.hostActivity;
            Object lazy = this.this$0.deviceLazy;
            ILoading iLoading = this.this$0.loadingView;
            String model = this.$product.getModel();
            // Version and plugin level are stored under keys built from the model with the "_tmp"
            // and "_pl_tmp" suffixes before the URL is checked, so they are written even when the
            // URL is refused below.
            AppPreferences.putMiscInt(activity, pluginVersion.getVersion(), androidx.camera.core.impl.OooO0o_2.OooOOOo(model, "_tmp"));
            String model2 = this.$product.getModel();
            AppPreferences.putMiscInt(activity, pluginVersion.getPluginLevel(), androidx.camera.core.impl.OooO0o_2.OooOOOo(model2, "_pl_tmp"));
            String folderName = this.$folderName;
            String fileName = this.$fileName;
            File file = new File(folderName, fileName);
            // An existing file at the target path is removed first. A throwing delete is only
            // printed, and a false return is not checked, so the flow continues either way.
            if (file.exists()) {
                try {
                    new File(folderName, fileName).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String url = pluginVersion.getUrl();
            boolean freshDownload = true;
            if (url.length() == 0 || !StringsKt.startsWith(url, "http", false)) {
                iLoading.showLoading();
                iLoading.onLoadingProgress(2131820976, -21024);
                return;
            }
            Lazy downloadManagerLazy = DownloadTaskManager.instanceLazy;
            // The current progress for this URL is displayed, and a nonzero value marks the
            // download as not fresh so the earlier timing fields are left as they are. Progress 0
            // makes it fresh.
            int progress = DownloadHolder.getManager().getProgress(url);
            this.this$0.showDownloadProgress(progress, true, url);
            PackageDownloadListener packageDownloadListener = (PackageDownloadListener) ((Lazy) lazy).getValue();
            // The shared listener is reconfigured on each call. Its payload pairs this device with
            // its options, its fileName field receives the URL rather than the local file name,
            // and notifyFlag is reset to false.
            packageDownloadListener.payload = new Pair<>(this.$zenrenoDeviceInfo, this.$options);
            packageDownloadListener.notifyFlag = false;
            packageDownloadListener.fileName = url;
            if (progress != 0) {
                freshDownload = false;
            }
            this.this$0.isDownloadTiming = freshDownload;
            Logger2.log("DeviceManipulator", "checkAndDownload model " + this.$zenrenoDeviceInfo.model + " trackDownloadPluginFile " + freshDownload);
            // Only a fresh download records the plugin version and a start stamp from
            // elapsedRealtime, which is monotonic and unaffected by wall-clock changes.
            if (this.this$0.isDownloadTiming) {
                this.this$0.pluginVersion = pluginVersion.getVersion();
                this.this$0.downloadStartTime = SystemClock.elapsedRealtime();
            }
            // The listener passed here is the one configured just above, so its payload has to be
            // set before this call.
            DownloadHolder.getManager().startDownload(url, folderName, fileName, packageDownloadListener, true);
            return;
        }
        // Reached only when the minimum plugin level check fails.
        this.this$0.loadingView.showLoading();
        this.this$0.loadingView.onLoadingProgress(2131820976, -21023);
    }
}
