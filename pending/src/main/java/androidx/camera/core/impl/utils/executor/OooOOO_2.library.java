/*
 * Static helpers grouped in one abstract class: bounds checks that throw with formatted messages,
 * reflective loading of a WebView provider factory, parsing a query string for a channel key,
 * slicing text around a packed cursor range, mapping between digest names and NIST identifiers,
 * and arithmetic on longs that pack two 32-bit halves. The methods keep no shared state between
 * calls. The only call between them is checkStartEndIndices using buildIndexErrorMessage to word
 * its exception.
 */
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
import androidx.core.view.ViewCompat;

import com.king.mlkit.vision.camera.ICamera;
import com.king.mlkit.vision.camera.ICameraControl;
import com.zenreno.smart.refactor.utils.image.RRImageCompression;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import asn1.KeyIdentifier;

import app.logging.Logger2;

import app.keyboard.AccessibilityRoleDelegate;

import bounds.BoundsErrors;

import logging.LogConfig;


import imaging.ImageCompressTask;

import webview.WebViewLoader;

import org.bouncycastle.asn1.ASN1Exception;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

import zendesk.logger.Logger;
import zendesk.logger.Logger;
public abstract class OooOOO_2 implements ICamera, ICameraControl {
    /**
     * Volatile, so a write on one thread is seen by reads on other threads without locking.
     */
    public static volatile OooO_2 cachedState;
    public static androidx.compose.ui.graphics.vector.OooOO0_2 defaultVectorCache;






    /**
     * Only a length strictly greater than the limit fails: 10 against 8 throws, while 8 against 8
     * passes.
     */
    public static void checkLengthWithinBounds(long j, long j2) throws ASN1Exception {
        if (j > j2) {
            throw new ASN1Exception(o0000oo_2.OooOo0O(j, "corrupted stream - out of bounds length found: ", " > ").append(j2).toString());
        }
    }




    /**
     * On API 28 and above the class loader comes from WebViewLoader. Below that, the hidden static
     * WebView.getFactory is called by reflection and its class's loader is used; failures there go
     * to Logger2.failWithCause and null is returned. The glue class is then loaded without running
     * its initializer, and its static factory method is invoked; exceptions from that last step
     * propagate.
     */
    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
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
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", null).invoke(null, null);
    }

    public static zendesk.android.OooO0OO_2 createChannelFromQuery(String str) {
        // A limit of 0 means the split has no limit, so every "&" separates an entry.
        Iterable parts = (Iterable) kotlin.text.StringsKt.split(str, new String[]{"&"}, false, 0);
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        for (Object part : parts) {
            String entry = (String) part;
            Pair<String, String> pair = null;
            // Entries without "=" produce no pair and are dropped.
            if (kotlin.text.StringsKt.contains(entry, "=", false)) {
                // A limit of 2 keeps any later "=" in the value: "a=b=c" yields ("a", "b=c").
                List keyValue = kotlin.text.StringsKt.split(entry, new String[]{"="}, false, 2);
                pair = new Pair<>((String) keyValue.get(0), (String) keyValue.get(1));
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        // When a key repeats, toMap keeps the last pair, so "channelKey=x&channelKey=y" gives "y".
        String channelKey = (String) kotlin.collections.MapsKt.toMap(pairs).get("channelKey");
        // A query with no channelKey yields null rather than a channel.
        if (channelKey == null) {
            Logger.LogReceiver receiver = LogConfig.receiver;
            Logger.Priority priority = Logger.Priority.VERBOSE;
            return null;
        }
        return new zendesk.android.OooO0OO_2(channelKey);
    }


    /**
     * Takes the subsequence between the two positions that o0000O0_2 reads from the packed long
     * OooO0O0. getTextBeforeCursor and getTextAfterCursor use those same two positions as their
     * anchors.
     */
    public static final androidx.compose.ui.text.OooOO0O_2 getSelectedText(o0OOO0o_2 value) {
        androidx.compose.ui.text.OooOO0O_2 text = value.OooO00o;
        long j = value.OooO0O0;
        text.getClass();
        return text.subSequence(o0000O0_2.OooO0o(j), o0000O0_2.OooO0o0(j));
    }

    /**
     * Matching is exact and case-sensitive. An unknown name goes to Logger2.failArgument and then
     * returns null.
     */
    public static KeyIdentifier getDigestOid(String str) {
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

    /**
     * The end is clamped to the text length. With the anchor at 8, i = 5 and a length of 10, the
     * slice is 8..10.
     */
    public static final androidx.compose.ui.text.OooOO0O_2 getTextAfterCursor(o0OOO0o_2 value, int i) {
        androidx.compose.ui.text.OooOO0O_2 text = value.OooO00o;
        long j = value.OooO0O0;
        return text.subSequence(o0000O0_2.OooO0o0(j), Math.min(o0000O0_2.OooO0o0(j) + i, value.OooO00o.o0OoOo0.length()));
    }

    /**
     * The start is clamped at 0. With the anchor at 3 and i = 5, the slice is 0..3.
     */
    public static final androidx.compose.ui.text.OooOO0O_2 getTextBeforeCursor(o0OOO0o_2 value, int i) {
        androidx.compose.ui.text.OooOO0O_2 text = value.OooO00o;
        long j = value.OooO0O0;
        return text.subSequence(Math.max(0, o0000O0_2.OooO0o(j) - i), o0000O0_2.OooO0o(j));
    }


    /**
     * An i of 24 selects the "/192" names for the SHA-256 and SHAKE256-LEN identifiers; any other
     * i gives their full-length names. An unmatched identifier is passed to OooOOOO_2.OooO0o and
     * null is returned.
     */
    public static String getDigestName(KeyIdentifier keyIdentifier, int i) {
        KeyIdentifier sha256 = NISTObjectIdentifiers.OooO00o;
        if (keyIdentifier.matches(sha256)) {
            return i == 24 ? "SHA256/192" : "SHA256";
        }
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
        // Vertical takes the low 32 bits and any other orientation the high 32. For an offset of
        // 0x0000000500000007, vertical gives 7 and horizontal gives 5.
        return (int) (orientation == Orientation.Vertical ? offset & 4294967295L : offset >> 32);
    }

    /**
     * Returns quietly when 0 <= i < i2. A negative index throws "must not be negative", and an
     * index at or past the size throws, for example "index (3) must be less than size (3)". A
     * negative size with a non-negative index goes to failArgument instead.
     */
    public static void checkElementIndex(int i, int i2) {
        String message;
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
        // Each half of j is read as float bits, while each half of j2 is read as a plain int: an x
        // of 1.5f plus 2 gives 3.5f.
        float x = Float.intBitsToFloat((int) (j >> 32)) + ((float) ((int) (j2 >> 32)));
        float y = Float.intBitsToFloat((int) (j & 4294967295L)) + ((float) ((int) (j2 & 4294967295L)));
        // Masking y's bits keeps its sign extension from overwriting x in the high half.
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }


    public static final void postWhenAccessibilityEnabled(View view, Context context) {
        view.getClass();
        if (isAccessibilityServiceEnabled(context)) {
            // Posts only when the accessibility check passes, and runs 500 ms later.
            view.postDelayed(new androidx.core.view.o0OOO0o_2(1, view), 500L);
        }
    }

    public static final long roundPackedFloats(long j) {
        // Each float half is rounded to an int with Math.round, so 2.5f becomes 3 and -1.4f
        // becomes -1. The low half is masked so that a negative value cannot fill the high half.
        return (Math.round(Float.intBitsToFloat((int) (j & 4294967295L))) & 4294967295L) | (((long) Math.round(Float.intBitsToFloat((int) (j >> 32)))) << 32);
    }

    /**
     * Unlike checkElementIndex, an index equal to the size is allowed, so this only words errors
     * for indices above the size. A negative size goes to failArgument and returns null.
     */
    public static String buildIndexErrorMessage(int i, int i2, String str) {
        if (i < 0) {
            return com.badlogic.gdx.utils.OooOOOO_2.Oooo00O("%s (%s) must not be negative", str, Integer.valueOf(i));
        }
        if (i2 >= 0) {
            return com.badlogic.gdx.utils.OooOOOO_2.Oooo00O("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        }
        Logger2.failArgument(o0000oo_2.OooOO0O(i2, "negative size: ", new StringBuilder(String.valueOf(i2).length() + 15)));
        return null;
    }

    public static void checkStartEndIndices(int i, int i2, int i3) {
        // Passes only when 0 <= start <= end <= size. The message blames start if start lies
        // outside 0..size, otherwise end if end lies outside it, otherwise their order. For
        // example, (2, 1, 5) gives "end index (1) must not be less than start index (2)".
        if (i < 0 || i2 < i || i2 > i3) {
            throw new IndexOutOfBoundsException(i >= 0 && i <= i3 ? (i2 >= 0 && i2 <= i3) ? com.badlogic.gdx.utils.OooOOOO_2.Oooo00O("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i)) : buildIndexErrorMessage(i2, i3, "end index") : buildIndexErrorMessage(i, i3, "start index"));
        }
    }
}
