/*
 * Each started clip gets a handle from an incrementing counter, mapped in OPEN to a stream on its
 * destination file. Writes append the raw bytes to that stream, and stop or release closes it and
 * drops the mapping. Handles begin at 1, so a 0 from native_start means the file could not be
 * opened.
 */
package com.zenreno.smart;

import com.zenreno.smart.utils.VorbisEncoder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Test stand-in for VorbisEncoder's native Ogg Vorbis encoder (its JNI library, vorbis-jni, can't load under Robolectric):
 * the clip file gets the 16-bit samples as they come, unencoded.
 */
@Implements(VorbisEncoder.class)
public class ShadowVorbisEncoder {
    private static final Map<Long, FileOutputStream> OPEN = new ConcurrentHashMap<>();
    /**
     * incrementAndGet makes the first handle 1, which leaves 0 free as native_start's failure
     * value.
     */
    private static final AtomicLong HANDLES = new AtomicLong();

    /**
     * Replaces VorbisEncoder's static initializer with an empty one.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long native_start(long nPtr, long sampleRateHz, long channelCount, float quality, String destPath) {
        try {
            long handle = HANDLES.incrementAndGet();
            OPEN.put(handle, new FileOutputStream(destPath));
            return handle;
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected static int native_write(long nPtr, byte[] buffer, int length) {
        try {
            OPEN.get(nPtr).write(buffer, 0, length);
            return length;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int native_stop(long nPtr) {
        native_release(nPtr);
        return 0;
    }

    @Implementation
    protected static void native_release(long nPtr) {
        // Because of remove, a second release, such as a release after stop, finds null and closes
        // nothing.
        FileOutputStream out = OPEN.remove(nPtr);
        try {
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
    }
}
