/*
 * Collects unrelated static helpers: saturating updates of AtomicLong request counters, Android
 * trace wrappers, a recursive KML container parser, a staging-resource request builder, font and
 * typeface helpers, SQL execution and a coroutine starter. Below API 29 the trace helpers share
 * lazily cached reflected Method fields and traceTagApp. Only isTraceEnabled loads traceTagApp, so
 * the async and counter helpers send a tag of 0 until it has run on such devices. Every trace
 * helper shortens names through truncateTraceName, and reflection failures go through
 * logReflectionFailure.
 */
package decrypt;

import ui.ConversationScreenCallback;
import ui.FontScaleDensity;
import ui.LinearFontScaleConverter;

import fontscale.FontScaleConverters;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.o00OO00O_2;
import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.OooO_2;
import androidx.camera.core.impl.OooO0o_2;
import androidx.camera.core.impl.SessionProcessor;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.facebook.HttpMethod;
import com.facebook.OooO0OO_2;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.internal.o0000O0O_2;
import com.facebook.o000000_2;
import com.facebook.o0O0O00;
import com.google.gson.JsonParseException;
import com.google.gson.OooOO0_2;
import com.google.gson.OooOOO_2;
import com.zenreno.internal.common.util.store.StoreUtils;
import com.zenreno.smart.activity.SizeLogger;
import com.zenreno.smart.refactor.ui.plugins.modules.RRSecretDecryptEngine;
import dagger.hilt.android.flags.FragmentGetContextFix;
import entrypoint.EntryPointAccessor;

import errors.ExceptionHelper;

import iohelpers.CloseableUtils;

import kml.BaseActivity;
import kml.KmlDocument;

import app.logging.Logger2;

import parsers.AnalyticsKitBindingModule;

import app.decode.AbstractDecoder;

import kotlin.text.CharsKt;

import xmlutil.ActionCallbacks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.collections.o00000_2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.internal.OooO0O0_2;

import net.jpountz.lz4.LZ4FrameInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SecretDecryptUtils {
    public static final int NONE = 0;
    public static boolean traceEnabled;
    /**
     * Tag passed to the reflected Trace calls, read from Trace.TRACE_TAG_APP by isTraceEnabled and
     * 0 before that.
     */
    public static long traceTagApp;
    /**
     * Reflected hidden Trace methods, each looked up on first use below API 29 and reused after.
     */
    public static Method isTagEnabledMethod;
    public static Method asyncTraceBeginMethod;
    public static Method asyncTraceEndMethod;
    public static Method traceCounterMethod;
    public static AnimatedFactory animatedFactory;


    public static final FontScaleDensity createDensityFontScale(Context context) {
        // Pairs the display density with the user font scale; when FontScaleConverters has no
        // converter for that scale, a LinearFontScaleConverter is built for it.
        float density = context.getResources().getDisplayMetrics().density;
        float f2 = context.getResources().getConfiguration().fontScale;
        FontScaleConverter fontScaleConverterForFontScale = FontScaleConverters.forFontScale(f2);
        if (fontScaleConverterForFontScale == null) {
            fontScaleConverterForFontScale = new LinearFontScaleConverter(f2);
        }
        return new FontScaleDensity(density, f2, fontScaleConverterForFontScale);
    }

    public static long getAndAddSaturated(AtomicLong atomicLong, long j2) {
        while (true) {
            // Compare-and-set loop that retries whenever another thread changed the value in
            // between; Long.MAX_VALUE means unbounded and is never changed. Example: value 5, add
            // 3 stores 8 and returns 5.
            long j3 = atomicLong.get();
            if (j3 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            if (atomicLong.compareAndSet(j3, saturatingAdd(j3, j2))) {
                return j3;
            }
        }
    }

    public static long saturatingAdd(long j2, long j3) {
        long j4 = j2 + j3;
        // Detects overflow by a negative sum, which only holds for non-negative operands:
        // Long.MAX_VALUE - 1 plus 5 wraps negative and yields Long.MAX_VALUE.
        return j4 < 0 ? Long.MAX_VALUE : j4;
    }

    public static long saturatingMultiply(long j2, long j3) {
        long j4 = j2 * j3;
        // If neither operand has bits at or above bit 31, the product cannot overflow and the
        // division check is skipped. Otherwise dividing back detects wrap: 2^32 times 2^32 wraps
        // to 0, 0 / 2^32 is not 2^32, so Long.MAX_VALUE is returned.
        if (((j2 | j3) >>> 31) != 0L && j2 != 0L && j4 / j2 != j3) {
            return Long.MAX_VALUE;
        }
        return j4;
    }

    public static Comparable maxComparable(ConversationScreenCallback conversationScreenCallback, ConversationScreenCallback conversationScreenCallback2) {
        // On a tie compareTo gives 0, so the first argument wins.
        return conversationScreenCallback.compareTo(conversationScreenCallback2) >= 0 ? conversationScreenCallback : conversationScreenCallback2;
    }

    public static final o000000_2 newStagingResourceRequest(OooO0OO_2 renderer, Uri imageUri, o0000O0O_2 callback) throws FileNotFoundException {
        String getpath = imageUri.getPath();
        // The scheme test ignores case. A file Uri is opened read-only, and
        // ParcelFileDescriptor.open throws FileNotFoundException if the file is missing; a content
        // Uri is passed on as is. Both build a POST to "me/staging_resources" with a one-entry
        // Bundle under the key "file".
        if ("file".equalsIgnoreCase(imageUri.getScheme()) && getpath != null) {
            ParcelFileDescriptor parcelFileDescriptorOpen = ParcelFileDescriptor.open(new File(getpath), ParcelFileDescriptor.MODE_READ_ONLY);
            o0O0O00 resource = new o0O0O00(parcelFileDescriptorOpen);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("file", resource);
            return new o000000_2(renderer, "me/staging_resources", bundle, HttpMethod.POST, callback);
        }
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            o0O0O00 resource2 = new o0O0O00(imageUri);
            Bundle bundle2 = new Bundle(1);
            bundle2.putParcelable("file", resource2);
            return new o000000_2(renderer, "me/staging_resources", bundle2, HttpMethod.POST, callback);
        }
        // Any other scheme hands the message to com.badlogic.gdx.utils.OooO00o_2.OooOOo0 and
        // returns null if that call returns.
        com.badlogic.gdx.utils.OooO00o_2.OooOOo0("The image Uri must be either a file:// or content:// Uri");
        return null;
    }

    public static long getAndAddClamped(AtomicLong atomicLong, long j2) {
        long j3;
        do {
            // Like getAndAddSaturated, but Long.MIN_VALUE is also left untouched and returned as
            // is.
            j3 = atomicLong.get();
            if (j3 == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (j3 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(j3, saturatingAdd(j3, j2)));
        return j3;
    }

    public long getDefaultValue() {
        return 0L;
    }

    public static void beginAsyncTrace(int i2, String str) {
        // API 29 and above delegate to androidx.tracing.OooO00o_2. Below that, the hidden
        // Trace.asyncTraceBegin is called by reflection with traceTagApp, the truncated name and
        // i2 as the cookie.
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.tracing.OooO00o_2.OooO00o(i2, truncateTraceName(str));
            return;
        }
        String strTruncateTraceName = truncateTraceName(str);
        try {
            if (asyncTraceBeginMethod == null) {
                asyncTraceBeginMethod = Trace.class.getMethod("asyncTraceBegin", Long.TYPE, String.class, Integer.TYPE);
            }
            asyncTraceBeginMethod.invoke(null, Long.valueOf(traceTagApp), strTruncateTraceName, Integer.valueOf(i2));
        } catch (Exception e2) {
            // Lookup failures are only logged, but an exception thrown by the invoked method
            // itself is rethrown by logReflectionFailure.
            logReflectionFailure("asyncTraceBegin", e2);
        }
    }

    public static void beginTrace(String str) {
        // Trace.beginSection rejects names longer than 127 characters, hence the truncation.
        Trace.beginSection(truncateTraceName(str));
    }

    /**
     * Expects the parser on the start tag of a container such as Folder or Document, and reads
     * until the end tag with that same name. Nested containers are parsed recursively and consume
     * their own end tags, so the outer name check is not confused by them.
     */
    public static KmlDocument parseKmlDocument(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String name = xmlPullParser.getName();
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        HashMap map3 = new HashMap();
        ArrayList arrayList = new ArrayList();
        HashMap map4 = new HashMap();
        HashMap map5 = new HashMap();
        if (xmlPullParser.getAttributeValue(null, "id") != null) {
            xmlPullParser.getAttributeValue(null, "id");
        }
        // Steps past the container's own start tag, otherwise the loop would see it and go wrong
        // at once.
        xmlPullParser.next();
        for (int eventType = xmlPullParser.getEventType(); eventType != 3 || !xmlPullParser.getName().equals(name); eventType = xmlPullParser.next()) {
            // Event type 2 is XmlPullParser.START_TAG and 3 is END_TAG.
            if (eventType == 2) {
                // String.matches needs the whole name to match, so only these exact element names
                // are skipped together with their children.
                if (xmlPullParser.getName().matches("altitude|altitudeModeGroup|altitudeMode|begin|bottomFov|cookie|displayName|displayMode|end|expires|extrude|flyToView|gridOrigin|httpQuery|leftFov|linkDescription|linkName|linkSnippet|listItemType|maxSnippetLines|maxSessionLength|message|minAltitude|minFadeExtent|minLodPixels|minRefreshPeriod|maxAltitude|maxFadeExtent|maxLodPixels|maxHeight|maxWidth|near|overlayXY|range|refreshMode|refreshInterval|refreshVisibility|rightFov|roll|rotationXY|screenXY|shape|sourceHref|state|targetHref|tessellate|tileSize|topFov|viewBoundScale|viewFormat|viewRefreshMode|viewRefreshTime|when")) {
                    ActionCallbacks.skipElement(xmlPullParser);
                } else if (xmlPullParser.getName().matches("Folder|Document")) {
                    arrayList.add(parseKmlDocument(xmlPullParser));
                } else if (xmlPullParser.getName().matches("name|description|visibility|open|address|phoneNumber")) {
                    // Simple properties are keyed by tag name in map; a later element with the
                    // same name overwrites an earlier one.
                    map.put(xmlPullParser.getName(), xmlPullParser.nextText());
                } else if (xmlPullParser.getName().equals("StyleMap")) {
                    map4.putAll(OooO_2.OooO(xmlPullParser));
                } else if (xmlPullParser.getName().equals("Style")) {
                    if (xmlPullParser.getAttributeValue(null, "id") != null) {
                        BaseActivity basePlacemark = OooO_2.OooO0oo(xmlPullParser);
                        map2.put(basePlacemark.styleId, basePlacemark);
                    }
                } else if (xmlPullParser.getName().equals("Placemark")) {
                    // Placemarks and ground overlays are stored as map keys with null values.
                    map3.put(AnalyticsKitBindingModule.parsePlacemark(xmlPullParser), null);
                } else if (xmlPullParser.getName().equals("ExtendedData")) {
                    int eventType2 = xmlPullParser.getEventType();
                    String str = null;
                    // Each Data element's name attribute is held until the next value element,
                    // then the pair goes into the same property map and the name is cleared; a
                    // value without a preceding Data is ignored.
                    while (eventType2 != 3 || !xmlPullParser.getName().equals("ExtendedData")) {
                        if (eventType2 == 2) {
                            if (xmlPullParser.getName().equals("Data")) {
                                str = xmlPullParser.getAttributeValue(null, "name");
                            } else if (xmlPullParser.getName().equals("value") && str != null) {
                                map.put(str, xmlPullParser.nextText());
                                str = null;
                            }
                        }
                        eventType2 = xmlPullParser.next();
                    }
                } else if (xmlPullParser.getName().equals("GroundOverlay")) {
                    map5.put(AnalyticsKitBindingModule.parseGroundOverlay(xmlPullParser), null);
                }
            }
        }
        return new KmlDocument(map, map2, map3, map4, arrayList, map5);
    }



    public static void endAsyncTrace(int i2, String str) {
        // Mirrors beginAsyncTrace; the cookie i2 and the name must match the begin call that this
        // ends.
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.tracing.OooO00o_2.OooO0O0(i2, truncateTraceName(str));
            return;
        }
        String strTruncateTraceName = truncateTraceName(str);
        try {
            if (asyncTraceEndMethod == null) {
                asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", Long.TYPE, String.class, Integer.TYPE);
            }
            asyncTraceEndMethod.invoke(null, Long.valueOf(traceTagApp), strTruncateTraceName, Integer.valueOf(i2));
        } catch (Exception e2) {
            logReflectionFailure("asyncTraceEnd", e2);
        }
    }

    public static final int getTypefaceStyle(androidx.compose.ui.text.font.o0OoOo0_2 weight, int i2) {
        // Weight at or above o0OoOo0_2.ooOO counts as bold, and i2 == 1 as italic. The results 0,
        // 1, 2 and 3 are the same numbers as Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC; for
        // example bold plus italic gives 3.
        boolean z = weight.OooO00o(androidx.compose.ui.text.font.o0OoOo0_2.ooOO) >= 0;
        boolean z2 = i2 == 1;
        if (z2 && z) {
            return 3;
        }
        if (z) {
            return 1;
        }
        return z2 ? 2 : 0;
    }

    public static final void executeSql(SQLiteConnection sQLiteConnection, String str) {
        // The statement is closed on both paths. On failure the error is passed to
        // StoreUtils.closeFinally first and then the original is rethrown.
        SQLiteStatement statement = sQLiteConnection.o0000OOo(str);
        try {
            statement.o0000OO0();
        } catch (Throwable e2) {
            StoreUtils.closeFinally(statement, e2);
            throw e2;
        }
        StoreUtils.closeFinally(statement, null);
    }



    public static void logReflectionFailure(String str, Exception cause) {
        // Failures to find or access the method are only logged at verbose level. If the invoked
        // method itself threw, its cause is rethrown: a RuntimeException directly, anything else
        // through ExceptionHelper.throwUnchecked.
        if (!(cause instanceof InvocationTargetException)) {
            Log.v("Trace", "Unable to call " + str + " via reflection", cause);
            return;
        }
        Throwable cause2 = cause.getCause();
        if (cause2 instanceof RuntimeException) {
            throw ((RuntimeException) cause2);
        }
        ExceptionHelper.throwUnchecked(cause2);
    }

    /* Inflates a gzip member by skipping its header and trailer and running a raw Inflater over the body. */

    public static int maxOf(int i2, int... other) {
        // Starts from the first argument, so with no extra values i2 comes back; maxOf(3, 7, 5)
        // gives 7.
        int iMax = i2;
        for (int i3 : other) {
            iMax = Math.max(iMax, i3);
        }
        return iMax;
    }


    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return androidx.tracing.OooO00o_2.OooO0OO();
        }
        try {
            // Only the method cache is tested. The tag is read before the method lookup, so if the
            // lookup fails both are retried on the next call.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return ((Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception e2) {
            logReflectionFailure("isTagEnabled", e2);
            // Any reflection failure that logReflectionFailure does not rethrow reads as tracing
            // disabled.
            return false;
        }
    }


    public static boolean containsAllCapabilities(SessionProcessor sessionProcessor, int... capabilities) {
        if (sessionProcessor == null) {
            // A null processor counts as supporting everything.
            return true;
        }
        ArrayList arrayList = new ArrayList(capabilities.length);
        for (int i2 : capabilities) {
            arrayList.add(Integer.valueOf(i2));
        }
        // The requested capabilities are checked against Collections.EMPTY_SET, so the result is
        // true only when no capabilities are passed.
        return Collections.EMPTY_SET.containsAll(arrayList);
    }

    public static void subtractRequested(AtomicLong atomicLong, long j2) {
        long j3;
        long j4;
        do {
            j3 = atomicLong.get();
            // Long.MAX_VALUE means unbounded and is left unchanged.
            if (j3 == Long.MAX_VALUE) {
                return;
            } else {
                j4 = j3 - j2;
                // Producing more than was requested is reported through
                // com.fasterxml.jackson.annotation.OooO0OO_2.OooOOoo and clamped: requested 3 with
                // produced 5 reports -2 and stores 0.
                if (j4 < 0L) {
                    com.fasterxml.jackson.annotation.OooO0OO_2.OooOOoo(new IllegalStateException(OooO0o_2.buildStringLong(j4, "More produced than requested: ")));
                    j4 = 0L;
                }
            }
        } while (!atomicLong.compareAndSet(j3, j4));
    }

    public abstract SecretDecryptUtils withPrefix(String str);

    public abstract org.chromium.net.OooOO0_2 getCronetEngine();

    public static long subtractAndGetRequested(AtomicLong atomicLong, long j2) {
        // Same as subtractRequested but returns the stored result; Long.MIN_VALUE is also left
        // untouched and returned.
        long j3;
        long j4;
        do {
            j3 = atomicLong.get();
            if (j3 == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (j3 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            j4 = j3 - j2;
            if (j4 < 0L) {
                com.fasterxml.jackson.annotation.OooO0OO_2.OooOOoo(new IllegalStateException(OooO0o_2.buildStringLong(j4, "More produced than requested: ")));
                j4 = 0L;
            }
        } while (!atomicLong.compareAndSet(j3, j4));
        return j4;
    }

    public static final String getSchemeAndHost(String str) throws URISyntaxException {
        URI uri;
        try {
            // new URI(...) never throws MalformedURLException; this only keeps the handler compilable
            if (false) {
                throw (MalformedURLException) null;
            }
            // Invalid syntax throws URISyntaxException to the caller. Only the scheme and host are
            // kept, joined by "://", so port, path, query and fragment are dropped.
            uri = new URI(str);
        } catch (MalformedURLException unused) {
            return "";
        }
        return OooO0o_2.concat3(uri.getScheme(), "://", uri.getHost());
    }


    public static final int getThemeDimensionPixelSize(Context context, int[] attrs) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, attrs);
        // Reads the first attribute in attrs as a pixel size, or 0 when it is unset.
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, 0);
        // recycle() returns the TypedArray for reuse, so the read has to come before it.
        typedArrayObtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }




    public static void emitTraceCounter(int i2, String str) {
        // Same API split as beginAsyncTrace, but it publishes i2 as the counter value under the
        // truncated name.
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.tracing.OooO00o_2.OooO0Oo(i2, truncateTraceName(str));
            return;
        }
        String strTruncateTraceName = truncateTraceName(str);
        try {
            if (traceCounterMethod == null) {
                traceCounterMethod = Trace.class.getMethod("traceCounter", Long.TYPE, String.class, Integer.TYPE);
            }
            traceCounterMethod.invoke(null, Long.valueOf(traceTagApp), strTruncateTraceName, Integer.valueOf(i2));
        } catch (Exception e2) {
            logReflectionFailure("traceCounter", e2);
        }
    }

    public static final void runCoroutineSafely(Function2 function2, Object obj, Continuation continuation) {
        try {
            // Builds a coroutine from function2 with obj as receiver and continuation as
            // completion, intercepts it, then resumes it with a successful Result through
            // OooO0O0_2.OooO0oO.
            Continuation continuationIntercepted = StoreUtils.getIntercepted(StoreUtils.createCoroutine(function2, obj, continuation));
            OooO0O0_2.OooO0oO(Result.constructor_impl(kotlin.oo000o_2.OooO00o), continuationIntercepted);
        } catch (Throwable th) {
            Throwable finalizeException = th;
            // A DispatchException is unwrapped to its cause. The caller's continuation is
            // completed with that failure, and then the failure is also rethrown.
            if (finalizeException instanceof DispatchException) {
                finalizeException = ((DispatchException) th).getCause();
            }
            continuation.resumeWith(Result.constructor_impl(kotlin.OooOOO0_2.OooO00o(finalizeException)));
            throw rethrowUnchecked(finalizeException);
        }
    }



    public static String truncateTraceName(String str) {
        // Names of 127 characters or fewer are returned unchanged; a 200-character name keeps its
        // first 127.
        return str.length() <= 127 ? str : str.substring(0, 127);
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and a checked throwable escapes undeclared; the
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
