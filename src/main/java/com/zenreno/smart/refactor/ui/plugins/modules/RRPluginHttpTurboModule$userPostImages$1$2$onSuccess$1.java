/*
 * Runs the post-compression upload for the turbo module. The constructor stores the module, path,
 * parameters, files and promise. invoke passes them, with its continuation, to the
 * RRPluginHttpTurboModule overload of PluginImageUploads.postCompressedImages, which runs
 * userPostImagesInternal on the module.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.facebook.react.bridge.Promise;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that ImageCompressListener launches on the module's scope once the images
 * are compressed: the upload of the compressed files.
 */
public final class RRPluginHttpTurboModule$userPostImages$1$2$onSuccess$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RRPluginHttpTurboModule module;
    public final String apiPath;
    /**
     * This is a raw map, and postCompressedImages casts it to HashMap<String, Any> unchecked.
     */
    public final HashMap params;
    public final ArrayList files;
    public final Promise promise;

    public RRPluginHttpTurboModule$userPostImages$1$2$onSuccess$1(RRPluginHttpTurboModule module, String apiPath, HashMap params, ArrayList files, Promise promise, Continuation<?> completion) {
        this.module = module;
        this.apiPath = apiPath;
        this.params = params;
        this.files = files;
        this.promise = promise;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The result is returned as is, so if the upload suspends, the launching coroutine
        // suspends with it.
        return PluginImageUploads.postCompressedImages(this.module, this.apiPath, this.params, this.files, this.promise, continuation);
    }
}
