// Stand-in for OpenCV's Mat (opencv-contrib, in the pom): its constructor allocates through OpenCV's native library,
// which can't load here. It holds one image's ARGB pixels, as Utils.bitmapToMat fills it.
package org.opencv.core;

public class Mat {
    public int width;
    public int height;
    public int[] pixels = new int[0];

    public Mat() {
    }

    public void release() {
        width = 0;
        height = 0;
        pixels = new int[0];
    }
}
