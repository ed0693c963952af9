// Stand-in for AvFrameData of the vendor's WebRTC fork (not served by any registry): one encoded audio or video frame
// handed out by the call's frame callbacks.
package org.webrtc;

public class AvFrameData {
    public byte[] data;
    public boolean keyframe;
    public int width;
    public int height;
    public int rotation;
    public int size;
    public int codec;
    public long timestamp;

    public AvFrameData(byte[] data, boolean keyframe, int width, int height, int rotation, int size, int codec, long timestamp) {
        this.data = data;
        this.keyframe = keyframe;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.size = size;
        this.codec = codec;
        this.timestamp = timestamp;
    }
}
