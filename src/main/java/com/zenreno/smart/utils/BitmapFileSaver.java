/*
 * Static bitmap helpers write a bitmap to a JPEG file, encode one as a JPEG data URI, or capture a
 * View into a bitmap. Other static helpers build tracking payloads: a Gson JSON object of device
 * and user fields, and a bind-result property map handed to TrackHelper. Each instance is also a
 * string converter whose int type, fixed at construction, picks how deserialize parses text and
 * how serialize formats a value. The static methods share no state with each other or with
 * instances.
 */
package com.zenreno.smart.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import app.container.AppContainer;
import app.network.UserSession;

import com.alibaba.fastjson.parser.NullChecks;
import com.google.gson.Gson;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.SmartAppBase;
import com.zenreno.smart.sdk.SdkHelper;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.track.TrackHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import app.logging.Logger2;

public final class BitmapFileSaver implements SPDelegate.TypeConverter {
    /**
     * Type code: 2 is boolean, 3 float, 4 int, 5 long, and any other value passes strings through
     * unchanged.
     */
    public final int type;

    public BitmapFileSaver(int i) {
        this.type = i;
    }

    /**
     * Always writes JPEG whatever the file's extension, passing i as the compress quality; returns
     * true only when compress reports success.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, int i) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // A zero width or height skips everything and falls through to the "bitmap is empty"
        // warning.
        if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            if (bitmap.isRecycled()) {
                Logger2.warn("ImageUtils", "bitmap is recycled.");
                return false;
            }
            boolean z10 = false;
            // An existing file is deleted first; if that delete fails, z10 stays false and the
            // save is aborted.
            if (!file.exists() || file.delete()) {
                File parentFile = file.getParentFile();
                // A path with no parent, such as a bare "a.jpg", leaves z10 false and the save
                // fails.
                if (parentFile != null) {
                    // An existing parent must be a directory; a missing parent is created with
                    // mkdirs.
                    if (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs()) {
                        z10 = true;
                    }
                }
                if (z10) {
                    try {
                        z10 = file.createNewFile();
                    } catch (IOException e10) {
                        e10.printStackTrace();
                        z10 = false;
                    }
                }
            }
            if (!z10) {
                Logger2.warn("ImageUtils", "create or delete file = " + file + " failed.");
                return false;
            }
            boolean z11 = false;
            OutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                z11 = bitmap.compress(format, i, outputStream);
                // The bitmap is recycled after compress whether or not compress succeeded, so
                // callers must not draw or reuse it after a save that gets this far.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (IOException e12) {
                e12.printStackTrace();
            } finally {
                // Closing flushes the buffered bytes to the file; a failed close is only printed
                // and does not change the returned result.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e13) {
                        e13.printStackTrace();
                    }
                }
            }
            return z11;
        }
        Logger2.warn("ImageUtils", "bitmap is empty.");
        return false;
    }

    /**
     * Quality is fixed at 60. Flag 0 is Base64.DEFAULT, so the encoded text carries line breaks.
     * Any exception is logged and yields an empty string.
     */
    public static String toJpegDataUri(Bitmap bitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
            return "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (Exception e10) {
            Logger2.error("ImageUtils", e10.getMessage());
            return "";
        }
    }

    public static String buildTrackInfoJson() {
        HashMap hashMap = new HashMap();
        hashMap.put("appid", "com.zenreno.smart");
        hashMap.put("appVersion", "4.76.08");
        hashMap.put("uid", SdkHelper.getDeviceId(ActivityDisplayUtil.getCurrentHost()));
        hashMap.put("phoneModel", Build.MODEL);
        hashMap.put("platform", "ANDROID");
        SmartAppBase mContext = ActivityDisplayUtil.getCurrentHost();
        RRUser rRUser = ((UserSession) AppContainer.getInstance().userSession).getUser();
        // The key is per user; with no user, string concatenation gives the key "track_uid@null".
        String str = "track_uid@" + (rRUser != null ? rRUser.getUid() : null);
        String uid = AppPreferences.getImportantString(mContext, str);
        // A missing stored id is written as an empty string, so "userId" is always present in the
        // JSON.
        if (uid == null) {
            uid = "";
        }
        hashMap.put("userId", uid);
        return new Gson().toJson(hashMap);
    }

    public static void recordPairResult(String model, String pairTransmissionType, String pairEntryType, String code,
                                        String reason) {
        trackBindResult(model, pairTransmissionType, pairEntryType, code, reason);
    }

    public static void trackBindResult(String str, String str2, String str3, String str4, String str5) {
        NullChecks.requireNonNull(str, str2, str3);
        HashMap hashMap = new HashMap();
        // Result is always "0" on this path.
        hashMap.put("result", "0");
        hashMap.put("model", str);
        hashMap.put("pairTransimissionType", str2);
        hashMap.put("pairEntryType", str3);
        hashMap.put("code", str4);
        // Reason is added only when it is non-empty; null or "" leaves the key out of the map
        // entirely.
        if (str5 != null && str5.length() != 0) {
            hashMap.put("reason", str5);
        }
        TrackHelper.trackActProps("DeviceBindResult", "DeviceBindStatusResult", hashMap, true);
    }

    /**
     * Returns null for a null view. The drawing-cache flags are forced on for the capture and
     * restored before returning, so the view's caching setup is unchanged afterwards.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap;
        if (view == null) {
            return null;
        }
        boolean isDrawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null && !drawingCache.isRecycled()) {
            bitmap = Bitmap.createBitmap(drawingCache);
        } else {
            // With no usable cache, the view is measured with size 0 and mode UNSPECIFIED, so it
            // reports its wanted size, then laid out at the origin and asked to build the cache
            // again.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap drawingCache2 = view.getDrawingCache();
            if (drawingCache2 != null && !drawingCache2.isRecycled()) {
                bitmap = Bitmap.createBitmap(drawingCache2);
            } else {
                // As a last resort the view draws itself straight into an RGB_565 bitmap, which
                // has no alpha channel; a zero measured width or height makes createBitmap throw.
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.RGB_565);
                view.draw(new Canvas(bitmap));
            }
        }
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(isDrawingCacheEnabled);
        return bitmap;
    }

    @Override
    public final Object deserialize(String value) {
        // Example: type 4 turns "42" into Integer 42. parseBoolean gives false for any text other
        // than "true" in any case, and the numeric parses throw NumberFormatException on text they
        // cannot read.
        switch (this.type) {
            case 2:
                return Boolean.valueOf(Boolean.parseBoolean(value));
            case 3:
                return Float.valueOf(Float.parseFloat(value));
            case 4:
                return Integer.valueOf(Integer.parseInt(value));
            case 5:
                return Long.valueOf(Long.parseLong(value));
            default:
                return value;
        }
    }

    @Override
    public final String serialize(Object value) {
        // Every branch uses String.valueOf, so 42 becomes "42" and null becomes "null"; a type-4
        // deserialize of that "null" would throw.
        switch (this.type) {
            case 2:
                return String.valueOf(value);
            case 3:
                return String.valueOf(value);
            case 4:
                return String.valueOf(value);
            case 5:
                return String.valueOf(value);
            default:
                return String.valueOf(value);
        }
    }
}
