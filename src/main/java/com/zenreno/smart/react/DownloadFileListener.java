/*
 * Relays the result of a DownloadCacheUtil download to a React Native callback. On success it
 * passes true and a map that splits the saved file path into directory and file name. On failure
 * it logs the source URL and target path and passes false. Start and progress events do nothing.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.utils.download.DownloadCacheUtil;

import java.io.File;
import java.util.Objects;

public final class DownloadFileListener implements DownloadCacheUtil.OnDownloadListener {
    /**
     * Used only in the failure log message, together with targetPath.
     */
    public final String sourceUrl;
    public final String targetPath;

    public final Callback callback;

    public DownloadFileListener(String sourceUrl, String targetPath, Callback callback) {
        this.callback = callback;
        this.sourceUrl = sourceUrl;
        this.targetPath = targetPath;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String path) {
        WritableMap writableMap;
        Objects.requireNonNull(path);
        writableMap = Arguments.createMap();
        // Split the downloaded file path at its last separator
        int index = path.lastIndexOf(File.separator);
        // Example: "/data/cache/a.png" gives path "/data/cache" and filename "a.png"; the
        // separator itself goes into neither part.
        writableMap.putString("path", path.substring(0, index));
        writableMap.putString("filename", path.substring(index + 1));
        // Any exception thrown by invoke is caught and dropped, so it never reaches
        // DownloadCacheUtil.
        try {
            this.callback.invoke(Boolean.TRUE, writableMap);
        } catch (Exception e) {
        }

    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFail(String message) {
        CryptoExecutor.submitOp1("RRPluginSDK", "downloadFile onDownloadFailed " + this.sourceUrl + " --> " + this.targetPath);
        try {
            // Failure passes only false, with no map or message argument.
            callback.invoke(Boolean.FALSE);
        } catch (Exception e) {
        }
    }
}
