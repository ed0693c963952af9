/*
 * Turns a captured remote video frame into a JPEG in shared photo storage and reports the outcome
 * through onCaptured. onRemoteVideoFrame checks the frame, then save converts its I420 bytes to
 * NV21 with toNv21, opens an output under DCIM/zenreno and compresses the image with YuvImage.
 */
package com.zenreno.smart.react.module;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Optional;

import kotlin.jvm.functions.Function1;

import org.webrtc.AvFrameData;
import org.webrtc.RemoteVideoFrameCallback;

import app.logging.Logger2;

/**
 * Receives one captured remote video frame (I420, width x height) and saves it as a JPEG under
 * DCIM/zenreno. onCaptured gets the file name, or an empty Optional when there was no frame or
 * saving failed.
 */
public final class FrameCaptureCallback implements RemoteVideoFrameCallback {
    public final VideoRecorder recorder;
    public final Function1 onCaptured;

    public FrameCaptureCallback(VideoRecorder recorder, Function1 onCaptured) {
        this.recorder = recorder;
        this.onCaptured = onCaptured;
    }

    @Override
    public void onRemoteVideoFrame(AvFrameData frame) {
        // Starts empty, so a missing, null-data or zero-sized frame, or an exception in save,
        // still reaches onCaptured once.
        Optional<String> result = Optional.empty();
        if (frame != null && frame.data != null && frame.width > 0 && frame.height > 0) {
            try {
                result = Optional.of(save(frame));
            } catch (Exception e) {
                Logger2.warn("VideoRecorder", "capture failed: " + e.getMessage());
            }
        }
        this.onCaptured.invoke(result);
    }

    private String save(AvFrameData frame) throws Exception {
        int width = frame.width;
        int height = frame.height;
        byte[] nv21 = toNv21(frame.data, width, height);
        // Milliseconds since the epoch serve as the name; the MediaStore path gives it as the
        // display name, while the file path adds ".jpg".
        String name = String.valueOf(System.currentTimeMillis());
        Context context = this.recorder.getModule().getContext();
        OutputStream out;
        // From API 29 the image goes through a MediaStore content URI with its relative folder
        // set, rather than a file in the public directory.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/zenreno");
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            out = context.getContentResolver().openOutputStream(uri);
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "zenreno");
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(new File(dir, name + ".jpg"));
        }
        try {
            // Quality 90 over the full frame; a false result becomes an IOException, so the caller
            // reports an empty Optional, and the stream closes either way.
            if (!new YuvImage(nv21, ImageFormat.NV21, width, height, null)
                    .compressToJpeg(new Rect(0, 0, width, height), 90, out)) {
                throw new IOException("JPEG not written");
            }
        } finally {
            out.close();
        }
        return name;
    }

    /** I420 (Y plane, U plane, V plane) to NV21 (Y plane, interleaved V/U). */
    private static byte[] toNv21(byte[] i420, int width, int height) {
        int ySize = width * height;
        int quarter = ySize / 4;
        byte[] nv21 = new byte[ySize + quarter * 2];
        System.arraycopy(i420, 0, nv21, 0, Math.min(ySize, i420.length));
        // NV21 wants V then U in each pair. For a 4 x 2 frame, ySize is 8 and quarter is 2, so U
        // sits at i420[8..9] and V at i420[10..11]; nv21[8] takes i420[10] and nv21[9] takes
        // i420[8]. A short input leaves the rest zero.
        for (int i = 0; i < quarter && ySize + quarter + i < i420.length; i++) {
            nv21[ySize + i * 2] = i420[ySize + quarter + i];
            nv21[ySize + i * 2 + 1] = i420[ySize + i];
        }
        return nv21;
    }
}
