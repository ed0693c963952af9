// Stand-in for RemoteAudioFrameCallback of the vendor's WebRTC fork (not served by any registry).
package org.webrtc;

public interface RemoteAudioFrameCallback {
    void onRemoteAudioFrame(AvFrameData frame) throws InterruptedException;
}
