package com.zenreno.smart.react.worker;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Writes a downloaded JS bundle to the target file (through a temporary file beside it, so a
 * broken download never replaces a good bundle) and reports the outcome to the listener.
 */
public final class BundleDownloadCallback implements Callback {
    public final DevServerClient client;
    public final BundleDownloadListener listener;
    public final File outputFile;

    public BundleDownloadCallback(DevServerClient client, BundleDownloadListener listener, File outputFile) {
        this.client = client;
        this.listener = listener;
        this.outputFile = outputFile;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (this.client.currentCall == call) {
            this.client.currentCall = null;
        }
        // A reload that replaced this call cancels nothing the user waits for.
        if (!call.isCanceled()) {
            this.listener.onFailure(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (this.client.currentCall == call) {
            this.client.currentCall = null;
        }
        try {
            if (!response.isSuccessful()) {
                this.listener.onFailure(new IOException("Bundle download failed: HTTP " + response.code()));
                return;
            }
            File tmpFile = new File(this.outputFile.getPath() + ".tmp");
            BufferedSink sink = Okio.buffer(Okio.sink(tmpFile));
            try {
                sink.writeAll(response.body().source());
            } finally {
                sink.close();
            }
            if (!tmpFile.renameTo(this.outputFile)) {
                tmpFile.delete();
                this.listener.onFailure(new IOException("Could not move the bundle to " + this.outputFile));
                return;
            }
            this.listener.onSuccess();
        } catch (IOException e) {
            this.listener.onFailure(e);
        } finally {
            response.close();
        }
    }
}
