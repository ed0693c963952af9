package com.zenreno.smart.react.module;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Opens an MP4 muxer on a file descriptor (MediaStore output, API 26 and later).
 */
public final class MuxerCompat {
    private MuxerCompat() {
    }

    public static MediaMuxer createMuxer(FileDescriptor fd) throws IOException {
        return new MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }
}
