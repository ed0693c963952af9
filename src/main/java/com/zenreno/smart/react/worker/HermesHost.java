package com.zenreno.smart.react.worker;

import com.facebook.react.devsupport.interfaces.PackagerStatusCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The worker's bundle source, in one of three roles chosen by the constructor: a bundle file path
 * (bundleFile), a recreate request wrapping another loader (type), or the OkHttp callback of a
 * packager status probe.
 */
public final class HermesHost implements Callback {
    /** Path of the JS bundle file the worker runtime runs. */
    public final Object bundleFile;
    /** The loader a recreate request carries. */
    public final Object type;
    public final PackagerStatusCallback statusCallback;

    public HermesHost(String bundleFile) {
        this.bundleFile = bundleFile;
        this.type = null;
        this.statusCallback = null;
    }

    public HermesHost(HermesHost loader) {
        this.bundleFile = loader.bundleFile;
        this.type = loader;
        this.statusCallback = null;
    }

    public HermesHost(PackagerStatusCallback statusCallback) {
        this.bundleFile = null;
        this.type = null;
        this.statusCallback = statusCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.statusCallback.onPackagerStatusFetched(false);
    }

    /**
     * The packager answers "packager-status:running" on /status when it is up; anything else
     * counts as not running.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                this.statusCallback.onPackagerStatusFetched(false);
                return;
            }
            this.statusCallback.onPackagerStatusFetched("packager-status:running".equals(body.string()));
        }
    }
}
