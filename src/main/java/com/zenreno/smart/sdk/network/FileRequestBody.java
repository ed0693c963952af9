/*
 * Streams one UploadFile into an OkHttp request body. writeTo picks the first available source in
 * this order: filePath, then fileUri through the app's ContentResolver, then streamProvider. The
 * reported length and media type come straight from the UploadFile, so length must match the bytes
 * actually written. Each writeTo call opens a fresh source and closes it afterwards, so a repeated
 * write re-reads from the start.
 */
package com.zenreno.smart.sdk.network;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.util.luban.InputStreamProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.logging.Logger2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Provides streaming of file content while request body is written to the network.
 */
public final class FileRequestBody extends RequestBody {

    public final UploadFile upload;

    public FileRequestBody(UploadFile upload) {
        this.upload = upload;
    }

    @Override
    public long contentLength() {
        // Returned as given. In OkHttp, -1 means the length is unknown.
        return upload.length;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return upload.mediaType;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        Source source = null;
        File file;
        UploadFile upload = this.upload;
        Uri fileUri = upload.fileUri;
        String filePath = upload.filePath;
        try {
            // When a path is set, it wins even if a Uri or a provider is also present.
            if (filePath != null) {
                file = new File(filePath);
                if (!file.exists()) {
                    // A missing file or a missing source raises a RuntimeException rather than an
                    // IOException, and it propagates out of writeTo.
                    throw new RuntimeException("FileRequestBody - file not exists");
                }
                source = Okio.source(file);
            } else if (fileUri != null) {
                // Requires SdkUtils.appContext to be set before any upload that uses a Uri.
                ContentResolver cr = SdkUtils.appContext.getContentResolver();
                InputStream input = cr.openInputStream(fileUri);
                if (input == null) {
                    throw new RuntimeException("FileRequestBody - uri file input stream not exists");
                }
                source = Okio.source(input);
            } else {
                InputStreamProvider provider = upload.streamProvider;
                if (provider == null) {
                    throw new RuntimeException("FileRequestBody - uri filepath or input-stream at least one is not null ");
                } else {
                    InputStream input = provider.open();
                    source = Okio.source(input);
                }
            }

            sink.writeAll(source);
        } finally {
            // The source is closed even when writing fails. A failure while closing is logged
            // rather than thrown, so it cannot hide the original exception.
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    Logger2.logException("FileRequestBody", "Failed to close request body source", e);
                }
            }
        }
    }
}
