/*
 * Bridges the callback-style download utility to a suspended coroutine. Success resumes the
 * continuation with a File for the reported path, and failure or pause resumes it with an
 * IllegalStateException. Progress updates go to the InstallProgressAdapter and never touch the
 * continuation.
 */
package com.zenreno.smart.refactor.debug;

import com.zenreno.smart.utils.download.DownloadCacheUtil;
import java.io.File;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the waiting coroutine with the downloaded file, or fails it when the download fails or pauses.
 */
public final class DownloadContinuationListener implements DownloadCacheUtil.OnDownloadListener {

    public final CancellableContinuation continuation;

    public final InstallProgressAdapter progressCallback;

    public DownloadContinuationListener(CancellableContinuation continuation, InstallProgressAdapter progressCallback) {
        this.continuation = continuation;
        this.progressCallback = progressCallback;
    }

    @Override
    public void onDownloadSuccess(String path) {
        // The isActive check stops a second terminal callback, or one arriving after cancellation,
        // from resuming again, which a CancellableContinuation rejects with an exception.
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(new File(path));
        }
    }

    @Override
    public void onDownloadFailed(String str) {
        if (this.continuation.isActive()) {
            // A null message falls back to a fixed default text, so the failure always carries a
            // message.
            this.continuation.resumeWith(kotlin.ResultKt.createFailure(new IllegalStateException(str == null ? "下载失败" : str)));
        }
    }

    @Override
    public void onDownloadProgress(int i) {
        this.progressCallback.invoke(Integer.valueOf(i));
    }

    @Override
    public void onDownloadPaused() {
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(kotlin.ResultKt.createFailure(new IllegalStateException("下载已暂停")));
        }
    }
}
