/*
 * Static helpers: bounds and state checks that report through BoundsErrors and Logger2, packing
 * two ints into one long, size-targeted recompression of base64 images, locating the Application
 * behind a Context, and two accessibility utilities. On the image path, compressBase64Image
 * decodes the text to bytes and then to a Bitmap, and passes it to compressBitmapToBytes. That
 * method re-encodes at falling quality and then at smaller sizes until the byte count fits, and
 * the result is encoded back to base64. Each bitmap is recycled by the method that created it.
 */
package androidx.camera.core.impl.utils.executor;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import androidx.core.view.ViewCompat;
import com.zenreno.smart.refactor.utils.image.RRImageCompression;
import java.io.ByteArrayOutputStream;
import java.util.List;
import app.logging.Logger2;
import app.keyboard.AccessibilityRoleDelegate;
import bounds.BoundsErrors;
import imaging.ImageCompressTask;

public abstract class OooOOO_2 {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_OPTIONS = 0;
    /**
     * Passes when i equals i2 as well; otherwise the message, built from the pieces shown around
     * both numbers, goes to BoundsErrors.fail.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i <= i2) {
            return;
        }
        BoundsErrors.fail(androidx.camera.core.impl.OooO0o_2.buildString5(i, i2, "toIndex (", ") is greater than size (", ")."));
    }
    // High 32 bits hold i, low 32 bits hold i2.
    public static final long packInts(int i, int i2) {
        // Masking i2 stops sign extension: for packInts(1, -1) the unmasked cast would be all ones
        // and wipe out the high half, while the masked form gives 0x00000001FFFFFFFF.
        return (((long) i2) & 4294967295L) | (((long) i) << 32);
    }
    /**
     * These four checks do nothing when the condition holds; whether a failure throws is up to
     * Logger2.
     */
    public static void checkState(boolean z) {
        if (z) {
            return;
        }
        Logger2.fail();
    }
    public static void checkStateWithMessage(boolean z, String str) {
        if (z) {
            return;
        }
        Logger2.failWithMessage(str);
    }
    public static void checkNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        Logger2.fail();
    }
    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj != null) {
            return;
        }
        Logger2.failWithMessage(str);
    }
    public static String compressBase64Image(String str, ImageCompressTask imageCompressTask) throws RRImageCompression.CompressionException {
        byte[] decoded;
        try {
            // substringAfter strips a data-URI prefix through "base64,", and without that marker
            // the whole string is decoded; flag 0 is default decoding, and a malformed payload is
            // wrapped as CompressionException.
            decoded = Base64.decode(kotlin.text.StringsKt.substringAfter(str, "base64,", str), 0);
            decoded.getClass();
        } catch (Throwable th) {
            throw new RRImageCompression.CompressionException("Invalid base64 image data", th);
        }
        // decodeByteArray returns null rather than throwing when the bytes are not a supported
        // image.
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        if (decodedBitmap == null) {
            throw new RRImageCompression.CompressionException("Failed to decode bitmap from base64", null);
        }
        try {
            byte[] compressed = compressBitmapToBytes(decodedBitmap, imageCompressTask);
            // Flag 2 is NO_WRAP, so the output has no line breaks.
            String encoded = Base64.encodeToString(compressed, 2);
            encoded.getClass();
            return encoded;
        } finally {
            // The decoded bitmap belongs to this method and is freed even when compression throws;
            // compressBitmapToBytes never recycles the bitmap it was given.
            if (!decodedBitmap.isRecycled()) {
                decodedBitmap.recycle();
            }
        }
    }
    // Lowers the quality step by step, then downscales, until the output fits targetBytes;
    // returns the smallest result seen if the attempts run out.
    public static byte[] compressBitmapToBytes(Bitmap bitmap, ImageCompressTask imageCompressTask) throws RRImageCompression.CompressionException {
        int minDimension = imageCompressTask.minDimension;
        double scale = imageCompressTask.scaleFactor;
        int minQuality = imageCompressTask.minQuality;
        int initialQuality = imageCompressTask.initialQuality;
        int i = imageCompressTask.targetBytes;
        // Checked before any encoding, so a non-positive target fails at once.
        if (i <= 0) {
            throw new RRImageCompression.CompressionException("targetBytes must be > 0", null);
        }
        Bitmap bitmap2 = bitmap;
        // True once bitmap2 is a scaled copy made here; only such copies are recycled, never the
        // caller's bitmap.
        boolean z = false;
        try {
            int quality = kotlin.ranges.RangesKt.coerceIn(initialQuality, 0, 100);
            byte[] smallest = null;
            int i5 = 0;
            // maxIterations caps the total number of encodes, counting both quality drops and
            // downscales; if it is zero or less the loop never runs.
            while (i5 < imageCompressTask.maxIterations) {
                // Raises an initialQuality that was set below minQuality.
                if (quality < minQuality) {
                    quality = minQuality;
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                if (!bitmap2.compress(imageCompressTask.format, quality, byteArrayOutputStream)) {
                    throw new RRImageCompression.CompressionException("Bitmap.compress() failed", null);
                }
                byte[] bArr = byteArrayOutputStream.toByteArray();
                bArr.getClass();
                if (smallest == null || bArr.length < smallest.length) {
                    smallest = bArr;
                }
                if (bArr.length <= i) {
                    return bArr;
                }
                // Example: initialQuality 90, qualityStep 10 and minQuality 60 encode at 90, 80,
                // 70 and 60 before any downscale.
                if (quality > minQuality) {
                    quality -= imageCompressTask.qualityStep;
                    if (quality < minQuality) {
                        quality = minQuality;
                    }
                    i5++;
                    continue;
                }
                if (!imageCompressTask.allowDownscale) {
                    break;
                }
                // Each side is scaled and floored at minDimension: 1000x800 at scale 0.5 with
                // minDimension 300 becomes 500x400, and quality then restarts from initialQuality.
                int i6 = (int) (bitmap2.getWidth() * scale);
                if (i6 < minDimension) {
                    i6 = minDimension;
                }
                int i7 = (int) (bitmap2.getHeight() * scale);
                if (i7 < minDimension) {
                    i7 = minDimension;
                }
                // Stops when neither side would shrink, for example with a scale of 1 or more, or
                // with both sides already at minDimension.
                if (i6 >= bitmap2.getWidth() && i7 >= bitmap2.getHeight()) {
                    break;
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap2, i6, i7, true);
                scaledBitmap.getClass();
                // Frees the previous scaled copy as soon as it is replaced.
                if (z && !bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
                i5++;
                quality = kotlin.ranges.RangesKt.coerceIn(initialQuality, 0, 100);
                bitmap2 = scaledBitmap;
                z = true;
            }
            // Null only when no encode ran.
            if (smallest == null) {
                throw new RRImageCompression.CompressionException("Compression failed", null);
            }
            return smallest;
        } finally {
            if (z && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
        }
    }
    public static Application findApplication(Context context) {
        Context context2 = context;
        // Follows getBaseContext links until an Application turns up or the chain reaches a
        // context that is not a ContextWrapper.
        while (context2 instanceof ContextWrapper) {
            if (context2 instanceof Application) {
                return (Application) context2;
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        // When none is found, the message and context go to Throws.illegalState; null is returned
        // only if that call comes back.
        com.google.firebase.sessions.Throws.illegalState(context, "Could not find an Application in the given context: ");
        return null;
    }
    public static final boolean isAccessibilityServiceEnabled(Context context) {
        // Mask -1 is FEEDBACK_ALL_MASK, so an enabled service of any feedback type makes this
        // true.
        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = ((AccessibilityManager) context.getSystemService("accessibility")).getEnabledAccessibilityServiceList(-1);
        enabledAccessibilityServiceList.getClass();
        return !enabledAccessibilityServiceList.isEmpty();
    }
    public static final void setViewLabel(View view, String str) {
        view.getClass();
        // getClass() fails fast on a null view; the new delegate replaces any delegate already set
        // on the view.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityRoleDelegate(str, 1));
    }
}
