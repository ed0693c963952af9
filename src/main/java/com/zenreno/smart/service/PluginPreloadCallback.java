/*
 * Receives the server's plugin versions, matches each version to an installed product by its int
 * id, and starts a background download for each one newer than the stored version. The nested
 * Installer listener copies the staged _tmp and _pl_tmp misc ints to the model's own keys once the
 * package is unpacked. Because versions are staged under temporary keys before the download, a
 * download that never completes leaves the recorded version unchanged, and a later run tries it
 * again.
 */
package com.zenreno.smart.service;

import android.content.Context;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.sdk.api.IPluginVersionCallback;
import com.zenreno.smart.sdk.bean.PluginVersion;
import com.zenreno.smart.sdk.bean.Product;
import com.zenreno.smart.utils.AppPreferences;
import com.zenreno.smart.utils.download.DownloadHolder;

import java.io.File;
import java.util.List;

import app.logging.Logger2;

/**
 * Preloads newer device plugins (job 110). For each installed plugin whose server version is
 * newer than the one recorded under the misc int <model>, the package is downloaded into
 * plugin_v3/<model>_tmp; the download listener unpacks it to <model>_READY, which is moved into
 * place when the plugin is next opened. The new version is recorded once it is unpacked.
 */
public final class PluginPreloadCallback implements IPluginVersionCallback {
    private final List<Product> products;

    public PluginPreloadCallback(List<Product> products) {
        this.products = products;
    }

    @Override
    public void onSuccess(List<PluginVersion> versions) {
        // A null list means there is nothing to preload; an empty list just loops zero times.
        if (versions == null) {
            return;
        }
        Context context = ActivityDisplayUtil.getCurrentHost();
        for (PluginVersion version : versions) {
            Product product = findProduct(version.getProductid());
            if (product == null) {
                continue;
            }
            String model = product.getModel();
            String url = version.getUrl();
            // A server version of 12 with 12 recorded is skipped, while 13 goes ahead. URLs that
            // do not start with http are skipped as well.
            if (version.getVersion() <= AppPreferences.getMiscInt(context, model) || !url.startsWith("http")) {
                continue;
            }
            AppPreferences.setMiscInt(context, version.getVersion(), model + "_tmp");
            AppPreferences.setMiscInt(context, version.getPluginLevel(), model + "_pl_tmp");
            String folder = context.getFilesDir().getAbsolutePath() + "/plugin_v3/" + model + "_tmp";
            String fileName = version.getProductid() + ".zip";
            // Removes any earlier zip of the same name in the staging folder before the new
            // download writes it.
            new File(folder, fileName).delete();
            PackageDownloadListener listener = new PackageDownloadListener(new Installer());
            // The payload carries the model to Installer.onComplete2, which casts it back to a
            // String to find the staged keys.
            listener.payload = model;
            listener.notifyFlag = false;
            listener.fileName = url;
            Logger2.i("JobService", "preload plugin " + model + " " + version.getVersion());
            DownloadHolder.getManager().downloadInternal(url, folder, fileName, listener, true);
        }
    }

    @Override
    public void onError2(int code, String message) {
        Logger2.w("JobService", "plugin versions failed " + code + " " + message);
    }

    /**
     * Linear search: the first product with a matching int id wins, and null is returned when none
     * matches.
     */
    private Product findProduct(int productId) {
        for (Product product : products) {
            if (product.getIntId() == productId) {
                return product;
            }
        }
        return null;
    }

    /** Records the unpacked plugin's version, as opening a plugin does after its download. */
    static final class Installer implements IPackageListener {

        @Override
        public void onComplete2(Object payload, boolean notifyFlag) {
            Context context = ActivityDisplayUtil.getCurrentHost();
            String model = (String) payload;
            AppPreferences.setMiscInt(context, AppPreferences.getMiscInt(context, model + "_tmp"), model);
            AppPreferences.setMiscInt(context, AppPreferences.getMiscInt(context, model + "_pl_tmp"), model + "_pl");
            AppPreferences.removeMiscKey(context, model + "_tmp");
            AppPreferences.removeMiscKey(context, model + "_pl_tmp");
        }

        @Override
        public void onEvent(int type, Object payload, boolean notifyFlag) {
            // PACKAGE_INIT events are ignored; any other event type is logged as a failed preload.
            if (type != PackageDownloadListener.PACKAGE_INIT) {
                Logger2.w("JobService", "preload plugin " + payload + " failed " + type);
            }
        }

        @Override
        public void onProgress(int progress, boolean notifyFlag, String deviceId) {
        }
    }
}
