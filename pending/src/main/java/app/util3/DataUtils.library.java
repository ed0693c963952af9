/*
 * Gathers unrelated static helpers: directional focus geometry over Rect pairs, Camera2
 * capture-request assembly, fixed-width 160-bit unsigned arithmetic on five-int arrays,
 * elliptic-curve parameter and key-description helpers, guarded reflection, drawable lookup, and
 * copy helpers for an o000oOoO_2 list state. The focus helpers build on each other:
 * isBetterCandidate calls isInDirection and getDistanceInDirection. createRequestFromConfig and
 * createSimpleRequest each open a builder from a CameraDevice, then call applyCaptureIntent and
 * applyConfigToBuilder before building. The 160-bit routines treat word 0 as least significant,
 * and fromBigInteger and toBigInteger convert at the edges. The only mutable field here is the
 * volatile canUseCompatDrawable flag, which getDrawableCompat reads and clears.
 */
package app.util3;

import app.camera.callbacks.ConfigBuilder;

import geometry.DeviceAppWidgetManager;

import app.belvedor.Preconditions;

import app.ui.MapEntitySerializer;
import app.ui.ThemedDrawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.camera.camera2.internal.compat.workaround.OooO0O0_2;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.OooO0o_2;
import androidx.camera.core.impl.OooO_2;
import androidx.camera.core.impl.OooOo_2;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.o000O00_2;
import androidx.camera.core.o0000OO0_2;

import com.fasterxml.jackson.annotation.OooO0OO_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.zenreno.smart.react.RpcManagerBase;
import com.zenreno.smart.refactor.data.models.Picture;
import com.zenreno.smart.refactor.data.models.ProductAndCategory;
import com.zenreno.smart.refactor.data.models.ProductTag;
import com.zenreno.smart.sdk.bean.PicUrl;
import com.zenreno.smart.sdk.bean.Product;
import com.zenreno.smart.utils.FileUtils;
import com.zenreno.smart.widget.ShadowView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.OooO00o_2;

import net.jpountz.lz4.LZ4FrameOutputStream;

import app.logging.Logger2;

import errors.ArgumentErrors;

import keyconfig.ConfigHolder;
import keyconfig.ConfigHolderSource;
import keyconfig.StructNames;

import digest.AgreementInfo;

import remote.BlueRemoterRepository;

import ecparams.DimensionUtils;
import ecparams.EcKeyParams;

import ec.DomainHolder;
import ec.Checks;
import ec.ExtractPluginPackageBlock;
import ec.Expression;

import identifiers.KeyIdentifier;
import algorithms.AlgorithmNames;
import curves.CurveNames;
import curveids.CurveIdNames;
import oids.OidNames;
import oidlookup.OidNameLookup;
import registry.RegistryNames;
import reflection.ReflectionGuard;
import app.bootstrap.Bootstrap;
import app.guide.GuideAttachment;
import app.conversation.carousel.LogTargetEvent;
import themes.ThemeContextWrapper;
import decrypt.SecretDecryptUtils;

import org.bouncycastle.crypto.params.Oooo0_2;
import org.bouncycastle.crypto.params.o0OoOo0_2;
import org.bouncycastle.jcajce.provider.config.ProviderConfiguration;

import zendesk.core.ui.android.internal.model.ConversationEntry;
import zendesk.logger.Logger;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListState;
import zendesk.messaging.android.internal.conversationslistscreen.o000oOoO_2;

public abstract class DataUtils {

    /**
     * Mask that yields an int's unsigned value once widened to long; e.g. an int of -1 masked this
     * way becomes 4294967295.
     */
    private static final long M32 = 4294967295L;

    /**
     * Subclasses must implement this; nothing in this class calls it.
     */
    public abstract void handleMessage(String s);
    // Whether the two rects overlap on the axis perpendicular to the direction.
    public static boolean isInDirection(int direction, Rect currentRect, Rect otherRect) {
        // Edges are compared inclusively, so rects that only touch still count; e.g. for FOCUS_UP
        // with current left 0 and right 10, an other rect with left 10 gives true. Any other
        // direction goes to ArgumentErrors.raise and yields false if that call returns.
        switch (direction) {
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return otherRect.right >= currentRect.left && otherRect.left <= currentRect.right;
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return otherRect.bottom >= currentRect.top && otherRect.top <= currentRect.bottom;
            default:
                ArgumentErrors.raise("direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return false;
    }

    // The first value packs the position, the second the size, each as two floats.
    public static final DeviceAppWidgetManager unpackRect(long position, long size) {
        // The high 32 bits hold x and the low 32 bits hold y, each as raw float bits; e.g.
        // position 0x3F800000_40000000 gives x 1.0 and y 2.0.
        float intBitsToFloat = Float.intBitsToFloat((int) (position >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (position & 4294967295L));
        // The position is decoded again and the size's halves are added, so the arguments are x,
        // y, x plus width and y plus height in that order.
        return new DeviceAppWidgetManager(intBitsToFloat, intBitsToFloat2, Float.intBitsToFloat((int) (position >> 32)) + Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (position & 4294967295L)) + Float.intBitsToFloat((int) (size & 4294967295L)));
    }

    /**
     * Adds two five-word unsigned numbers, word 0 least significant, writing the low 160 bits to z
     * and returning the carry out of 0 or 1. z may be the same array as x or y, because each word
     * is read before it is written.
     */
    public static int add160(int[] x, int[] y, int[] z) {
        // Masking before widening makes negative ints count as large unsigned words, and sum >>>
        // 32 is the carry into the next word; e.g. 0xFFFFFFFF plus 1 stores 0 and carries 1.
        long sum0 = (x[0] & 4294967295L) + (y[0] & 4294967295L);
        z[0] = (int) sum0;
        long sum1 = (x[1] & 4294967295L) + (y[1] & 4294967295L) + (sum0 >>> 32);
        z[1] = (int) sum1;
        long sum2 = (x[2] & 4294967295L) + (y[2] & 4294967295L) + (sum1 >>> 32);
        z[2] = (int) sum2;
        long sum3 = (x[3] & 4294967295L) + (y[3] & 4294967295L) + (sum2 >>> 32);
        z[3] = (int) sum3;
        long sum4 = (x[4] & 4294967295L) + (y[4] & 4294967295L) + (sum3 >>> 32);
        z[4] = (int) sum4;
        return (int) (sum4 >>> 32);
    }

    /**
     * Computes z = x + y + z over five words and returns the carry out, which can reach 2 because
     * three 160-bit values are summed; each word's sum of three masked words plus a carry still
     * fits in a long.
     */
    public static int add160Accumulate(int[] x, int[] y, int[] z) {
        long sum0 = (x[0] & 4294967295L) + (y[0] & 4294967295L) + (4294967295L & z[0]);
        z[0] = (int) sum0;
        long sum1 = (x[1] & 4294967295L) + (y[1] & 4294967295L) + (z[1] & 4294967295L) + (sum0 >>> 32);
        z[1] = (int) sum1;
        long sum2 = (x[2] & 4294967295L) + (y[2] & 4294967295L) + (z[2] & 4294967295L) + (sum1 >>> 32);
        z[2] = (int) sum2;
        long sum3 = (x[3] & 4294967295L) + (y[3] & 4294967295L) + (z[3] & 4294967295L) + (sum2 >>> 32);
        z[3] = (int) sum3;
        long sum4 = (x[4] & 4294967295L) + (y[4] & 4294967295L) + (z[4] & 4294967295L) + (sum3 >>> 32);
        z[4] = (int) sum4;
        return (int) (sum4 >>> 32);
    }

    /**
     * Returns f plus f2 for each gap between i items, and f alone when i is 0 or 1; e.g. i=3,
     * f=10, f2=4 gives 2*4+10 = 18.
     */
    public static float computeSpacedOffset(int i, float f, float f2) {
        return Math.max(0, i - 1) * f2 + f;
    }


    /**
     * Copies every option of the config onto the builder, using each option's OooO0OO field as the
     * CaptureRequest key. A key the builder rejects with IllegalArgumentException is logged and
     * skipped, so one unsupported key does not stop the rest.
     */
    public static void applyConfigToBuilder(CaptureRequest.Builder builder, o000O00_2 config) {
        // The options are read from the copy built by ConfigBuilder, not from the passed config
        // directly.
        ReadableConfig build = ConfigBuilder.from(config).build();
        for (OooO_2 option : (Set<OooO_2>) build.OooO0O0()) {
            CaptureRequest.Key key = (CaptureRequest.Key) option.OooO0OO;
            try {
                builder.set(key, build.OooO0o0(option));
            } catch (IllegalArgumentException unused) {
                o0000OO0_2.OooO0O0("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + key);
            }
        }
    }

    /**
     * Adds half of f2 to f when i is positive and returns f unchanged otherwise; e.g. i=1, f=10,
     * f2=6 gives 13.
     */
    public static float centerOffset(int i, float f, float f2) {
        if (i > 0) {
            return f2 / 2.0F + f;
        }
        return f;
    }

    /**
     * Picks at most one CONTROL_CAPTURE_INTENT override from template type i and the workaround's
     * flags, then writes it into the builder. Type 3 sets intent 1 only when OooO00o is set; type
     * 4 sets intent 2 only when OooO0O0 is set. Every other case writes nothing.
     */
    public static void applyCaptureIntent(CaptureRequest.Builder builder, int i, OooO0O0_2 workaround) {
        Map<CaptureRequest.Key<?>, Object> map;
        if (i == 3 && workaround.OooO00o) {
            HashMap hashMap = new HashMap();
            hashMap.put(CaptureRequest.CONTROL_CAPTURE_INTENT, 1);
            map = Collections.unmodifiableMap(hashMap);
        } else if (i == 4) {
            if (workaround.OooO0O0) {
                HashMap hashMap2 = new HashMap();
                hashMap2.put(CaptureRequest.CONTROL_CAPTURE_INTENT, 2);
                map = Collections.unmodifiableMap(hashMap2);
            } else {
                map = Collections.emptyMap();
            }
        } else {
            // getClass forces a NullPointerException for a null workaround on this path too,
            // matching the other branches, which read its fields.
            workaround.getClass();
            map = Collections.emptyMap();
        }
        // With an empty map the loop runs zero times and the builder keeps the template's own
        // intent.
        for (Map.Entry next : map.entrySet()) {
            builder.set((CaptureRequest.Key) next.getKey(), next.getValue());
        }
    }

    /**
     * Decides whether rect beats rect3 as the next focus target from source i. rect must overlap
     * the source on the perpendicular axis and rect3 must not; otherwise the result is false at
     * once.
     */
    public static boolean isBetterCandidate(int direction, Rect i, Rect rect, Rect rect3) {
        boolean isInDirection = isInDirection(direction, i, rect);
        if (isInDirection(direction, i, rect3) || !isInDirection) {
            return false;
        }
        // Returns true as soon as rect3 is not wholly beyond the source's leading edge; e.g. for
        // FOCUS_UP, a source top of 100 and a rect3 bottom of 120 gives true.
        switch (direction) {
            case View.FOCUS_UP:
                if ((i.top < rect3.bottom)) {
                    return true;
                }
                break;
            case View.FOCUS_DOWN:
                if ((i.bottom > rect3.top)) {
                    return true;
                }
                break;
            case View.FOCUS_LEFT:
                if ((i.left < rect3.right)) {
                    return true;
                }
                break;
            case View.FOCUS_RIGHT:
                if ((i.right > rect3.left)) {
                    return true;
                }
                break;
            default:
                ArgumentErrors.raise("direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        // Horizontal moves return true here. For vertical moves rect wins only if its gap to the
        // source is smaller than the distance to rect3's far edge; e.g. FOCUS_UP, source top 100,
        // rect bottom 80, rect3 top 50 gives 20 < 50, so true.
        if (!((direction == View.FOCUS_LEFT) || (direction == View.FOCUS_RIGHT))) {
            int gap2;
            int distanceInDirection = getDistanceInDirection(direction, i, rect);
            switch (direction) {
                case View.FOCUS_UP:
                    gap2 = i.top - rect3.top;
                    break;
                case View.FOCUS_DOWN:
                    gap2 = rect3.bottom - i.bottom;
                    break;
                case View.FOCUS_LEFT:
                    gap2 = i.left - rect3.left;
                    break;
                case View.FOCUS_RIGHT:
                    gap2 = rect3.right - i.right;
                    break;
                default:
                    ArgumentErrors.raise("direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    return false;
            }
            // Flooring gap2 at 1 means that when rect3's far edge is not beyond the source, only a
            // rect at distance 0 still wins.
            return distanceInDirection < Math.max(1, gap2);
        }
        return true;
    }

    /**
     * Builds a full CaptureRequest: it maps each config surface through hashMap, opens a reprocess
     * or regular template builder, then applies the capture intent, fps range, stabilization, JPEG
     * orientation and quality, the remaining options, the targets and the tag. Returns null when
     * cameraDevice is null or the config lists no surfaces. A surface missing from the map goes to
     * ArgumentErrors.raise and then returns null.
     */
    public static CaptureRequest createRequestFromConfig(androidx.camera.core.impl.o00000O0_2 captureConfig, CameraDevice cameraDevice, HashMap<androidx.camera.core.impl.o00000OO_2, Surface> hashMap, boolean z, OooO0O0_2 workaround) throws CameraAccessException {
        List unmodifiableList;
        o000O00_2 options;
        boolean z2 = z;
        if (cameraDevice == null) {
            return null;
        }
        // Wrapping the list as unmodifiable means nothing done through this reference can change
        // the config's own list.
        unmodifiableList = Collections.unmodifiableList(captureConfig.OooO00o);
        options = captureConfig.OooO0O0;
        int captureType = captureConfig.OooO0OO;
        TreeMap optionMap = options.Oooo00O;
        Iterator it = unmodifiableList.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            // Surfaces are collected in config order, which is also the order in which addTarget
            // later receives them.
            Surface surface = hashMap.get((androidx.camera.core.impl.o00000OO_2) it.next());
            if (surface != null) {
                arrayList.add(surface);
            } else {
                ArgumentErrors.raise("DeferrableSurface not in configuredSurfaceMap");
                return null;
            }
        }
        // Reached only when the config lists no surfaces, since a missing mapping has already
        // returned.
        if (arrayList.isEmpty()) {
            return null;
        }
        CaptureRequest.Builder builder;
        CameraCaptureResult cameraCaptureResult = captureConfig.OooO0oO;
        // Type 5 with a TotalCaptureResult behind the stored result builds a reprocess request
        // from that result. Type 5 without one falls back to a regular template picked by z: 1
        // when true, 2 when false.
        if (captureType == 5 && cameraCaptureResult != null && (cameraCaptureResult.OooO00o() instanceof TotalCaptureResult)) {
            o0000OO0_2.OooO00o("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest");
            builder = cameraDevice.createReprocessCaptureRequest((TotalCaptureResult) cameraCaptureResult.OooO00o());
        } else {
            o0000OO0_2.OooO00o("Camera2CaptureRequestBuilder", "createCaptureRequest");
            if (captureType == 5) {
                builder = cameraDevice.createCaptureRequest(z2 ? 1 : 2);
            } else {
                builder = cameraDevice.createCaptureRequest(captureType);
            }
        }
        applyCaptureIntent(builder, captureType, workaround);
        // The fps option is read with OooOo_2.OooO0o as the fallback, so a config without the
        // option behaves like one holding that default.
        OooO_2 fpsOption = androidx.camera.core.impl.o00000O0_2.OooOO0;
        Object fpsValue = OooOo_2.OooO0o;
        try {
            fpsValue = options.OooO0o0(fpsOption);
        } catch (IllegalArgumentException unused) {
            // keep the default range
        }
        Range range = (Range) fpsValue;
        // A stored null range throws NullPointerException here instead of reaching the builder.
        Objects.requireNonNull(range);
        Object targetValue = OooOo_2.OooO0o;
        // Only a range that differs from the default is written to CONTROL_AE_TARGET_FPS_RANGE, so
        // the default leaves the template's value alone.
        if (!range.equals(targetValue)) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE;
            OooO_2 targetOption = androidx.camera.core.impl.o00000O0_2.OooOO0;
            try {
                // The same option is read a second time to get the value that is actually set.
                targetValue = options.OooO0o0(targetOption);
            } catch (IllegalArgumentException unused) {
                // keep the default range
            }
            Range targetRange = (Range) targetValue;
            Objects.requireNonNull(targetRange);
            builder.set(key, targetRange);
        }
        // A 1 from either getter sets stabilization mode 0 and wins over everything else.
        // Otherwise OooO0O0() returning 2 gives mode 2, and only after that does OooO0OO()
        // returning 2 give mode 1. Any other combination leaves the key untouched.
        if (captureConfig.OooO0O0() == 1 || captureConfig.OooO0OO() == 1) {
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0);
        } else if (captureConfig.OooO0O0() == 2) {
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 2);
        } else if (captureConfig.OooO0OO() == 2) {
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1);
        }
        OooO_2 orientationOption = androidx.camera.core.impl.o00000O0_2.OooO0oo;
        // Orientation and quality are set only when the option map holds those keys, so the
        // template defaults stay otherwise.
        if (optionMap.containsKey(orientationOption)) {
            builder.set(CaptureRequest.JPEG_ORIENTATION, (Integer) options.OooO0o0(orientationOption));
        }
        OooO_2 qualityOption = androidx.camera.core.impl.o00000O0_2.OooO;
        if (optionMap.containsKey(qualityOption)) {
            // JPEG_QUALITY takes a Byte, so the stored Integer is narrowed with byteValue; e.g. 95
            // stays 95.
            builder.set(CaptureRequest.JPEG_QUALITY, ((Integer) options.OooO0o0(qualityOption)).byteValue());
        }
        // Runs after the specific keys above, so an option that maps to one of those same keys
        // leaves its own value in the builder.
        applyConfigToBuilder(builder, options);
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            builder.addTarget((Surface) it2.next());
        }
        // The config's OooO0o value becomes the request tag, which CaptureRequest.getTag returns
        // later.
        builder.setTag(captureConfig.OooO0o);
        return builder.build();
    }

    /**
     * Lighter variant that opens the template named by the config's type and applies the capture
     * intent and the options. It adds no surfaces, fps range, stabilization or JPEG keys, and
     * returns null when cameraDevice is null.
     */
    public static CaptureRequest createSimpleRequest(androidx.camera.core.impl.o00000O0_2 captureConfig, CameraDevice cameraDevice, OooO0O0_2 workaround) throws CameraAccessException {
        if (cameraDevice == null) {
            return null;
        }
        int i = captureConfig.OooO0OO;
        o0000OO0_2.OooO00o("Camera2CaptureRequestBuilder", "template type = " + i);
        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(i);
        applyCaptureIntent(builder, i, workaround);
        applyConfigToBuilder(builder, captureConfig.OooO0O0);
        return builder.build();
    }

    /**
     * Accepts 0 <= i < i2, the range of an element index; e.g. i=3 with size 3 fails.
     */
    public static final void checkIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            Preconditions.fail(OooO0o_2.buildString4(i, i2, "index: ", ", size: "));
        }
    }

    /**
     * Accepts 0 <= i <= i2, so a position equal to the size passes; e.g. i=3 with size 3 is
     * allowed.
     */
    public static final void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            Preconditions.fail(OooO0o_2.buildString4(i, i2, "index: ", ", size: "));
        }
    }


    /**
     * A negative from or a to past the size is reported through the first call and returns. Only a
     * range that passes that test reaches the from > to check; e.g. from 2, to 1, size 5 fails
     * there.
     */
    public static final void checkFromToIndex(int i, int i2, int i3) {
        if (i < 0 || i2 > i3) {
            com.horcrux.svg.o000OOo_2.OooO0oO(i3, androidx.camera.camera2.internal.OooOO0O_2.OooOo00(i, i2, "fromIndex: ", ", toIndex: ", ", size: "));
            return;
        }
        if (i > i2) {
            ArgumentErrors.raise(OooO0o_2.buildString4(i, i2, "fromIndex: ", " > toIndex: "));
        }
    }


    /**
     * Returns a copy of config with new entries, state, hasMorePages and page size, and the
     * load-more status reset to NONE. The value 50111 is passed to o000oOoO_2.OooO00o as given.
     */
    public static o000oOoO_2 copyWithEntries(
            o000oOoO_2 config,
            ConversationsListState newState,
            List newEntries,
            boolean newHasMorePages,
            int newPageSize,
            int mask) {
        int pageSize;
        // Bit 16 of mask forces the page size to 0 and ignores newPageSize; e.g. a mask of 16 with
        // newPageSize 20 stores 0.
        if ((mask & 16) != 0) {
            pageSize = 0;
        } else {
            pageSize = newPageSize;
        }
        ConversationEntry.LoadMoreStatus loadMoreStatus = ConversationEntry.LoadMoreStatus.NONE;
        // The getClass calls act as null checks, so a null argument throws NullPointerException
        // before any copy is made.
        config.getClass();
        newState.getClass();
        newEntries.getClass();
        loadMoreStatus.getClass();
        o000oOoO_2 copy = o000oOoO_2.OooO00o(
                config,
                null,
                OooO00o_2.OooO00o((Iterable) newEntries),
                null,
                null,
                newState,
                newHasMorePages,
                pageSize,
                loadMoreStatus,
                null,
                0,
                50111);
        newState.toString();
        Logger.LogReceiver receiver = Bootstrap.logReceiver;
        Logger.Priority priority = Logger.Priority.VERBOSE;
        return copy;
    }

    /**
     * Copies base with only the entries replaced, passing 65471 as the last argument; both
     * arguments are null-checked first through getClass.
     */
    public static final o000oOoO_2 copyWithImmutableList(o000oOoO_2 base, ImmutableList immutableList) {
        o000oOoO_2 config = base;
        ImmutableList entries = immutableList;
        config.getClass();
        entries.getClass();
        o000oOoO_2 next = o000oOoO_2.OooO00o(config, null, immutableList, null, null, null, false, 0, null, null, 0, 65471);
        Logger.LogReceiver receiver = Bootstrap.logReceiver;
        Logger.Priority priority = Logger.Priority.VERBOSE;
        return next;
    }

    /**
     * destination needs at least offset + 5 slots. With fewer, the words before the end are still
     * written and then ArrayIndexOutOfBoundsException is thrown.
     */
    public static void copyFiveInts(int[] source, int[] destination, int offset) {
        destination[offset++] = source[0];
        destination[offset++] = source[1];
        destination[offset++] = source[2];
        destination[offset++] = source[3];
        destination[offset++] = source[4];
    }










    /**
     * Compares the words from the most significant, word 4, downward and returns false at the
     * first mismatch.
     */
    public static boolean isEqual5(int[] x, int[] y){
        for (int i = 4; i >=0 ; --i){
            if(x[i] != y[i]){
                return false;
            }
        }
        return true;
    }

    /**
     * Null-checks both arguments and returns the copy made by copyWithStateOnly.
     */
    public static final o000oOoO_2 copyWithState(o000oOoO_2 base, ConversationsListState state){
        base.getClass();
        state.getClass();
        o000oOoO_2 copy = copyWithStateOnly(base, state);
        Logger.LogReceiver receiver = Bootstrap.logReceiver;
        Logger.Priority priority = Logger.Priority.VERBOSE;
        return copy;
    }

    /**
     * Looks up a holder source by identifier in BlueRemoterRepository.holders.
     */
    public static ConfigHolder lookupConfigHolder(KeyIdentifier identifier) {
        ConfigHolderSource source = (ConfigHolderSource) BlueRemoterRepository.holders.get(identifier);
        ConfigHolder holder;
        if (source == null) {
            holder = null;
        } else {
            holder = source.getConfigHolder();
        }
        // Both a missing source and a source that yields null fall back to
        // OooO0OO_2.OooOO0o(identifier).
        if (holder == null) {
            return OooO0OO_2.OooOO0o(identifier);
        }
        return holder;
    }

    /**
     * Returns null when ReflectionGuard.excludedClasses holds DataUtils or the class is absent.
     * Any other throwable, such as a linkage error, is passed to ReflectionGuard.report and also
     * gives null, so the caller receives either a Class or null.
     */
    public static final Class loadClassSafe(String className) {
        if (ReflectionGuard.excludedClasses.contains(DataUtils.class)) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException unused) {
            // not present, fall through to null
        } catch (Throwable th) {
            ReflectionGuard.report(DataUtils.class, th);
        }
        return null;
    }

    /**
     * Splits a non-negative value of at most 160 bits into five words, least significant first;
     * e.g. 2^32 + 5 gives {5, 1, 0, 0, 0}.
     */
    public static int[] fromBigInteger(BigInteger value) {
        if (value.signum() >= 0 && value.bitLength() <= 160) {
            int[] words = new int[5];
            for (int i = 0; i < 5; i++) {
                // intValue keeps the low 32 bits, and the shift then moves the next word down into
                // place.
                words[i] = value.intValue();
                value = value.shiftRight(32);
            }
            return words;
        }
        // A negative value or one wider than 160 bits goes to this call and then returns null.
        okio.OooO00o_2.OooO0o0();
        return null;
    }

    /**
     * Tries the name tables in a fixed order and returns the first non-null hit, so a key found in
     * several tables takes its name from the earliest one. Returns null when no table knows the
     * key.
     */
    public static String resolveName(KeyIdentifier key) {
        String structName = (String) StructNames.names.get(key);
        if(structName != null) {
            return structName;
        }

        String curveAlgName = (String) AlgorithmNames.names.get(key);
        if(curveAlgName != null) {
            return curveAlgName;
        }

        String curveName = (String) CurveNames.names.get(key);
        if(curveName != null) {
            return curveName;
        }

        String curveOidName = (String) CurveIdNames.names.get(key);
        if(curveOidName != null) {
            return curveOidName;
        }

        String oidName = (String) OidNames.names.get(key);
        if(oidName != null) {
            return oidName;
        }

        // The only lookup in the chain made through a method call rather than a map get.
        String oid = OidNameLookup.nameOf(key);
        if(oid != null) {
            return oid;
        }

        String businessName = (String) RegistryNames.names.get(key);
        if(businessName != null) {
            return businessName;
        }

        String verifyingKeyGroupName = (String) BlueRemoterRepository.names.get(key);
        if(verifyingKeyGroupName != null) {
            return verifyingKeyGroupName;
        }

        return null;
    }

    /**
     * Finds a method declared on cls itself, including non-public ones, with exactly the given
     * parameter types. Returns null when the guard excludes this class or the method is missing;
     * any other throwable is reported and also gives null.
     */
    public static final Method getDeclaredMethodSafe(Class<?> cls, String name, Class<?>... parameterTypes) {
        if (ReflectionGuard.excludedClasses.contains(DataUtils.class)) {
            return null;
        }
        try {
            // Arrays.copyOf hands the lookup a fresh array of the same parameter types.
            return cls.getDeclaredMethod(name, (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
        } catch (NoSuchMethodException unused) {
            return null;
        } catch (Throwable th) {
            ReflectionGuard.report(DataUtils.class, th);
            return null;
        }
    }

    /**
     * Shared across threads. It is cleared after the first NoClassDefFoundError so later calls go
     * straight to the ThemedDrawables path, and nothing here sets it back to true.
     */
    public static volatile boolean canUseCompatDrawable = true;

    /**
     * Tries getThemedDrawable on context2 first and otherwise falls back to ThemedDrawables with
     * the given theme or context2's own. A NotFoundException, or a cleared flag, also falls
     * through to that final path.
     */
    public static Drawable getDrawableCompat(Context context, Context context2, int id, Resources.Theme theme) {
        try {
            if (canUseCompatDrawable) {
                return getThemedDrawable(context2, id, theme);
            }
        } catch (NoClassDefFoundError unused) {
            canUseCompatDrawable = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException is rethrown when both contexts share a package name. With
            // different packages the drawable comes from androidx.core.content.OooO0OO_2.OooO0O0
            // instead.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return androidx.core.content.OooO0OO_2.OooO0O0(context2, id);
        } catch (Resources.NotFoundException unused2) {
        }
        // A null theme is replaced by context2's theme only on this fallback path.
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal local = MapEntitySerializer.threadLocal;
        return ThemedDrawables.getDrawable(resources, id, theme);
    }

    /**
     * Named parameters (DimensionUtils) keep their curve name, parsed into a KeyIdentifier by
     * parseDescriptor, in an o0OoOo0_2. Any other parameters give a plain Oooo0_2 with the same
     * curve, generator, order, cofactor and seed.
     */
    public static Oooo0_2 createKeyParams(ProviderConfiguration providerConfiguration, EcKeyParams dhParameters) {
        Oooo0_2 keyParameter;
        if (dhParameters instanceof DimensionUtils) {
            DimensionUtils namedParameters = (DimensionUtils) dhParameters;
            KeyIdentifier identifier = parseDescriptor(namedParameters.curveName);
            keyParameter = new o0OoOo0_2(
                    identifier,
                    namedParameters.curve,
                    namedParameters.generator,
                    namedParameters.order,
                    namedParameters.cofactor,
                    namedParameters.seed
            );
        } else {
            keyParameter = new Oooo0_2(dhParameters.curve,
                    dhParameters.generator, dhParameters.order, dhParameters.cofactor, dhParameters.seed);
        }
        return keyParameter;
    }



    /**
     * Works like getDeclaredMethodSafe but uses getMethod, which finds only public methods,
     * inherited ones included.
     */
    public static final Method getMethodSafe(Class<?> cls, String name, Class<?>... parameterTypes) {
        if (ReflectionGuard.excludedClasses.contains(DataUtils.class)) {
            return null;
        }
        try {
            return cls.getMethod(name, (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
        } catch (NoSuchMethodException unused) {
            return null;
        } catch (Throwable th) {
            ReflectionGuard.report(DataUtils.class, th);
            return null;
        }
    }

    /**
     * Invokes method on target cast to cls, or with a null receiver when target is null, as a
     * static method needs. Null comes back for an excluded class, an access failure, an exception
     * thrown inside the method, or any other throwable, which is also reported, so a method that
     * itself returns null looks the same to the caller.
     */
    public static final Object invokeSafe(Class<?> cls, Object target, Method method, Object... args) {
        if (ReflectionGuard.excludedClasses.contains(DataUtils.class)) {
            return null;
        }
        try {
            // These calls throw NullPointerException for a null cls or method, which the Throwable
            // branch then reports.
            cls.getClass();
            method.getClass();
            Object receiver = null;
            if (target != null) {
                // cls.cast throws ClassCastException when target is not a cls, and that is
                // reported too.
                receiver = cls.cast(target);
            }
            return method.invoke(receiver, Arrays.copyOf(args, args.length));
        } catch (IllegalAccessException unused) {
            return null;
        } catch (InvocationTargetException unused2) {
            return null;
        } catch (Throwable th) {
            ReflectionGuard.report(DataUtils.class, th);
            return null;
        }
    }

    /**
     * Prefers the bit length of bigInteger. When it is null, the order of the configuration's
     * parameters is used, and bigInteger2 is the fallback when there is no configuration or it has
     * no parameters; e.g. null, null, 255 gives 8.
     */
    public static int bitLengthOf(ProviderConfiguration providerConfiguration, BigInteger bigInteger, BigInteger bigInteger2) {
        if (bigInteger == null) {
            if (providerConfiguration == null) {
                return bigInteger2.bitLength();
            }
            EcKeyParams dhParameters = providerConfiguration.OooO0O0();
            if (dhParameters == null) {
                return bigInteger2.bitLength();
            }
            return dhParameters.order.bitLength();
        }
        return bigInteger.bitLength();
    }

    /**
     * Null or blank input gives null. KeyIdentifier.tryParse is tried first, then
     * OooO0OO_2.OooOOOO on the same text.
     */
    public static KeyIdentifier parseDescriptor(String str) {
        KeyIdentifier parsed;
        KeyIdentifier keyIdentifier = null;
        if (str == null) {
            return null;
        }
        String trim = str.trim();
        if (trim.length() == 0) {
            return null;
        }
        // When the trimmed text holds a space, only the part after the first space is parsed; e.g.
        // "curve abc" becomes "abc".
        int indexOf = trim.indexOf(32);
        if ((indexOf > 0)) {
            trim = trim.substring(indexOf + 1);
        }
        parsed = KeyIdentifier.tryParse(trim);
        if (parsed != null) {
            keyIdentifier = parsed;
        } else {
            keyIdentifier = OooO0OO_2.OooOOOO(trim);
        }
        return keyIdentifier;
    }

    /**
     * Unsigned comparison x >= y over five words, from the most significant word down. The first
     * differing word decides, and equal values return true.
     */
    public static boolean isGreaterOrEqual5(int[] x, int[] y) {
        for (int i = 4; i >= 0; --i) {
            // Adding Integer.MIN_VALUE flips the sign bit, so signed comparison orders the words
            // as unsigned; e.g. 0xFFFFFFFF becomes 0x7FFFFFFF and beats 1, which becomes
            // 0x80000001.
            int x_i = x[i] + Integer.MIN_VALUE;
            int y_i = y[i] + Integer.MIN_VALUE;
            if (x_i < y_i) {
                return false;
            }
            if (x_i > y_i) {
                break;
            }
        }
        return true;
    }

    // Whether rect2 lies beyond the source rect in the given direction.
    public static boolean isPastInDirection(int direction, Rect i, Rect rect2) {
        // For FOCUS_LEFT, rect2's right edge must be left of the source's right edge (or the
        // source's left edge must be at or past rect2's right), and rect2's left must be strictly
        // left of the source's left; the other cases mirror this. E.g. source 100..200 and rect2
        // 50..150 qualify.
        switch (direction) {
            case View.FOCUS_LEFT:
                if ((i.right > rect2.right || i.left >= rect2.right) && i.left > rect2.left) {
                    return true;
                }
                break;
            case View.FOCUS_UP:
                if ((i.bottom > rect2.bottom || i.top >= rect2.bottom) && i.top > rect2.top) {
                    return true;
                }
                break;
            case View.FOCUS_RIGHT:
                if ((i.left < rect2.left || i.right <= rect2.left) && i.right < rect2.right) {
                    return true;
                }
                break;
            case View.FOCUS_DOWN:
                if ((i.top < rect2.top || i.bottom <= rect2.top) && i.bottom < rect2.bottom) {
                    return true;
                }
                break;
            default:
                ArgumentErrors.raise("direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        return false;
    }

    /**
     * True only when all five words are zero.
     */
    public static boolean isZero5(int[] x){
        for (int i = 0; i < 5; ++i) {
            if(x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies base with only the state replaced through o000oOoO_2.OooO00o, passing 64511 as the
     * last argument; both arguments are null-checked first.
     */
    public static final o000oOoO_2 copyWithStateOnly(o000oOoO_2 base, ConversationsListState state){
        base.getClass();
        state.getClass();
        o000oOoO_2 upd = o000oOoO_2.OooO00o(base, null, null, null, null, state, false, 0, null,null, 0,64511);
        state.toString();
        Logger.LogReceiver receiver = Bootstrap.logReceiver;
        Logger.Priority priority = Logger.Priority.VERBOSE;
        return upd;
    }

    /**
     * With a theme, wraps context in a ThemeContextWrapper that carries that theme and its
     * resources' configuration, so the drawable is resolved against them. A null theme leaves the
     * context as given.
     */
    public static Drawable getThemedDrawable(Context context, int id, Resources.Theme theme) {
        if (theme != null) {
            ThemeContextWrapper wrapper = new ThemeContextWrapper(context);
            wrapper.theme = theme;
            wrapper.applyConfiguration(theme.getResources().getConfiguration());
            context = wrapper;
        }
        return SecretDecryptUtils.getDrawable(context, id);
    }

    // Distance between the centers on the axis perpendicular to the direction.
    public static int getCenterDistance(int direction, Rect i, Rect rect2) {
        // Centers use integer halves of width and height, so odd sizes round down; e.g. left 0 and
        // width 5 gives a center of 2.
        switch (direction) {
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs(i.left + (i.width() / 2) - (rect2.left + (rect2.width() / 2)));
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return Math.abs(i.top + (i.height() / 2) - (rect2.top + (rect2.height() / 2)));
            default:
               ArgumentErrors.raise("direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Measures from the source's leading edge to rect2's facing edge in the direction of travel;
     * e.g. FOCUS_DOWN with source bottom 100 and rect2 top 130 gives 30.
     */
    public static int getDistanceInDirection(int direction, Rect i, Rect rect2) {
        int distance = 0;
        switch (direction) {
            case View.FOCUS_UP:
                distance = i.top - rect2.bottom;
                break;
            case View.FOCUS_DOWN:
                distance = rect2.top - i.bottom;
                break;
            case View.FOCUS_LEFT:
                distance = i.left - rect2.right;
                break;
            case View.FOCUS_RIGHT:
                distance = rect2.left - i.right;
                break;
            default:
                ArgumentErrors.raise("direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                break;
        }
        // Clamping at 0 makes overlapping rects report 0. An unknown direction also gives 0 if
        // raise returns.
        return Math.max(0, distance);
    }

    /**
     * Schoolbook product of two five-word numbers into ten words of zz, least significant first.
     * Each step's x_i*y_j plus a masked word plus a carry fits in 64 bits, because (2^32-1)^2 +
     * 2(2^32-1) = 2^64-1.
     */
    public static void multiply160(int[] x, int[] y, int[] zz){
        long y_0 = y[0] & M32;
        long y_1 = y[1] & M32;
        long y_2 = y[2] & M32;
        long y_3 = y[3] & M32;
        long y_4 = y[4] & M32;
        {
            long c = 0;

            long x_i = x[0] & M32;
            c += x_i * y_0;
            zz[0] = (int)c;
            c >>>= 32;
            c += x_i * y_1;
            zz[1] = (int)c;
            c >>>= 32;
            c += x_i * y_2;
            zz[2] = (int)c;
            c >>>= 32;
            c += x_i * y_3;
            zz[3] = (int)c;
            c >>>= 32;
            c += x_i * y_4;
            zz[4] = (int)c;
            c >>>= 32;
            zz[5] = (int)c;
        }

        // The first row was stored straight into zz[0..5], so zz needs no clearing beforehand.
        // Each later row adds into zz[i..i+4], and zz[i+5] is assigned rather than added because
        // no earlier row has written it.
        for (int i = 1; i < 5; ++i)
        {
            long c = 0;

            long x_i = x[i] & M32;
            c += x_i * y_0 + (zz[i + 0] & M32);
            zz[i + 0] = (int)c;
            c >>>= 32;
            c += x_i * y_1 + (zz[i + 1] & M32);
            zz[i + 1] = (int)c;
            c >>>= 32;
            c += x_i * y_2 + (zz[i + 2] & M32);
            zz[i + 2] = (int)c;
            c >>>= 32;
            c += x_i * y_3 + (zz[i + 3] & M32);
            zz[i + 3] = (int)c;
            c >>>= 32;
            c += x_i * y_4 + (zz[i + 4] & M32);
            zz[i + 4] = (int)c;
            c >>>= 32;
            zz[i + 5] = (int)c;
        }
    }

    /**
     * Adds x*y to the existing ten words of zz and returns the carry out of the top word. Unlike
     * multiply160, every row also adds into zz[i+5].
     */
    public static int multiplyAccumulate160(int[] x, int[] y, int[] zz) {
        long y_0 = y[0] & M32;
        long y_1 = y[1] & M32;
        long y_2 = y[2] & M32;
        long y_3 = y[3] & M32;
        long y_4 = y[4] & M32;

        long zc = 0;
        for (int i = 0; i < 5; ++i)
        {
            long c = 0;

            long x_i = x[i] & M32;
            c += x_i * y_0 + (zz[i + 0] & M32);
            zz[i + 0] = (int)c;
            c >>>= 32;
            c += x_i * y_1 + (zz[i + 1] & M32);
            zz[i + 1] = (int)c;
            c >>>= 32;
            c += x_i * y_2 + (zz[i + 2] & M32);
            zz[i + 2] = (int)c;
            c >>>= 32;
            c += x_i * y_3 + (zz[i + 3] & M32);
            zz[i + 3] = (int)c;
            c >>>= 32;
            c += x_i * y_4 + (zz[i + 4] & M32);
            zz[i + 4] = (int)c;
            c >>>= 32;

            // zc takes each row's overflow past word i+5 into the next row's top word, and after
            // the last row it is the returned carry.
            c += (zz[i + 5] & M32) + zc;
            zz[i + 5] = (int)c;
            zc = c >>> 32;
        }
        return (int)zc;
    }



    /**
     * Returns 0 when there are no parameters. Otherwise the generator is multiplied by the scalar
     * and normalized, and the parameters' hash is XORed with the point's hash.
     */
    public static int hashKeyPair(BigInteger bigInteger, EcKeyParams ecKeyParams) {
        if (ecKeyParams == null) {
            return 0;
        }
        Checks key = ecKeyParams.generator;
        DomainHolder domainHolder = key.curve;
        // The curve's multiplier is created on first use and kept on the DomainHolder, so later
        // calls reuse it.
        if (domainHolder.multiplier == null) {
            domainHolder.multiplier = domainHolder.createMultiplier();
        }
        Checks eCPublicKey = domainHolder.multiplier.multiply(key, bigInteger).normalize();
        return ecKeyParams.hashCode() ^ eCPublicKey.hashCode();
    }

    /**
     * Derives the point generator times the scalar and lays it out as formatPublicKey does: a
     * label line with the fingerprint, then X and Y in hex, each line ending in the library line
     * separator. The scalar itself is never written.
     */
    public static String formatPrivateKey(String str, BigInteger bigInteger, EcKeyParams dhParameters) {
        String lineSeparator = org.bouncycastle.util.OooOO0_2.OooO00o;
        Checks key = (new ExtractPluginPackageBlock(0)).multiply(dhParameters.generator, bigInteger).normalize();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(str);
        stringBuffer.append(" Private Key [");
        stringBuffer.append(computeFingerprint(key, dhParameters));
        // The point is normalized again before x and getY are read below.
        key.ensureNormalized();
        stringBuffer.append("]");
        stringBuffer.append(lineSeparator);
        stringBuffer.append("            X: ");
        stringBuffer.append(key.x.toBigInteger().toString(16));
        stringBuffer.append(lineSeparator);
        stringBuffer.append("            Y: ");
        stringBuffer.append(key.getY().toBigInteger().toString(16));
        stringBuffer.append(lineSeparator);
        return stringBuffer.toString();
    }

    /**
     * Same layout as formatPrivateKey, but for a given point; toString(16) gives hex without
     * leading zeros.
     */
    public static String formatPublicKey(String str, Checks key, EcKeyParams dhParameters) {
        String lineSeparator = org.bouncycastle.util.OooOO0_2.OooO00o;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(str);
        stringBuffer.append(" Public Key [");
        stringBuffer.append(computeFingerprint(key, dhParameters));
        key.ensureNormalized();
        stringBuffer.append("]");
        stringBuffer.append(lineSeparator);
        stringBuffer.append("            X: ");
        stringBuffer.append(key.x.toBigInteger().toString(16));
        stringBuffer.append(lineSeparator);
        stringBuffer.append("            Y: ");
        stringBuffer.append(key.getY().toBigInteger().toString(16));
        stringBuffer.append(lineSeparator);
        return stringBuffer.toString();
    }

    // Colon-separated hex of the first 20 digest bytes over the key (and the domain, when present).
    public static String computeFingerprint(Checks eCPublicKey, EcKeyParams dhParameters) {
        // With a curve present, the digest covers the uncompressed point, the A and B coefficients
        // and the uncompressed generator, in that order; otherwise it covers only the point.
        DomainHolder domainParameters = dhParameters.curve;
        Checks generator = dhParameters.generator;
        char[] hexDigits = org.bouncycastle.util.OooO0OO_2.OooO00o;
        int i = 0;
        byte[] encoded = eCPublicKey.getEncoded(false);
        if (domainParameters != null) {
            Expression coefficientA = domainParameters.coefficientA;
            byte[] aBytes = new byte[coefficientA.getEncodedLength()];
            coefficientA.encodeTo(0, aBytes);
            Expression coefficientB = domainParameters.coefficientB;
            byte[] bBytes = new byte[coefficientB.getEncodedLength()];
            coefficientB.encodeTo(0, bBytes);
            byte[] joined = org.bouncycastle.util.OooO0OO_2.OooO(encoded, aBytes, bBytes, generator.getEncoded(false));
            // doFinal writes only the first 20 bytes of output, and each byte becomes two digits
            // from hexDigits, so the result has 40 digits and 19 colons.
            AgreementInfo digest = new AgreementInfo(256);
            digest.update(joined, 0, joined.length);
            byte[] hash = new byte[20];
            digest.doFinal(0, 20, hash);
            StringBuilder sb = new StringBuilder();
            for (; i != 20; i++) {
                if (i > 0) {
                    sb.append(":");
                }
                // >>> on a byte widens it with its sign first, but & 15 keeps just the high
                // nibble, so negative bytes still index correctly; e.g. -1 gives 15 and 15.
                sb.append(hexDigits[(hash[i] >>> 4) & 15]);
                sb.append(hexDigits[hash[i] & 15]);
            }
            return sb.toString();
        }
        AgreementInfo digest = new AgreementInfo(256);
        digest.update(encoded, 0, encoded.length);
        byte[] hash = new byte[20];
        digest.doFinal(0, 20, hash);
        StringBuilder sb = new StringBuilder();
        for (; i != 20; i++) {
            if (i > 0) {
                sb.append(":");
            }
            sb.append(hexDigits[(hash[i] >>> 4) & 15]);
            sb.append(hexDigits[hash[i] & 15]);
        }
        return sb.toString();
    }

    /**
     * Returns the low bit of word 0: 1 for odd, 0 for even.
     */
    public static int isOdd(int[] x){
        return x[0] & 1;
    }

    /**
     * True only for the value 1: word 0 is 1 and words 1 to 4 are zero.
     */
    public static boolean isOne5(int[] x){
        if(x[0] != 1) return false;
        for (int i = 1; i < 5; ++i) {
            if(x[i] != 0) {
                return false;
            }
        }
        return true;
    }






    /**
     * Writes two objects into the slot array at i and i2, both shifted by the same base: OooO0o
     * minus OooO0Oo of entry OooO0O0 - 1 in OooO00o, so OooO0O0 must be at least 1. E.g. a base of
     * 10 with i=0 and i2=2 writes slots 10 and 12.
     */
    public static final void setTwoSlots(androidx.compose.runtime.changelist.o0000O00_2 changeList, int i, Object obj, int i2, Object obj2) {
        int i3 = changeList.OooO0o - changeList.OooO00o[changeList.OooO0O0 - 1].OooO0Oo;
        Object[] slots = changeList.OooO0o0;
        slots[i + i3] = obj;
        slots[i2 + i3] = obj2;
    }







    /**
     * Drops attachments whose contentUrl is empty and maps each remaining one, in input order, to
     * a LogTargetEvent with its id, file name, extension, size and URL. A null list throws
     * NullPointerException at the getClass check.
     */
    public static final ArrayList<LogTargetEvent> toFileItems(List<GuideAttachment> list) {
        long longValue;
        list.getClass();
        Iterable<GuideAttachment> iterable = list;
        ArrayList<GuideAttachment> destination = new ArrayList<>();
        for (GuideAttachment element : iterable) {
            if (element.contentUrl.length() > 0) {
                destination.add(element);
            }
        }
        Iterable<GuideAttachment> iterable2 = destination;
        // collectionSizeOrDefault sizes the new list to the filtered count.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (GuideAttachment attachment : iterable2) {
            long id = attachment.id;
            String str = attachment.fileName;
            String str2 = attachment.contentType;
            int i = kotlin.text.StringsKt.lastIndexOf(str, '.', kotlin.text.StringsKt.getLastIndex(str), false);
            String str3 = "";
            // A name with no dot, a leading dot or a trailing dot takes its extension from the
            // MIME type, or "" when MimeTypeMap does not know it; e.g. "report.pdf" yields "pdf",
            // while ".env" uses the MIME type.
            if (i == -1 || i == 0 || i == str.length() - 1) {
                str3 = MimeTypeMap.getSingleton().getExtensionFromMimeType(str2);
                if (str3 == null) {
                    str3 = "";
                }
            } else {
                str3 = kotlin.text.StringsKt.substringAfterLast(str, '.', str3);
            }
            // A null size is stored as 0.
            Long l = attachment.size;
            if (l != null) {
                longValue = l.longValue();
            } else {
                longValue = 0;
            }
            arrayList.add(new LogTargetEvent(id, str, str3, longValue, attachment.contentUrl));
        }
        return arrayList;
    }

    /**
     * Packs the five words into 20 bytes and reads them as a non-negative magnitude with
     * BigInteger(1, bytes), which treats byte 0 as most significant.
     */
    public static BigInteger toBigInteger(int[] x) {
        byte[] bs = new byte[4 * 5];
        for (int i = 0; i < 5; ++i) {
            int x_i = x[i];
            if (x_i != 0) {
                // Word i goes to byte offset (4 - i) * 4, so word 4 lands at 0 and word 0 at 16.
                // Zero words are skipped because a new array is already zeroed.
                org.bouncycastle.util.OooO0OO_2.OooOo0(x_i, ((4 - i) << 2), bs);
            }
        }
        return new BigInteger(1, bs);
    }







    /**
     * Squares a five-word number into ten words of zz. The loop stores x[i] squared for i = 4 down
     * to 1 shifted right one bit, and the tail adds x0 squared and the cross products before
     * shifting left one bit, which doubles the cross terms and restores the squares.
     */
    public static void squareInto(int[] x, int[] zz){
        long x0 = x[0] & M32;
        int j = 10;
        int carry = 0;
        int index = 4;
        while (true) {
            int next = index - 1;
            long xVal = x[index] & M32;
            long product = xVal * xVal;
            // Each square fills zz[j-1] and zz[j]; carry keeps the square's low word so its
            // dropped bit moves into the next lower word.
            zz[j - 1] = carry << 31 | (int) (product >>> 33);
            j -= 2;
            zz[j] = (int) (product >>> 1);
            carry = (int) product;
            // The tail runs once index reaches 1, so x0's square and every cross product are added
            // there.
            if (next <= 0) {
                long p0 = x0 * x0;
                zz[0] = (int) p0;
                long x1 = x[1] & M32;
                long zz2 = zz[2] & M32;
                long t1 = x1 * x0 + (p0 >>> 33 | carry << 31 & M32);
                int w1 = (int) t1;
                // The low bit of zz[1] comes from bit 32 of x0 squared. Each later word takes the
                // top bit of the previous sum word, which performs the left shift by one.
                zz[1] = (int) (p0 >>> 32) & 1 | w1 << 1;
                long x2 = x[2] & M32;
                long zz3 = zz[3] & M32;
                int zz4 = zz[4];
                long t2 = x2 * x0 + (zz2 + (t1 >>> 32));
                int w2 = (int) t2;
                zz[2] = w2 << 1 | w1 >>> 31;
                long t3 = com.alibaba.fastjson.parser.OooO00o_2.OooO0oO(x2, x1, t2 >>> 32, zz3);
                long t4 = (zz4 & M32) + (t3 >>> 32);
                long x3 = x[3] & M32;
                long t5 = (zz[5] & M32) + (t4 >>> 32);
                long t6 = (zz[6] & M32) + (t5 >>> 32);
                long t7 = x3 * x0 + (t3 & M32);
                int w3 = (int) t7;
                zz[3] = w2 >>> 31 | w3 << 1;
                long t8 = com.alibaba.fastjson.parser.OooO00o_2.OooO0oO(x3, x1, t7 >>> 32, t4 & M32);
                long t9 = com.alibaba.fastjson.parser.OooO00o_2.OooO0oO(x3, x2, t8 >>> 32, t5 & M32);
                long t10 = t6 + (t9 >>> 32);
                long x4 = x[4] & M32;
                long t11 = (zz[7] & M32) + (t10 >>> 32);
                long t12 = (zz[8] & M32) + (t11 >>> 32);
                long t13 = x4 * x0 + (t8 & M32);
                int w4 = (int) t13;
                zz[4] = w3 >>> 31 | w4 << 1;
                long t14 = com.alibaba.fastjson.parser.OooO00o_2.OooO0oO(x4, x1, t13 >>> 32, t9 & M32);
                long t15 = com.alibaba.fastjson.parser.OooO00o_2.OooO0oO(x4, x2, t14 >>> 32, t10 & M32);
                long t16 = com.alibaba.fastjson.parser.OooO00o_2.OooO0oO(x4, x3, t15 >>> 32, t11 & M32);
                long t17 = t12 + (t16 >>> 32);
                int w5 = (int) t14;
                zz[5] = w5 << 1 | w4 >>> 31;
                int w6 = (int) t15;
                zz[6] = w5 >>> 31 | w6 << 1;
                int w7 = (int) t16;
                zz[7] = w6 >>> 31 | w7 << 1;
                int w8 = (int) t17;
                zz[8] = w7 >>> 31 | w8 << 1;
                zz[9] = zz[9] + (int) (t17 >>> 32) << 1 | w8 >>> 31;
                return;
            }
            index = next;
        }
    }

    /**
     * Computes z = x - y over five words and returns the borrow as 0 or -1.
     */
    public static int subtract160(int[] x, int[] y, int[] z) {
        long c = 0;

        c += (x[0] & M32);
        c -= (y[0] & M32);
        z[0] = (int)c;
        // c >>= 32 is a signed shift, so a negative partial difference carries -1 into the next
        // word; e.g. 0 minus 1 stores 0xFFFFFFFF in z[0] and carries -1.
        c >>= 32;
        c += (x[1] & M32);
        c -= (y[1] & M32);
        z[1] = (int)c;
        c >>= 32;
        c += (x[2] & M32);
        c -= (y[2] & M32);
        z[2] = (int)c;
        c >>= 32;
        c += (x[3] & M32);
        c -= (y[3] & M32);
        z[3] = (int)c;
        c >>= 32;
        c += (x[4] & M32);
        c -= (y[4] & M32);
        z[4] = (int)c;
        c >>= 32;
        return (int)c;
    }

    /**
     * Computes z = z - x in place over five words, with the same signed borrow chain as
     * subtract160.
     */
    public static void subtractFromInPlace(int[] x, int[] z){
        long c = 0;

        c += (z[0] & M32);
        c -= (x[0] & M32);
        z[0] = (int) c;
        c >>= 32;
        c += (z[1] & M32);
        c -= (x[1] & M32);
        z[1] = (int) c;
        c >>= 32;
        c += (z[2] & M32);
        c -= (x[2] & M32);
        z[2] = (int) c;
        c >>= 32;
        c += (z[3] & M32);
        c -= (x[3] & M32);
        z[3] = (int) c;
        c >>= 32;
        c += (z[4] & M32);
        c -= (x[4] & M32);
        z[4] = (int) c;
    }

    /**
     * Single-slot form of setTwoSlots, using the same base offset.
     */
    public static final void setSlot(androidx.compose.runtime.changelist.o0000O00_2 changeList, int i, Object obj) {
        changeList.OooO0o0[i + (changeList.OooO0o - changeList.OooO00o[changeList.OooO0O0 - 1].OooO0Oo)] = obj;
    }

    /**
     * A positive someVal gives f2 plus half of f3 and otherwise returns f; e.g. someVal 1, f2 4,
     * f3 10 gives 9.
     */
    public static float computeOffsetFromFlag(float f, float f2, float f3, int someVal) {
        if (someVal > 0) {
            return f3 / 2.0F + f2;
        }
        return f;
    }

    /**
     * Returns true for every element, whatever the argument.
     */
    public boolean shouldRender(com.caverock.androidsvg.o00O0000_2 svgElement) {
        return true;
    }

}
