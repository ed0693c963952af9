// Stand-in for LocalAudioFrameCallback of the vendor's WebRTC fork (not served by any registry).
package org.webrtc;

public interface LocalAudioFrameCallback {
    void onLocalAudioFrame(AvFrameData frame) throws InterruptedException;
}
