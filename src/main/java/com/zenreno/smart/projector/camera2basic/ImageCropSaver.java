/*
 * Decodes a captured Image as compressed bitmap data, turns portrait frames to landscape and crops
 * a centered 16:9 area sized from viewRatio. The crop is scaled down to at most 3840 pixels wide
 * and written as a JPEG named from fileId. When a Base64 AES key is given, an encrypted copy of
 * the JPEG bytes is written beside it without the .jpg suffix. The Image is closed whether the run
 * succeeds or fails.
 */
package com.zenreno.smart.projector.camera2basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.io.FilesKt;

import com.zenreno.internal.common.util.Base642;

import com.zenreno.internal.common.util.store.StoreUtils;
import app.logging.Logger2;

public final class ImageCropSaver implements Runnable {
    public final String directory;
    public final Image image;
    public final String fileId;
    public final float viewRatio;
    public final String keyString;

    public ImageCropSaver(Image image, String directory, String fileId, String keyString, float viewRatio) {
        this.image = image;
        this.directory = directory;
        this.fileId = fileId;
        this.keyString = keyString;
        this.viewRatio = viewRatio;
    }

    @Override
    public void run() {
        try {
            Image image = this.image;
            Image.Plane[] planes = image.getPlanes();
            int top = 0;
            // Only the first plane is read and decoded with BitmapFactory, so the Image must hold
            // compressed data such as JPEG; a null decode result fails at getWidth and is
            // rethrown.
            ByteBuffer buffer = planes[0].getBuffer();
            int remaining = buffer.remaining();
            byte[] buf = new byte[remaining];
            buffer.get(buf);
            Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, remaining);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            StringBuilder builder = new StringBuilder();
            Logger2.info("ImageCropSaver", builder.append("bm: ").append(bitmapWidth).append(" x ").append(bitmapHeight).append(" vr: ").append(this.viewRatio).toString());
            // Portrait frames are turned to landscape before cropping
            if (bitmapWidth < bitmapHeight) {
                Matrix rotation = new Matrix();
                // Rotating by -90 degrees swaps width and height, so the later steps always see a
                // width at least as large as the height.
                rotation.setRotate(-90.0F);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, rotation, false);
            }

            int validBmWidth = bitmap.getWidth();
            int validBmHeight = bitmap.getHeight();
            Logger2.info("ImageCropSaver", "validBm: " + validBmWidth + " x " + validBmHeight);
            // Centered 16:9 rectangle whose height follows the view ratio
            int destHeight = (int) (validBmWidth * this.viewRatio);
            int destWidth = (int) (destHeight * 16.0F / 9);
            int offsetX = (validBmWidth - destWidth) / 2;
            int offsetY = (validBmHeight - destHeight) / 2;

            Logger2.info("ImageCropSaver", "rect: " + destWidth + " x " + destHeight);
            int left;
            // A non-positive offset means the target is at least as large as the bitmap on that
            // axis, so that axis keeps its full extent from 0 and the rectangle stays inside the
            // bitmap, as createBitmap requires.
            if (offsetX <= 0) {
                left = 0;
            } else {
                left = offsetX;
            }

            if (offsetY > 0) {
                top = offsetY;
            }

            if (offsetX > 0) {
                validBmWidth = destWidth;
            }

            if (offsetY > 0) {
                validBmHeight = destHeight;
            }

            StringBuilder adjustBuilder = new StringBuilder();
            Logger2.info("ImageCropSaver", adjustBuilder.append("adjust: ").append(left).append(" : ").append(top).append(" : ").append(validBmWidth).append(" : ").append(validBmHeight).toString());
            Bitmap cropped;
            // Continuing the example, destWidth 4000 gives a factor of 0.96 and a 3840 x 2160
            // result.
            if (destWidth > 3840) {
                Matrix scale = new Matrix();
                float factor = 3840 * 1.0F / destWidth;
                Logger2.info("ImageCropSaver", "factor " + factor);
                scale.setScale(factor, factor);
                cropped = Bitmap.createBitmap(bitmap, left, top, validBmWidth, validBmHeight, scale, false);
            } else {
                cropped = Bitmap.createBitmap(bitmap, left, top, validBmWidth, validBmHeight);
            }

            File file = new File(this.directory, "p_pic_" + this.fileId + ".jpg");
            // The stream is closed in the finally block by StoreUtils.closeFinally, which is
            // handed any failure caught while writing.
            FileOutputStream stream = new FileOutputStream(file);

            Throwable failure = null;
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                String key = this.keyString;
                if (key != null) {
                    // The encrypted copy is built from the .jpg bytes read back from disk, so it
                    // must come after compress has written them; the plain .jpg is kept.
                    File enFile = new File(this.directory, "p_pic_".concat(this.fileId));
                    byte[] srcData = FilesKt.readBytes(file);
                    byte[] encodedKey = Base642.decode(key);
                    SecretKeySpec keySpec = new SecretKeySpec(encodedKey, "AES");
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    cipher.init(1, keySpec);
                    byte[] encrypted = cipher.doFinal(srcData);
                    FilesKt.writeBytes(enFile, encrypted);
                }
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                StoreUtils.closeFinally(stream, failure);
            }

            Logger2.info("ImageCropSaver", "crop and encrypt success");
        } catch (Throwable thrown) {
            // Runnable.run declares no checked exceptions, so sneakyThrow rethrows the original
            // Throwable as it is instead of wrapping it.
            throw sneakyThrow(thrown);
        } finally {
            // The Image is closed even on failure, which releases its buffer.
            this.image.close();
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing any Throwable; the
        // RuntimeException return type is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
