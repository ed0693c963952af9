/*
 * Routes download callbacks to a target chosen by an int kind fixed at construction. On success,
 * kinds 0 and 1 load the file path into a PAG view and start playback, and every other kind
 * resumes a coroutine continuation with the path. On failure the continuation instead resumes with
 * an exception, while the PAG kinds only log. The target must match its kind, since each branch
 * casts it without a check and a mismatch throws ClassCastException.
 */
package com.zenreno.smart.react.view;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.OooOO0O_2;

import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.utils.download.DownloadCacheUtil;

import kotlin.Result;

import app.logging.Logger2;

import org.libpag.PAGImageView;
import org.libpag.PAGView;

/**
 * Download listener shared by several targets: 0 plays a {@link PAGImageView}, 1 plays a {@link PAGView},
 * any other kind resumes a waiting coroutine with the downloaded path.
 */
public final class OnDownloadTargetListener
    implements DownloadCacheUtil.OnDownloadListener {
    /**
     * Any value other than 0 or 1, including 2, takes the default branches in onSuccess, onFail
     * and onProgress.
     */
    public final int targetKind;
    public final Object target;

    private final void onSimpleDownloadStarted() {
    }

    private final void onAnimationDownloadStarted() {
    }

    private final void onFileDownloadStarted() {
    }

    private final void onFileDownloadProgress(int progress) {
    }

    /**
     * No kind acts on the start event; 0, 1 and 2 return at once and other values fall off the end
     * of the switch.
     */
    @Override
    public void onStart() {
        switch (this.targetKind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
        }
    }

    @Override
    public void onSuccess(@NonNull String path) {
        switch (this.targetKind) {
            case 0:
                Logger2.log("RRPAGAnimationManager", "path: ".concat(path));
                PAGImageView pagImageView = (PAGImageView) this.target;
                pagImageView.setPath(path);
                pagImageView.play();
                return;
            case 1:
                Logger2.log("RRPAGSimpleNativeManager", "path: ".concat(path));
                PAGView pagView = (PAGView) this.target;
                pagView.setPath(path);
                pagView.play();
                return;
            default:
                Logger2.log("FileModule", "onDownloadSuccess path: ".concat(path));
                kotlinx.coroutines.CancellableContinuation<Object> cancellableContinuationImpl = (kotlinx.coroutines.CancellableContinuation<Object>) this.target;
                // The continuation is resumed only while active, so a success that arrives after
                // cancellation or after an earlier resume is dropped rather than resuming twice.
                if (cancellableContinuationImpl.isActive()) {
                    cancellableContinuationImpl.resumeWith(path);
                    return;
                }
                return;
        }
    }

    @Override
    public void onFail(String message) {
        switch (this.targetKind) {
            case 0:
                GeneralUtils.logMessage("onDownloadFailed ", message, "RRPAGAnimationManager");
                return;
            case 1:
                GeneralUtils.logMessage("onDownloadFailed ", message, "RRPAGSimpleNativeManager");
                return;
            default:
                GeneralUtils.logMessage("onDownloadFailed ", message, "FileModule");
                kotlinx.coroutines.CancellableContinuation<Object> cancellableContinuationImpl = (kotlinx.coroutines.CancellableContinuation<Object>) this.target;
                // createFailure wraps the exception as a failed Result, so the suspended caller
                // sees it thrown where it resumes.
                cancellableContinuationImpl.resumeWith(kotlin.ResultKt.createFailure(
                        new Exception(OooOO0O_2.OooOO0O("onDownloadFailed ", message))));
                return;
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress is logged for the PAG kinds only; continuation kinds ignore it.
        switch (this.targetKind) {
            case 0:
                GeneralUtils.logIndexed(progress, "progress: ", "RRPAGAnimationManager");
                return;
            case 1:
                GeneralUtils.logIndexed(progress, "progress: ", "RRPAGSimpleNativeManager");
                return;
            default:
                return;
        }
    }

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public OnDownloadTargetListener(Object target, int targetKind) {
        this.targetKind = targetKind;
        this.target = target;
    }
}
