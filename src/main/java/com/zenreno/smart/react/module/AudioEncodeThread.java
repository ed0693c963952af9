/*
 * Runs a loop on its own thread that reads PCM chunks from an AudioRecord, writes them to a Vorbis
 * encoder and posts each chunk's peak volume to a handler as message 1. Once a read returns no
 * data, it releases the recorder and the encoder and then posts message 3.
 */
package com.zenreno.smart.react.module;

import android.media.AudioRecord;
import android.os.Handler;

import com.zenreno.smart.utils.VorbisEncoder;

import java.util.Arrays;
import java.util.Locale;

import app.logging.Logger;

public final class AudioEncodeThread extends Thread {
    public final AudioRecord record;
    public final VorbisEncoder encoder;
    public final Handler handler;

    public AudioEncodeThread(AudioRecord record, VorbisEncoder encoder, Handler handler) {
        super();
        this.record = record;
        this.encoder = encoder;
        this.handler = handler;
    }


    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        int read;
        // Loops until read returns 0 or an error code. Each pass sends message 1 with the volume in arg1.
        do {
            AudioRecord audioRecord = record;
            read = audioRecord.read(buffer, 0, buffer.length);
            // A mismatch between the read and written counts is only logged; the loop goes on.
            int written = encoder.write(buffer, read);
            if (read != written) {
                Logger.logInfo("AudioRecordModule", String.format(Locale.US, "read: %d, write: %d ", Arrays.copyOf(new Object[]{read, written}, 2)));
            }
            int size = 0;
            for (int i = 0; i < read; i += 2) {
                // Each 16-bit sample is little-endian: the high byte keeps its sign, the low byte
                // is masked to 0..255, and the largest absolute value seen so far is kept.
                size = Math.max(size, Math.abs((buffer[i + 1] << 8) | (buffer[i] & 255)));
            }
            // Scales the peak to 0..100 with a fivefold gain: a peak of 3000 gives 3000*500/32768
            // = 45, and any peak of 6554 or more is capped at 100.
            int volume = Math.min(100, (size * 500) / 32768);
            handler.obtainMessage(1, volume, 0, audioRecord).sendToTarget();
        } while (read > 0);
        // 录音结束
        record.release();
        encoder.release();
        // Sent only after both releases, so the handler hears of the end once the resources are
        // freed.
        handler.obtainMessage(3).sendToTarget();
    }
}
