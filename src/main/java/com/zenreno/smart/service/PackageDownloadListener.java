package com.zenreno.smart.service;

import android.util.Base64;

import com.zenreno.smart.utils.download.DownloadCacheUtil;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.logging.Logger2;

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
    public final void onStart() {
        listener.onResult(PackageDownloadListener.this, payload, notifyFlag);
    }

    @Override
    public final void onSuccess(String filePath) {
        Logger2.info("DownloadListener", "download finished: " + filePath);

        CoroutineDispatcher scope = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.CoroutineDispatcher IO = Dispatchers.getIO();
        BuildersKt.launch(GlobalScope.INSTANCE, IO, CoroutineStart.DEFAULT, new DownloadListener$decompress$1(PackageDownloadListener.this, filePath, null));
    }

    @Override
    public final void onProgress(int progress) {
        if (progress < 100) {
            listener.onProgress(progress, notifyFlag, fileName);
        }
    }

    @Override
    public final void onFail(String msg) {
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
