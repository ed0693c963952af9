// Stand-in for OpenCV's Android Utils (opencv-contrib, in the pom): the real copy runs in OpenCV's native library,
// which can't load here. It copies a bitmap's ARGB pixels into the Mat stand-in.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        mat.width = width;
        mat.height = height;
        mat.pixels = pixels;
    }
}
