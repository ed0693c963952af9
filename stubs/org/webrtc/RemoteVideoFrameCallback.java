// Stand-in for RemoteVideoFrameCallback of the vendor's WebRTC fork (not served by any registry).
package org.webrtc;

public interface RemoteVideoFrameCallback {
    void onRemoteVideoFrame(AvFrameData frame) throws InterruptedException;
}
