// Stand-in for the local audio level callback of the vendor's WebRTC fork (not served by any registry).
package org.webrtc;

public interface LocalAudioLevelCallback {
    void onLocalAudioLevel(int level);
}
