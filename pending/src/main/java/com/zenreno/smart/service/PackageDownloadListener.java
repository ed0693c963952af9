package com.zenreno.smart.service;

import android.util.Base64;

import com.zenreno.smart.utils.download.DownloadCacheUtil;

import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.o0000oo_2;
import kotlinx.coroutines.o000O0_2;

import scheduling.ApplicationScope;
import scheduling.DispatcherPool;

import logging.Logger2;

public final class PackageDownloadListener implements DownloadCacheUtil.OnDownloadListener {

    static final int PACKAGE_INIT = 0;
    // 下载出错
    static final int PACKAGE_ERROR = -0x5220;

    public final IPackageListener listener;


    public boolean notifyFlag;
    public Object payload;
    public String fileName;

    public PackageDownloadListener(IPackageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDownloadStarted() {
        listener.onResult(PackageDownloadListener.this, payload, notifyFlag);
    }

    @Override
    public final void onDownloadFinished(String filePath) {
        Logger2.info("DownloadListener", "download finished: " + filePath);

        ApplicationScope scope = o0000oo_2.OooO00o;
        DispatcherPool IO = DispatcherPool.INSTANCE;
        o000000_2.OooOo00(o000O0_2.Ooooooo, IO, null, new DownloadListener$decompress$1(PackageDownloadListener.this, filePath, null), 2);
    }

    @Override
    public final void onDownloadProgress(int progress) {
        if (progress < 100) {
            listener.onProgress(progress, notifyFlag, fileName);
        }
    }

    @Override
    public final void onDownloadError(String msg) {
        listener.onEvent(PACKAGE_ERROR, payload, notifyFlag);
    }

    public static final byte[] keyBytes = Base64
            .decode("" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "", 0);
}
