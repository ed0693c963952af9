// Stand-in for a phone camera's image sensor: it hands over frames made from an image file, in the layout the camera
// APIs deliver them (NV21 preview frames of android.hardware.Camera, scaled to the preview size the app set; JPEG stills
// of camera2; CameraX's image-analysis frames as JPEG images).
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

public final class ImageFileCamera {
    private ImageFileCamera() {
    }

    /** The image file as one NV21 preview frame of width x height (luma from the pixels' colours, neutral chroma). */
    public static byte[] nv21(File image, int width, int height) {
        Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(image.getPath()), width, height, false);
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int alpha = c >>> 24;
            // Transparent pixels show the white behind the image.
            int r = ((c >> 16 & 0xff) * alpha + 255 * (255 - alpha)) / 255;
            int g = ((c >> 8 & 0xff) * alpha + 255 * (255 - alpha)) / 255;
            int b = ((c & 0xff) * alpha + 255 * (255 - alpha)) / 255;
            frame[i] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
        }
        java.util.Arrays.fill(frame, argb.length, frame.length, (byte) 128);
        return frame;
    }

    /** The image file as one frame of CameraX's image analysis: a JPEG image with the file's size. */
    public static ImageProxy frame(File image) {
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        ByteBuffer buffer = ByteBuffer.wrap(jpeg(bitmap));
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            public int getRowStride() { return 0; }
            public int getPixelStride() { return 0; }
            public ByteBuffer getBuffer() { return buffer; }
        };
        return new ImageProxy() {
            private Rect crop = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            public void close() { }
            public Rect getCropRect() { return crop; }
            public void setCropRect(Rect rect) { crop = rect; }
            public int getFormat() { return ImageFormat.JPEG; }
            public int getHeight() { return bitmap.getHeight(); }
            public int getWidth() { return bitmap.getWidth(); }
            public PlaneProxy[] getPlanes() { return new PlaneProxy[]{plane}; }
            public ImageInfo getImageInfo() { return null; }
            public Image getImage() { return null; }
        };
    }

    /** The image file as one JPEG still of width x height, as a camera2 JPEG ImageReader receives it. */
    public static byte[] jpeg(File image, int width, int height) {
        return jpeg(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(image.getPath()), width, height, true));
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }
}
