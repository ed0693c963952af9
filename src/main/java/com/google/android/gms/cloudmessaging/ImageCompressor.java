/*
 * Turns the images given to load into UploadFile entries: launch snapshots its fields and hands
 * the job to one shared worker, compress reads each source whole and either passes it through with
 * its resolved media type or re-encodes it downsampled into a cache file, and the listener gets
 * the whole list or the first error. context must be set before launch, as the stream providers
 * and cache directory read it on the worker.
 */
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zenreno.smart.sdk.network.UploadFile;
import com.zenreno.smart.sdk.util.luban.InputStreamProvider;
import com.zenreno.smart.sdk.util.luban.OnCompressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;

/**
 * Image compressor of the upload calls (a Luban-style builder). Sources at or under
 * {@link #ignoreKb} KB are sent as they are; larger ones are downsampled by the Luban rule and
 * written as JPEG (quality 60) into the cache directory. The listener hears back on the main
 * thread.
 */
public final class ImageCompressor {
    /**
     * One thread shared by every instance, so launches run one after another in submission order.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    /**
     * Fallback media type when a passed-through source has no URI or no type the resolver knows.
     */
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    /** Size in KB at or under which a source is not compressed. */
    public int ignoreKb = 100;
    public Context context;
    public ArrayList<Source> sources = new ArrayList<>();
    public OnCompressListener listener;

    /** One image to compress: how to read it, and where it came from. */
    public static final class Source {
        public final Uri uri;
        public final InputStreamProvider provider;

        Source(Uri uri, InputStreamProvider provider) {
            this.uri = uri;
            this.provider = provider;
        }
    }

    /** Adds each content or file URI as a source, read through the content resolver. */
    public final void load(List<Uri> uris) {
        for (Uri uri : uris) {
            // The lambda reads this.context when the stream is opened on the worker, not when load
            // runs.
            this.sources.add(new Source(uri, () -> this.context.getContentResolver().openInputStream(uri)));
        }
    }

    /** Compresses every source off the main thread and reports once. */
    public final void launch() {
        final Context context = this.context;
        final OnCompressListener listener = this.listener;
        // Copies taken now, so changing the fields after launch does not change the running job.
        final ArrayList<Source> sources = new ArrayList<>(this.sources);
        final int ignoreKb = this.ignoreKb;
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            ArrayList<UploadFile> files = new ArrayList<>();
            try {
                for (Source source : sources) {
                    files.add(compress(context, source, ignoreKb));
                }
            } catch (Throwable th) {
                if (listener != null) {
                    main.post(() -> listener.onError(th));
                }
                return;
            }
            if (listener != null) {
                main.post(() -> listener.onSuccess(files));
            }
        });
    }

    private static UploadFile compress(Context context, Source source, int ignoreKb) throws IOException {
        byte[] data = readAll(source.provider);
        // The long multiply keeps large ignoreKb from overflowing; with 100, a 102400-byte source
        // passes through and a 102401-byte one is compressed.
        if (data.length <= ignoreKb * 1024L) {
            String type = source.uri != null ? context.getContentResolver().getType(source.uri) : null;
            MediaType mediaType = type != null ? MediaType.parse(type) : JPEG;
            // The bytes stay in memory and the upload reads them through a fresh stream each time;
            // no file path is given.
            return new UploadFile(null, source.uri, () -> new java.io.ByteArrayInputStream(data), mediaType, null, data.length);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This decode fills only outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("image can not be decoded");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 60 whatever the source format was; the bitmap is recycled
        // as soon as the bytes are out.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        bitmap.recycle();
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cache directory can not be created");
        }
        // A random name keeps files from separate sources and launches from overwriting each
        // other.
        File target = new File(dir, UUID.randomUUID() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        }
        return new UploadFile(target.getAbsolutePath(), null, null, JPEG, null, target.length());
    }

    /** Luban's sample size: by the long side and the side ratio of the source. */
    static int sampleSize(int width, int height) {
        // Odd sides are rounded up to even: a 2999x4000 source is treated as 3000x4000, scale
        // 0.75, long side 4000, which the first branch maps to 2.
        int w = width % 2 == 1 ? width + 1 : width;
        int h = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(w, h);
        int shortSide = Math.min(w, h);
        // When bounds could not be read (sides of -1, which the odd check leaves as is), 1 is
        // returned and the full decode then yields null.
        if (longSide <= 0) {
            return 1;
        }
        float scale = (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            }
            // Past 10240 the long side is divided by 1280: 12800x10000 gives 10.
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else if (scale <= 0.5625 && scale > 0.5) {
            // Near-16:9 shapes: 1280x720 has scale exactly 0.5625 and lands here, giving 1280/1280
            // = 1.
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        }
        // Narrow shapes: 2000x8000 has scale 0.25, so 8000 / 5120 = 1.5625, rounded up to 2.
        return (int) Math.ceil(longSide / (1280.0 / scale));
    }

    private static byte[] readAll(InputStreamProvider provider) throws IOException {
        // try-with-resources skips close on a null stream, so the null check below can report it.
        try (InputStream in = provider.open()) {
            if (in == null) {
                throw new IOException("image can not be opened");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
