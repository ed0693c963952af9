/*
 * Static helpers for the recording pipeline: one opens a MediaMuxer on a file descriptor, and the
 * other creates a SurfaceTexture in detached mode with single-buffer mode off.
 */
package com.zenreno.smart.react.module;

import android.graphics.SurfaceTexture;
import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class MediaFactory {

    public static MediaMuxer createMuxer(FileDescriptor fd) throws IOException {
        int format = 0;
        return new MediaMuxer(fd, format);
    }

    public static SurfaceTexture createSurfaceTexture() {
        return new SurfaceTexture(false);
    }
}
