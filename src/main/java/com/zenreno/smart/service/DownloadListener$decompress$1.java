/*
 * A coroutine body that holds the download listener and the downloaded file's path. When invoked,
 * it passes both, with its continuation, to DownloadListenerKt.decompress and returns that call's
 * result.
 */
package com.zenreno.smart.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of onDownloadFinished: checks and unpacks the downloaded package.
 */
public final class DownloadListener$decompress$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PackageDownloadListener listener;
    public final String filePath;

    /**
     * The completion argument is not kept; invoke receives the continuation that it passes on.
     */
    public DownloadListener$decompress$1(PackageDownloadListener listener, String filePath, Continuation<?> completion) {
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return DownloadListenerKt.decompress(listener, filePath, continuation);
    }
}
