package com.zenreno.smart.service;

public interface IPackageListener {

    void onComplete2(Object payload, boolean notifyFlag);

    void onEvent(int type, Object payload, boolean notifyFlag);

    void onProgress(int progress, boolean notifyFlag, String deviceId);

    default void onResult(PackageDownloadListener listener, Object payload, boolean notifyFlag) {
        onEvent(PackageDownloadListener.PACKAGE_INIT, payload, notifyFlag);
    }
}
