/*
 * Java side of a native encoder from the vorbis-jni library. start opens an encoder for a file
 * path and keeps its native handle, write feeds it bytes, stop asks it to stop and keeps the
 * result code, and release frees the handle. The handle and the recording flag are per object, so
 * calls go start, write, stop, release.
 */
package com.zenreno.smart.utils;

import java.io.File;

public class VorbisEncoder {
    private static final String TAG = "VorbisEncoder";

    static {
        System.loadLibrary("vorbis-jni");
    }

    private static final int ERROR_IOE = -1;
    /**
     * Native encoder handle; 0 means none, and release resets it, so a second release does
     * nothing.
     */
    private long nPtr;
    private int mError;
    private boolean mRecording;

    public int getErrorCode() {
        return mError;
    }

    public void release() {
        if (nPtr != 0) {
            native_release(nPtr);
            nPtr = 0;
        }
        mRecording = false;
    }

    public boolean start(int nSampleRate, int nChannel, float nQuality, String path) {
        if (mRecording) {
            return false;
        }
        File tmpOutputFile = new File(path);
        // An existing file at the path is deleted first; if that fails, false is returned before
        // the native call.
        if (tmpOutputFile.exists()) {
            if (!tmpOutputFile.delete()) {
                return false;
            }
        }
        tmpOutputFile.getParentFile().mkdirs();

        nPtr = native_start(nPtr, nSampleRate, nChannel, nQuality, path);
        if (nPtr != 0) {
            mRecording = true;
            return true;
        }
        return false;
    }

    public boolean stop() {
        mError = native_stop(nPtr);
        if (mError == 0) {
            mRecording = false;
            return true;
        }
        return false;
    }

    public int write(byte[] buffer, int length) {
        int count = native_write(nPtr, buffer, length);
        // Writing zero bytes and getting zero back clears the recording flag, which lets start run
        // again.
        if (length == 0 && count == 0) {
            mRecording = false;
        }

        if (count == length) {
            return count;
        }
        mError = count;
        return count;
    }

    private static native long native_start(long nPtr, long sampleRateHz, long channelCount,
                                            float quality, String destPath);

    private static native int native_write(long nPtr, byte[] buffer, int length);

    private static native int native_stop(long nPtr);

    private static native void native_release(long nPtr);


}
