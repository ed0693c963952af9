/*
 * Receives the outcome of an image compression run and forwards it to one of two React Native HTTP
 * modules, chosen by kind. On success it launches a coroutine in that module's scope. The
 * coroutine receives the request tag, the request params, the compressed files and the promise. On
 * error it logs and rejects the promise with code "-1". The module passed in must match kind,
 * because onSuccess casts it to the matching type.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.util.luban.OnCompressListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.logging.Logger2;

public final class ImageCompressListener implements OnCompressListener {
    // 0 serves HttpModule, any other value RRPluginHttpTurboModule
    public final int kind;
    public final ReactContextBaseJavaModule module;
    public final String requestTag;
    /**
     * Handed unchanged to the coroutine, together with requestTag and the promise.
     */
    public final HashMap params;
    public final Promise promise;

    public ImageCompressListener(ReactContextBaseJavaModule module, String str, HashMap params, Promise promise, int kind) {
        this.kind = kind;
        this.module = module;
        this.requestTag = str;
        this.params = params;
        this.promise = promise;
    }

    @Override
    public final void onSuccess(ArrayList files) {
        // With kind 0, a module that is not an HttpModule makes the cast throw ClassCastException;
        // any other kind requires an RRPluginHttpTurboModule.
        switch (kind) {
            case 0:
                {
                    Logger2.warn("RRHttpModule", "userPostImages Luban onSuccess");
                    HttpModule httpModule = (HttpModule) this.module;
                    Promise promise = this.promise;
                    // The module itself serves as the coroutine scope, and launch returns
                    // immediately, so onSuccess does not wait for the upload.
                    kotlinx.coroutines.BuildersKt.launch(httpModule, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new HttpModule$userPostImages$1$2$onSuccess$1(httpModule, this.requestTag, this.params, files, promise, null));
                    return;
                }
            default:
                {
                    Logger2.debug("RRPluginHttpTurboModule", "userPostImages Luban onSuccess");
                    RRPluginHttpTurboModule turboModule = (RRPluginHttpTurboModule) this.module;
                    Promise promise = this.promise;
                    kotlinx.coroutines.BuildersKt.launch(turboModule, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new RRPluginHttpTurboModule$userPostImages$1$2$onSuccess$1(turboModule, this.requestTag, this.params, files, promise,
                            null));
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        Promise promise;
        // Both branches reject with the same code and message; they differ only in how the error
        // is logged. A null throwable is tolerated and logged as null, and a null promise is
        // skipped.
        switch (kind) {
            case 0:
                {
                    android.util.Log.e("RRHttpModule", "userPostImages Luban error " + (th != null ? th.getMessage() : null));
                    if (th != null) {
                        th.printStackTrace();
                    }
                    promise = this.promise;
                    if (promise != null) {
                        promise.reject("-1", "userPostImages Luban error");
                    }
                    return;
                }
            default:
                {
                    GeneralUtils.logMessage("userPostImages Luban error ",
                            th != null ? th.getMessage() : null, "RRPluginHttpTurboModule");
                    promise = this.promise;
                    if (promise != null) {
                        promise.reject("-1", "userPostImages Luban error");
                    }
                    return;
                }
        }
    }
}
