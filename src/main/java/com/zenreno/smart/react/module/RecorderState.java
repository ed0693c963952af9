/*
 * Mutable audio-recording state; recording is volatile, so other threads see changes to it at
 * once.
 */
package com.zenreno.smart.react.module;

import android.media.AudioRecord;

public final class RecorderState {
    public int channels;
    public int bufferSize;
    public AudioRecord audioRecord;
    public volatile boolean recording;
    public String filePath;

}
