/*
 * Builds bitmaps for the 3D map view. It loads images from app assets and composes a 1024 by 1024
 * floor texture by masking wood and tile images with caller-supplied layer bitmaps. It also draws
 * a single filled circle in a hex-given color. Five lazily built tables from DependencyFactory
 * back the lookups; findGridCell, lookupHashName and lookupName each scan one of them linearly.
 * Asset loading rethrows any failure unchanged through sneakyThrow, so callers can receive checked
 * exceptions without a throws clause.
 */
package app.map.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.sdk.bean.DependencyFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import app.logging.Logger2;

import kotlin.ranges.IntRange;

public final class MapBitmaps {
    /**
     * Each table is built by DependencyFactory with its own index on the first getValue call, and
     * the same value is returned afterwards.
     */
    public static final Lazy LAZY_VALUE_22 = LazyKt.lazy(new DependencyFactory(22));
    public static final Lazy LAZY_VALUE_23 = LazyKt.lazy(new DependencyFactory(23));
    public static final Lazy NAMES = LazyKt.lazy(new DependencyFactory(24));
    public static final Lazy HASH_NAMES = LazyKt.lazy(new DependencyFactory(25));
    public static final Lazy GRID_CELLS = LazyKt.lazy(new DependencyFactory(26));

    public static Bitmap loadAssetBitmap(final String assetName) {
        try {
            // Assets come through the host from ActivityDisplayUtil.getCurrentHost(); the stream
            // is closed right after decoding.
            final InputStream inputStream = ActivityDisplayUtil.getCurrentHost().getResources().getAssets().open(assetName);
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Throwable throwable) {
            // Rethrows the original throwable, including a checked IOException from open, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * All three lists must hold only Bitmaps; each is stretched over the full 1024 canvas and
     * serves as an alpha mask. The returned bitmap is the one created first and reused in the last
     * pass.
     */
    public static Bitmap composeFloorTexture(final ArrayList recycleBitmaps, final ArrayList floorTextureBottomLayers, final ArrayList floorTextureTopLayers) {
        final Bitmap woodBitmap = loadAssetBitmap("floor_wood.jpg");
        final Matrix scaleMatrix = new Matrix();
        // Every draw below passes a null source rect, so the whole scaled bitmap is stretched to
        // its destination rect; the 0.684 factor changes the sampled resolution, not the drawn
        // size.
        scaleMatrix.postScale(0.684f, 0.684f);
        final Bitmap scaledWood = Bitmap.createBitmap(woodBitmap, 0, 0, woodBitmap.getWidth(), woodBitmap.getHeight(), scaleMatrix, true);
        final Bitmap tileBitmap = loadAssetBitmap("floor_tile.jpg");
        final Bitmap scaledTile = Bitmap.createBitmap(tileBitmap, 0, 0, tileBitmap.getWidth(), tileBitmap.getHeight(), scaleMatrix, true);
        final Bitmap floorBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        final Canvas woodCanvas = new Canvas(floorBitmap);
        final Paint woodPaint = new Paint();
        // Pass 1 builds the wood layer in floorBitmap; the recycle layers supply the alpha that
        // the SRC_IN draws keep.
        for (final Object layer : recycleBitmaps) {
            woodCanvas.drawBitmap((Bitmap) layer, null, new RectF(0.0f, 0.0f, 1024.0f, 1024.0f), woodPaint);
        }
        // Wood inside the drawn area, rotated wood behind it
        woodPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        woodCanvas.drawBitmap(scaledWood, null, new RectF(0.0f, 0.0f, 512.0f, 512.0f), woodPaint);
        woodCanvas.drawBitmap(scaledWood, null, new RectF(512.0f, 0.0f, 1024.0f, 512.0f), woodPaint);
        woodCanvas.drawBitmap(scaledWood, null, new RectF(0.0f, 512.0f, 512.0f, 1024.0f), woodPaint);
        woodCanvas.drawBitmap(scaledWood, null, new RectF(512.0f, 512.0f, 1024.0f, 1024.0f), woodPaint);
        // DST_OVER paints behind existing pixels, so the rotated wood shows only where the canvas
        // is not yet fully opaque.
        woodPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        final Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(90.0f);
        final Bitmap rotatedWood = Bitmap.createBitmap(scaledWood, 0, 0, scaledWood.getWidth(), scaledWood.getHeight(), rotateMatrix, true);
        woodCanvas.drawBitmap(rotatedWood, null, new RectF(0.0f, 0.0f, 512.0f, 512.0f), woodPaint);
        woodCanvas.drawBitmap(rotatedWood, null, new RectF(512.0f, 0.0f, 1024.0f, 512.0f), woodPaint);
        woodCanvas.drawBitmap(rotatedWood, null, new RectF(0.0f, 512.0f, 512.0f, 1024.0f), woodPaint);
        woodCanvas.drawBitmap(rotatedWood, null, new RectF(512.0f, 512.0f, 1024.0f, 1024.0f), woodPaint);
        woodCanvas.save();
        woodCanvas.restore();
        // Pass 2 reads floorBitmap as a source, so that bitmap must be finished before this point
        // and cleared only afterwards in pass 3.
        final Bitmap tileLayer = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        final Canvas tileCanvas = new Canvas(tileLayer);
        final Paint tilePaint = new Paint();
        for (final Object layer : recycleBitmaps) {
            tileCanvas.drawBitmap((Bitmap) layer, null, new RectF(0.0f, 0.0f, 1024.0f, 1024.0f), tilePaint);
        }
        for (final Object layer : floorTextureBottomLayers) {
            tileCanvas.drawBitmap((Bitmap) layer, null, new RectF(0.0f, 0.0f, 1024.0f, 1024.0f), tilePaint);
        }
        // SRC_IN keeps the wood only inside the union of recycle and bottom layers; the tile grid
        // then fills behind it.
        tilePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        tileCanvas.drawBitmap(floorBitmap, null, new RectF(0.0f, 0.0f, 1024.0f, 1024.0f), tilePaint);
        tilePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        // Fill the remaining area with a 15x15 grid of tiles
        for (int column = 0; column < 15; ++column) {
            for (int row = 0; row < 15; ++row) {
                final float tileLeft = column * 68.0f;
                final float tileTop = row * 68.0f;
                tileCanvas.drawBitmap(scaledTile, null, new RectF(tileLeft, tileTop, tileLeft + 68.0f, 68.0f + tileTop), tilePaint);
            }
        }
        tileCanvas.save();
        tileCanvas.restore();
        // Pass 3 clears floorBitmap and uses the union of all three lists as the mask, so SRC_IN
        // leaves it transparent wherever no layer was drawn.
        final Canvas maskCanvas = new Canvas(floorBitmap);
        final Paint maskPaint = new Paint();
        maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        for (final Object layer : recycleBitmaps) {
            maskCanvas.drawBitmap((Bitmap) layer, null, new RectF(0.0f, 0.0f, 1024.0f, 1024.0f), maskPaint);
        }
        for (final Object layer : floorTextureBottomLayers) {
            maskCanvas.drawBitmap((Bitmap) layer, null, new RectF(0.0f, 0.0f, 1024.0f, 1024.0f), maskPaint);
        }
        for (final Object layer : floorTextureTopLayers) {
            maskCanvas.drawBitmap((Bitmap) layer, null, new RectF(0.0f, 0.0f, 1024.0f, 1024.0f), maskPaint);
        }
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskCanvas.drawBitmap(tileLayer, null, new RectF(0.0f, 0.0f, 1024.0f, 1024.0f), maskPaint);
        maskCanvas.save();
        maskCanvas.restore();
        return floorBitmap;
    }

    /**
     * Returns the first entry whose type and subType both match, or null; getValue returns the
     * same cached array each time.
     */
    public static FurnitureModel findGridCell(final int type, final int subType) {
        final Lazy cells = GRID_CELLS;
        final int length = ((FurnitureModel[]) cells.getValue()).length;
        for (int index = 0; index < length; ++index) {
            if (((FurnitureModel[]) cells.getValue())[index].type == type && ((FurnitureModel[]) cells.getValue())[index].subType == subType) {
                return ((FurnitureModel[]) cells.getValue())[index];
            }
        }
        return null;
    }

    public static Bitmap createColoredCircleBitmap(final int width, final int height, final String hexColor, final float centerX, final float radius) {
        final String costPrefix = "getColoredCircleBitmap cost ";
        final long startMark = System.nanoTime();

        // Any other length gives a blank bitmap of the requested size instead of an error; the
        // first character is never checked.
        if (hexColor.length() != 7 && hexColor.length() != 9) {
            final Bitmap emptyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            return emptyBitmap;
        }
        // Color format: #RRGGBB or #RRGGBBAA
        String redHex = StringsKt.substring(hexColor, new IntRange(1, 2));
        final String greenHex = StringsKt.substring(hexColor, new IntRange(3, 4));
        String blueHex = StringsKt.substring(hexColor, new IntRange(5, 6));
        String alphaHex = "FF";
        if (hexColor.length() == 9) {
            alphaHex = StringsKt.substring(hexColor, new IntRange(7, 8));
        }

        final int red = Integer.parseInt(redHex, 16);
        final int green = Integer.parseInt(greenHex, 16);
        final int blue = Integer.parseInt(blueHex, 16);
        final int alpha = Integer.parseInt(alphaHex, 16);
        final Bitmap bitmapOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmapOut);
        final Paint paint = new Paint();
        paint.setARGB(alpha, red, green, blue);
        paint.setStyle(Paint.Style.FILL);
        // The centre sits at half the width and at centerX times the height, and the radius is
        // width times radius: 100 by 200 with centerX 0.5 and radius 0.25 draws radius 25 at (50,
        // 100).
        canvas.drawCircle((float) width * 0.5f, (float) height * centerX, (float) width * radius, paint);
        canvas.save();
        canvas.restore();
        final long elapsed = System.nanoTime() - startMark;

        // Integer division by 1,000,000 means calls under a millisecond log 0ms.
        Logger2.debug("3DMap", costPrefix.concat(elapsed / 1000000L + "ms"));
        return bitmapOut;
    }

    /**
     * Scans HASH_NAMES, comparing keys through Number.intValue, and returns the first matching
     * name or null.
     */
    public static String lookupHashName(final int key) {
        for (final Map.Entry entry : (Set<Map.Entry>) ((HashMap) HASH_NAMES.getValue()).entrySet()) {
            final int intValue = ((Number) entry.getKey()).intValue();
            final String value = (String) entry.getValue();
            if (intValue == key) {
                return value;
            }
        }
        return null;
    }

    public static String lookupName(final int key) {
        // Same scan over NAMES, but an unmatched key returns the fixed fallback "o0" instead of
        // null.
        String value = "o0";
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) NAMES.getValue()).entrySet()) {
            int intValue = ((Number) entry.getKey()).intValue();
            String str = (String) entry.getValue();
            if (intValue == key) {
                return str;
            }
        }
        return value;
    }

    /**
     * The cast to T is erased, so the throwable escapes unchanged and unchecked; the
     * RuntimeException return type only lets callers write throw sneakyThrow(t) so the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
