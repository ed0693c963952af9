package androidx.camera.core.impl.utils.executor;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.material3.o0000oo_2;
import androidx.compose.ui.text.input.o0OOO0o_2;
import androidx.compose.ui.text.o0000O0_2;
import androidx.core.view.o000Oo0_2;

import com.king.mlkit.vision.camera.ICamera;
import com.king.mlkit.vision.camera.ICameraControl;
import com.zenreno.smart.refactor.utils.image.RRImageCompression$CompressionException;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.o000000O_2;
import kotlin.text.o0OoOo0_2;

import asn1.KeyIdentifier;

import preconditions.Logger2;

import app.keyboard.AccessibilityRoleDelegate;

import bounds.BoundsErrors;

import logging.LogConfig;

import ranges.MessageBinder;

import imaging.ImageCompressTask;

import webview.WebViewLoader;

import org.bouncycastle.asn1.ASN1Exception;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;

public abstract class OooOOO_2 implements ICamera, ICameraControl {
    public static volatile OooO_2 cachedState;
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_OPTIONS = 0;
    public static androidx.compose.ui.graphics.vector.OooOO0_2 defaultVectorCache;

    /**
     * A toIndex equal to size passes, since the end index is exclusive; only i > i2 fails.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i <= i2) {
            return;
        }
        BoundsErrors.fail(androidx.camera.core.impl.OooO0o_2.OooOOO(i, i2, "toIndex (", ") is greater than size (", ")."));
    }

    // High 32 bits hold i, low 32 bits hold i2.
    public static final long packInts(int i, int i2) {
        // The mask keeps a negative i2 from sign-extending into the high half; packInts(1, -1)
        // gives 0x00000001FFFFFFFF.
        return (((long) i2) & 4294967295L) | (((long) i) << 32);
    }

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

    /**
     * A length equal to the limit is accepted; only a strictly larger one is reported as
     * corrupted.
     */
    public static void checkLengthWithinBounds(long j, long j2) throws ASN1Exception {
        if (j > j2) {
            throw new ASN1Exception(o0000oo_2.OooOo0O(j, "corrupted stream - out of bounds length found: ", " > ").append(j2).toString());
        }
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj != null) {
            return;
        }
        Logger2.failWithMessage(str);
    }

    public static String compressBase64Image(String str, ImageCompressTask imageCompressTask) throws RRImageCompression$CompressionException {
        byte[] decoded;
        try {
            // Any decode failure, including malformed base64, becomes a CompressionException
            // carrying the cause.
            decoded = Base64.decode(o0OoOo0_2.o0Oo0oo(str, "base64,", str), 0);
            decoded.getClass();
        } catch (Throwable th) {
            throw new RRImageCompression$CompressionException("Invalid base64 image data", th);
        }
        // decodeByteArray returns null when the bytes are not a decodable image.
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        if (decodedBitmap == null) {
            throw new RRImageCompression$CompressionException("Failed to decode bitmap from base64", null, 2, null);
        }
        try {
            byte[] compressed = compressBitmapToBytes(decodedBitmap, imageCompressTask);
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
            String encoded = Base64.encodeToString(compressed, 2);
            encoded.getClass();
            return encoded;
        } finally {
            // The decoded bitmap belongs to this method and is recycled even when compression
            // throws.
            if (!decodedBitmap.isRecycled()) {
                decodedBitmap.recycle();
            }
        }
    }

    // Lowers the quality step by step, then downscales, until the output fits targetBytes;
    // returns the smallest result seen if the attempts run out.
    public static byte[] compressBitmapToBytes(Bitmap bitmap, ImageCompressTask imageCompressTask) throws RRImageCompression$CompressionException {
        int minDimension = imageCompressTask.minDimension;
        double scale = imageCompressTask.scaleFactor;
        int minQuality = imageCompressTask.minQuality;
        int initialQuality = imageCompressTask.initialQuality;
        int i = imageCompressTask.targetBytes;
        // No output can fit a size of zero or less, so this is rejected before any work.
        if (i <= 0) {
            throw new RRImageCompression$CompressionException("targetBytes must be > 0", null, 2, null);
        }
        Bitmap bitmap2 = bitmap;
        boolean z = false;
        try {
            // Bitmap.compress accepts quality only in 0..100.
            int quality = MessageBinder.coerceIn(initialQuality, 0, 100);
            byte[] smallest = null;
            int i5 = 0;
            // Each quality step and each downscale uses one iteration. With maxIterations of 0 or
            // less, nothing is produced and the call throws below.
            while (i5 < imageCompressTask.maxIterations) {
                if (quality < minQuality) {
                    quality = minQuality;
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                if (!bitmap2.compress(imageCompressTask.format, quality, byteArrayOutputStream)) {
                    throw new RRImageCompression$CompressionException("Bitmap.compress() failed", null, 2, null);
                }
                byte[] bArr = byteArrayOutputStream.toByteArray();
                bArr.getClass();
                // The smallest output so far is kept as the fallback when no attempt fits.
                if (smallest == null || bArr.length < smallest.length) {
                    smallest = bArr;
                }
                if (bArr.length <= i) {
                    return bArr;
                }
                // Quality drops first; downscaling starts only once minQuality is reached. Initial
                // 90, step 20 and minimum 40 try 90, 70, 50 and 40. A step of 0 never lowers
                // quality, so the loop runs until maxIterations.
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
                // Example: 1000x800 at scale 0.5 with minDimension 300 gives 500x400. The next
                // pass gives 300x300.
                int i6 = (int) (bitmap2.getWidth() * scale);
                if (i6 < minDimension) {
                    i6 = minDimension;
                }
                int i7 = (int) (bitmap2.getHeight() * scale);
                if (i7 < minDimension) {
                    i7 = minDimension;
                }
                // Stops once scaling no longer shrinks either side, e.g. both sides already at
                // minDimension or scale of 1 or more.
                if (i6 >= bitmap2.getWidth() && i7 >= bitmap2.getHeight()) {
                    break;
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap2, i6, i7, true);
                scaledBitmap.getClass();
                // z marks bitmap2 as an intermediate created here. The caller's bitmap is never
                // recycled.
                if (z && !bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
                i5++;
                // Each new size starts again from initialQuality.
                quality = initialQuality;
                bitmap2 = scaledBitmap;
                z = true;
            }
            if (smallest == null) {
                throw new RRImageCompression$CompressionException("Compression failed", null, 2, null);
            }
            return smallest;
        } finally {
            // Only the last scaled bitmap is recycled here; the input bitmap stays with the
            // caller.
            if (z && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
        }
    }

    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        // From API 28 the class loader comes from WebViewLoader. Older releases reach it through
        // the hidden static WebView.getFactory().
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebViewLoader.getWebViewClassLoader();
        } else {
            Object factory;
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", null);
                declaredMethod.setAccessible(true);
                factory = declaredMethod.invoke(null, null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                Logger2.failWithCause(e);
                return null;
            }
            classLoader = factory.getClass().getClassLoader();
        }
        // forName with initialize=false defers class initialization until the static method is
        // invoked.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", null).invoke(null, null);
    }

    public static zendesk.android.OooO0OO_2 createChannelFromQuery(String str) {
        Iterable parts = (Iterable) o0OoOo0_2.o00oO0O(str, new String[]{"&"}, 0, 6);
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        for (Object part : parts) {
            String entry = (String) part;
            Pair<String, String> pair = null;
            // Only entries that pass the "=" test become pairs; the rest are dropped.
            if (o0OoOo0_2.OoooOOo(entry, "=")) {
                List keyValue = o0OoOo0_2.o00oO0O(entry, new String[]{"="}, 2, 2);
                pair = new Pair<>((String) keyValue.get(0), (String) keyValue.get(1));
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        String channelKey = (String) o000000O_2.Oooo0o(pairs).get("channelKey");
        // A query without channelKey yields no channel.
        if (channelKey == null) {
            Logger$LogReceiver receiver = LogConfig.receiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
            return null;
        }
        return new zendesk.android.OooO0OO_2(channelKey);
    }

    public static Application findApplication(Context context) {
        Context context2 = context;
        // Unwraps base contexts until an Application is found. A context that is not a
        // ContextWrapper ends the search.
        while (context2 instanceof ContextWrapper) {
            if (context2 instanceof Application) {
                return (Application) context2;
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        com.google.firebase.sessions.OooOOOO_2.OooOOO0(context, "Could not find an Application in the given context: ");
        return null;
    }

    public static final androidx.compose.ui.text.OooOO0O_2 getSelectedText(o0OOO0o_2 value) {
        androidx.compose.ui.text.OooOO0O_2 text = value.OooO00o;
        long j = value.OooO0O0;
        text.getClass();
        return text.subSequence(o0000O0_2.OooO0o(j), o0000O0_2.OooO0o0(j));
    }

    public static KeyIdentifier getDigestOid(String str) {
        // Matching is exact and case-sensitive; any other name fails as unrecognized.
        if (str.equals("SHA-256")) {
            return NISTObjectIdentifiers.OooO00o;
        }
        if (str.equals("SHA-512")) {
            return NISTObjectIdentifiers.OooO0OO;
        }
        if (str.equals("SHAKE128")) {
            return NISTObjectIdentifiers.OooOO0O;
        }
        if (str.equals("SHAKE256")) {
            return NISTObjectIdentifiers.OooOO0o;
        }
        if (str.equals("SHAKE256-LEN")) {
            return NISTObjectIdentifiers.OooOOO0;
        }
        Logger2.failArgument("unrecognized digest: ".concat(str));
        return null;
    }

    public static final androidx.compose.ui.text.OooOO0O_2 getTextAfterCursor(o0OOO0o_2 value, int i) {
        androidx.compose.ui.text.OooOO0O_2 text = value.OooO00o;
        long j = value.OooO0O0;
        // The end is clamped to the text length, so a count past the end returns the rest of the
        // text.
        return text.subSequence(o0000O0_2.OooO0o0(j), Math.min(o0000O0_2.OooO0o0(j) + i, value.OooO00o.o0OoOo0.length()));
    }

    public static final androidx.compose.ui.text.OooOO0O_2 getTextBeforeCursor(o0OOO0o_2 value, int i) {
        androidx.compose.ui.text.OooOO0O_2 text = value.OooO00o;
        long j = value.OooO0O0;
        // The start is clamped at 0, so a count larger than the text before the cursor returns all
        // of it.
        return text.subSequence(Math.max(0, o0000O0_2.OooO0o(j) - i), o0000O0_2.OooO0o(j));
    }

    public static final boolean isAccessibilityServiceEnabled(Context context) {
        // -1 is AccessibilityServiceInfo.FEEDBACK_ALL_MASK, so an enabled service of any feedback
        // type counts.
        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = ((AccessibilityManager) context.getSystemService("accessibility")).getEnabledAccessibilityServiceList(-1);
        enabledAccessibilityServiceList.getClass();
        return !enabledAccessibilityServiceList.isEmpty();
    }

    public static String getDigestName(KeyIdentifier keyIdentifier, int i) {
        KeyIdentifier sha256 = NISTObjectIdentifiers.OooO00o;
        if (keyIdentifier.matches(sha256)) {
            // A length of 24 bytes means a 192-bit output; any other length maps to the full name.
            return i == 24 ? "SHA256/192" : "SHA256";
        }
        // This is the OID that getDigestOid returns for "SHAKE256-LEN".
        if (keyIdentifier.matches(NISTObjectIdentifiers.OooOOO0)) {
            return i == 24 ? "SHAKE256/192" : "SHAKE256/256";
        }
        if (keyIdentifier.matches(sha256)) {
            return "SHA256";
        }
        if (keyIdentifier.matches(NISTObjectIdentifiers.OooO0OO)) {
            return "SHA512";
        }
        if (keyIdentifier.matches(NISTObjectIdentifiers.OooOO0O)) {
            return "SHAKE128";
        }
        if (keyIdentifier.matches(NISTObjectIdentifiers.OooOO0o)) {
            return "SHAKE256";
        }
        com.google.firebase.sessions.OooOOOO_2.OooO0o(keyIdentifier, "unrecognized digest OID: ");
        return null;
    }

    public static final int getOffsetForOrientation(LazyGridItemInfo lazyGridItemInfo, Orientation orientation) {
        long offset = lazyGridItemInfo.OooO0Oo();
        // Vertical reads the low 32 bits and otherwise the high 32 bits. For packed
        // 0x0000000A00000014 that is 20 vertical and 10 horizontal.
        return (int) (orientation == Orientation.Vertical ? offset & 4294967295L : offset >> 32);
    }

    public static void checkElementIndex(int i, int i2) {
        String message;
        // Valid indices are 0 <= i < i2. A negative size is reported before an index that is too
        // large.
        if (i >= 0 && i < i2) {
            return;
        }
        if (i >= 0) {
            if (i2 < 0) {
                Logger2.failArgument(o0000oo_2.OooOO0O(i2, "negative size: ", new StringBuilder(String.valueOf(i2).length() + 15)));
                return;
            }
            message = com.badlogic.gdx.utils.OooOOOO_2.Oooo00O("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            message = com.badlogic.gdx.utils.OooOOOO_2.Oooo00O("%s (%s) must not be negative", "index", Integer.valueOf(i));
        }
        throw new IndexOutOfBoundsException(message);
    }

    // Adds integer offsets to a packed pair of floats.
    public static final long addPackedOffsets(long j, long j2) {
        float x = Float.intBitsToFloat((int) (j >> 32)) + ((float) ((int) (j2 >> 32)));
        float y = Float.intBitsToFloat((int) (j & 4294967295L)) + ((float) ((int) (j2 & 4294967295L)));
        // The mask stops a negative y bit pattern from overwriting x in the high half.
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }

    public static final void setViewLabel(View view, String str) {
        view.getClass();
        o000Oo0_2.OooOOOO(view, new AccessibilityRoleDelegate(str, 1));
    }

    public static final void postWhenAccessibilityEnabled(View view, Context context) {
        view.getClass();
        if (isAccessibilityServiceEnabled(context)) {
            // Posted 500 ms later, and only while some accessibility service is enabled.
            view.postDelayed(new androidx.core.view.o0OOO0o_2(1, view), 500L);
        }
    }

    public static final long roundPackedFloats(long j) {
        // Math.round rounds halves toward positive infinity, so 2.5 becomes 3 and -2.5 becomes -2.
        // The low half is masked so it cannot spill into the high half.
        return (Math.round(Float.intBitsToFloat((int) (j & 4294967295L))) & 4294967295L) | (((long) Math.round(Float.intBitsToFloat((int) (j >> 32)))) << 32);
    }

    public static String buildIndexErrorMessage(int i, int i2, String str) {
        if (i < 0) {
            return com.badlogic.gdx.utils.OooOOOO_2.Oooo00O("%s (%s) must not be negative", str, Integer.valueOf(i));
        }
        // An index equal to size is accepted here, since only "greater than" is reported.
        if (i2 >= 0) {
            return com.badlogic.gdx.utils.OooOOOO_2.Oooo00O("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        }
        Logger2.failArgument(o0000oo_2.OooOO0O(i2, "negative size: ", new StringBuilder(String.valueOf(i2).length() + 15)));
        return null;
    }

    public static void checkStartEndIndices(int i, int i2, int i3) {
        // Valid when 0 <= start <= end <= size. The message reports a bad start first, then a bad
        // end, then the order: start 5, end 3 and size 10 report the end as less than the start.
        if (i < 0 || i2 < i || i2 > i3) {
            throw new IndexOutOfBoundsException(i >= 0 && i <= i3 ? (i2 >= 0 && i2 <= i3) ? com.badlogic.gdx.utils.OooOOOO_2.Oooo00O("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i)) : buildIndexErrorMessage(i2, i3, "end index") : buildIndexErrorMessage(i, i3, "start index"));
        }
    }
}
