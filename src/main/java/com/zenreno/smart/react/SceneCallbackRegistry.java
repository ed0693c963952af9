/*
 * Holds a list of ResourceEncoderEntry records that serves two uses. findEncoder returns the
 * encoder of the first entry whose resource class equals the given class or is a supertype of it.
 * As an IResultCallback it logs the listed entries when an error arrives. Both callbacks write
 * through CryptoExecutor.logError under the RRPluginSDK tag.
 */
package com.zenreno.smart.react;

import com.bumptech.glide.load.ResourceEncoder;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;

import java.util.ArrayList;

import encoders.ResourceEncoderEntry;
import kotlin.collections.CollectionsKt;

public final class SceneCallbackRegistry implements IResultCallback {
    public final ArrayList entries;

    public SceneCallbackRegistry() {
        this.entries = new ArrayList();
    }

    public SceneCallbackRegistry(ArrayList arrayList) {
        this.entries = arrayList;
    }

    /**
     * List order decides the result, because the first assignable entry wins and an entry that
     * also matches later is never returned; null means nothing matched.
     */
    public synchronized ResourceEncoder findEncoder(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            ResourceEncoderEntry entry = (ResourceEncoderEntry) this.entries.get(i);
            if (entry.resourceClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    @Override // com.zenreno.sdk.api.IResultCallback
    public void onError(String code, String error) {
        // joinToString with limit -1 joins every entry with ", " and never truncates.
        CryptoExecutor.logError("RRPluginSDK", new StringBuilder("valid scene ")
                .append(CollectionsKt.joinToString(this.entries, ", ", "", "", -1, "...", null))
                .append(",  fail: ").append(code).append(", ").append(error).toString());
    }

    @Override // com.zenreno.sdk.api.IResultCallback
    public void onSuccess() {
        CryptoExecutor.logError("RRPluginSDK", "invalid scene success");
    }
}
