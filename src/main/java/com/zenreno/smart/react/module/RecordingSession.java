/*
 * Holds the state of one recording: two-slot queues for incoming frames, larger bounded deques for
 * video, audio and encoded frames, a frame counter, timing fields, the output file, the muxer and
 * the run flags.
 */
package com.zenreno.smart.react.module;

import android.media.MediaMuxer;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

import org.webrtc.AvFrameData;

public final class RecordingSession {

    /**
     * Capacity 2: a producer's put blocks while two frames are waiting.
     */
    public final ArrayBlockingQueue<AvFrameData> remoteVideoQueue = new ArrayBlockingQueue<>(2);
    public final ArrayBlockingQueue<AvFrameData> localAudioQueue  = new ArrayBlockingQueue<>(2);
    public final ArrayBlockingQueue<AvFrameData> remoteAudioQueue = new ArrayBlockingQueue<>(2);
    public final LinkedBlockingDeque<AvFrameData> videoFrames    = new LinkedBlockingDeque<>(10);
    public final LinkedBlockingDeque<AvFrameData> audioFrames    = new LinkedBlockingDeque<>(15);
    public final LinkedBlockingDeque<AvFrameData> encodedFrames  = new LinkedBlockingDeque<>(15);
    public final AtomicInteger frameIndex = new AtomicInteger(0);
    public long startTime  = 0;
    public long lastFrameTime = 0;
    public File outputFile;
    public MediaMuxer muxer;
    public boolean muxerStarted = false;

    /**
     * The frame size defaults to 640x480.
     */
    public int width  = 640, height = 480;
    public byte[] videoBuffer, audioBuffer;
    public final Object lock = new Object();
    /**
     * Volatile, so a start or stop flag written on one thread is read fresh on the others.
     */
    public volatile boolean started = false;
    public volatile boolean stopped = false;

    public RecordingSession(String name) {

    }

}
