package com.zenreno.smart.service;

import com.zenreno.smart.sdk.bean.PluginVersion;
import com.zenreno.smart.sdk.bean.Product;
import com.zenreno.smart.utils.FileUtils;
import com.zenreno.smart.utils.download.DownloadHolder;
import com.zenreno.smart.utils.download.Downloader;

import kotlin.Lazy;

public final class PluginDownloadThread extends Thread {

    public final String pluginDir;
    public final Product product;
    public final PluginVersion version;
    public final PackageDownloadListener listener;

    public PluginDownloadThread(String pluginDir, Product product, PluginVersion version, PackageDownloadListener listener) {
        this.pluginDir = pluginDir;
        this.product = product;
        this.version = version;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String modelDir = pluginDir + product.getModel();
        FileUtils.execute(new DirectoryTask(modelDir, 0));
        Lazy lazy = DownloadHolder.lazyInstance;
        Downloader down = Downloader.getInstance();
        down.startDownload(version.getUrl(), pluginDir + product.getModel() + "_tmp", product.getIntId() + ".zip", listener, false);
    }
}
