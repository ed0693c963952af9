/*
 * Several unrelated roles share one class: `kind` records which role an instance plays, and
 * `target` holds the single object that role works on. Constructors fill `target` with a fresh
 * container or a supplied object, and most methods cast it back to the type their role needs, so a
 * method called on an instance built for a different role fails with a ClassCastException. The
 * larger roles are a ZIP reader and a parcel encoder for text units. The ZIP reader indexes a
 * file's central directory, so that uncompressed entries can later be opened as
 * AssetFileDescriptor slices. Only `accept(Object)`, `toString` and `onSuccess(Object)` read
 * `kind` to choose between behaviours.
 */
package app.core;

import checks.AccountRemoteSource;

import text.UnitType;
import text.UnitValue;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.o00Ooo_2;
import androidx.compose.material3.o0000oo_2;
import androidx.compose.ui.node.TreeSet;
import androidx.compose.ui.node.o0OOO0o_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.o00000_2;
import androidx.core.view.o000Oo0_2;
import androidx.core.view.o00OO_2;
import androidx.drawerlayout.widget.DrawerLayout;

import coil.request.Disposable;
import coil.request.o00O0O;
import coil.util.Oooo000_2;

import com.bellerio.adapter.OnSuccessCallback;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.factory.AnimatedImageDecoder;
import com.facebook.imagepipeline.common.OooO0O0_2;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.internal.GamingAction;
import com.facebook.internal.OooOOO_2;
import com.facebook.internal.o0000Ooo_2;
import com.facebook.o0ooOOo_2;
import com.facebook.react.bridge.Promise;
import com.google.android.gms.common.api.internal.ListenerHolder$Notifier;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.OooOOOO_2;
import com.google.android.gms.maps.GoogleMap$OnPolylineClickListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.polidea.rxandroidble2.internal.connection.o00000OO_2;
import com.solmevio.maps.OooO0OO_2;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.react.LaunchedInfoCallback;
import com.zenreno.smart.react.LaunchedInfoHolder;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.o00000O0_2;

import app.animated.AnimatedImageFactoryImpl;
import app.animated.BufferReference;

import app.belvedor.GmsClient;

import app.core.dispatch.MultiTypeHolder;

import app.model.StringPair;

import app.recaptcha.ParcelCodec;
import app.recaptcha.RecaptchaCallbackStub;
import app.recaptcha.RecaptchaServiceClient;
import app.recaptcha.RecaptchaServiceProxy;

import errors.ErrorReporter;

import imaging.DecodeRequest;

import loader.ContextModelLoader;

import logging.Logger2;

import pool.PooledItem;

import scheduling.SchedulerHolder;

import util.CharTable;

import zip.ResultHolder;

import org.bouncycastle.jcajce.util.OooO00o_2;

public class MultiRoleHandler implements FutureCallback, AsyncFunction, Animations, AccessibilityViewCommand, Disposable, ListenerHolder$Notifier, Continuation, Consumer, GoogleMap$OnPolylineClickListener, ActivityResultCallback, IResultCallback, OnSuccessCallback, ModelLoaderFactory, ImageDecoder, RemoteCall, OnApplyWindowInsetsListener {
    /**
     * Shared instance slot; being volatile, a value written by one thread is seen by readers on
     * other threads.
     */
    public static volatile MultiRoleHandler instance;
    /**
     * The runtime type depends on the role: for example an ArrayDeque for recycle(), a TreeSet for
     * add/remove, a Parcel for the encode methods, and a HashMap of name to ResultHolder for the
     * ZIP methods, which must be passed in through the (Object, int) constructor.
     */
    public Object target;
    /**
     * Fixed at construction; it changes behaviour only in the methods that switch on it, and
     * elsewhere it just tags the role.
     */
    public final int kind;

    /**
     * Creates an empty container for `target` chosen by `kind`. Kind 5 gets a collection over a
     * 16-slot array with size 0, 7 a TreeSet ordered by the given comparator, 12 a deque pool, 25
     * an ArrayList and 27 a ConcurrentHashMap. Every other value falls through to a HashSet.
     */
    public MultiRoleHandler(int i) {
        this.kind = i;
        switch (i) {
            case 5:
                this.target = new androidx.compose.runtime.collection.OooO_2(new androidx.compose.foundation.lazy.layout.OooOOO_2[16], 0);
                return;
            case 7:
                this.target = new TreeSet(androidx.compose.ui.node.OooOOO_2.OooO00o);
                return;
            case 12: {
                // Reading the static field forces CharTable to be initialised before the pool
                // exists.
                char[] chars = CharTable.CHARS;
                // Zero is only an initial capacity hint; the deque grows as recycle() offers
                // items.
                this.target = new ArrayDeque(0);
                return;
            }
            case 25:
                this.target = new ArrayList();
                return;
            case 27:
                this.target = new ConcurrentHashMap();
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Copies the holder's map before wrapping it, so later changes to the holder do not show
     * through; `value` must be a HashMap, or the cast throws.
     */
    public MultiRoleHandler(MultiTypeHolder multiTypeHolder) {
        this.kind = 11;
        this.target = Collections.unmodifiableMap(new HashMap((HashMap) multiTypeHolder.value));
    }

    /**
     * Leaves `target` null, so methods that use it fail until something assigns the public field.
     */
    public MultiRoleHandler(int i, boolean z) {
        this.kind = i;
    }

    public MultiRoleHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Applies the Function held in `target` to the input and passes its result to
     * OooOO0O_2.OooO0OO, whose return value is the future handed back.
     */
    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public ListenableFuture apply(Object obj) {
        return androidx.camera.core.impl.utils.futures.OooOO0O_2.OooO0OO(((Function) this.target).apply_2(obj));
    }

    /**
     * Looks up the request manager for the stored View and compares, under the manager's lock,
     * whether its o0OoOo0 field still refers to this instance. OooO00o() is called only on a
     * match, so a disposable that has been replaced there has no effect.
     */
    @Override // coil.request.Disposable
    public void dispose() {
        o00O0O requestManager = Oooo000_2.OooO0OO((View) this.target);
        boolean z = true;
        synchronized (requestManager) {
            if (this != requestManager.o0OoOo0) {
                z = false;
            }
        }
        if (z) {
            Oooo000_2.OooO0OO((View) this.target).OooO00o();
        }
    }

    /**
     * Decodes animated images through a factory created lazily on first use and cached in OooO0o0,
     * so later calls reuse it. When no static gif decoder is registered, it reports the error and
     * returns null instead of throwing.
     */
    @Override // com.facebook.imagepipeline.decoder.ImageDecoder
    public CloseableImage OooO0o(DecodeRequest decodeRequest, int i, QualityInfo qualityInfo, OooO0O0_2 options) {
        AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) this.target;
        if (animatedFactoryV2Impl.OooO0o0 == null) {
            animatedFactoryV2Impl.OooO0o0 = new AnimatedImageFactoryImpl(new OooO00o_2(animatedFactoryV2Impl), animatedFactoryV2Impl.OooO00o, animatedFactoryV2Impl.OooOO0O);
        }
        AnimatedImageFactoryImpl animatedImageFactoryImpl = animatedFactoryV2Impl.OooO0o0;
        Bitmap.Config config = options.OooO0O0;
        // Acts as a null check: throws NullPointerException if the cached factory is null.
        animatedImageFactoryImpl.getClass();
        AnimatedImageDecoder gifDecoder = AnimatedImageFactoryImpl.gifDecoder;
        if (gifDecoder != null) {
            // Works on a separate reference to the bytes; the finally block closes only this copy,
            // leaving the caller's reference open.
            BufferReference bufferReference = BufferReference.cloneOrNull(decodeRequest.bytesRef);
            // A null reference throws here, before the try, so close() is never reached with null.
            bufferReference.getClass();
            try {
                PooledByteBuffer pooledByteBuffer = (PooledByteBuffer) bufferReference.get();
                // Uses the first decoder entry point when OooO0o() returns non-null, otherwise the
                // one taking OooOOOO() and size().
                AnimatedImage animatedImage = pooledByteBuffer.OooO0o() != null ? gifDecoder.OooO0Oo(pooledByteBuffer.OooO0o(), options) : gifDecoder.OooO0o0(pooledByteBuffer.OooOOOO(), pooledByteBuffer.size(), options);
                return AnimatedImageFactoryImpl.decodeAnimatedImage(decodeRequest.source, options, animatedImage);
            } finally {
                bufferReference.close();
            }
        } else {
            ErrorReporter.report("To encode animated gif please add the dependency to the animated-gif module");
            return null;
        }
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder$Notifier
    public void OooO0o0(OooO0OO_2 listener) {
        ((OooOOOO_2) this.target).OooO0o.zzb();
    }

    /**
     * Hand-builds a binder call. It writes the interface token, then the callback stub that
     * receives completionSource, then 1 as the usual non-null marker ahead of the StringPair's
     * parcel form. The payload is sent as transaction 2, and the order of writes has to match the
     * order in which the service reads them.
     */
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object obj, Object obj2) {
        GmsClient client = (RecaptchaServiceClient) obj;
        com.google.android.gms.tasks.OooO0O0_2 completionSource = (com.google.android.gms.tasks.OooO0O0_2) obj2;
        StringPair stringPair = (StringPair) this.target;
        RecaptchaCallbackStub recaptchaCallbackStub = new RecaptchaCallbackStub(0, completionSource);
        RecaptchaServiceProxy recaptchaServiceProxy = (RecaptchaServiceProxy) client.getService();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService");
        int version = ParcelCodec.VERSION;
        parcel.writeStrongBinder(recaptchaCallbackStub);
        parcel.writeInt(1);
        stringPair.writeToParcel(parcel, 0);
        recaptchaServiceProxy.transact(parcel, 2);
    }

    /**
     * Clears both fields so a pooled item keeps no references alive, then queues it for reuse. The
     * lock guards the shared deque when several threads return items at once.
     */
    public synchronized void recycle(PooledItem item) {
        item.first = null;
        item.second = null;
        ((ArrayDeque) this.target).offer(item);
    }

    /**
     * Closes the drawer and reports true only if it is open and not in lock mode 2, DrawerLayout's
     * locked-open mode; otherwise it reports false so the action counts as unhandled.
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean OooOO0o(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        if (!drawerLayout.isDrawerOpen(view) || drawerLayout.getDrawerLockMode(view) == 2) {
            return false;
        }
        drawerLayout.closeDrawer(view);
        return true;
    }

    /**
     * Ignores its argument and returns a new loader over the stored Context on each call.
     */
    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public ModelLoader OooOo0(com.bumptech.glide.load.model.o0OOO0o_2 multiModelLoader) {
        return new ContextModelLoader((Context) this.target, 0);
    }

    /**
     * Both strings are null-checked through getClass(). Only the second becomes the rejection
     * message, and the code is always "-101".
     */
    @Override // com.zenreno.sdk.api.IResultCallback
    public void onError(String str, String str2) {
        str.getClass();
        str2.getClass();
        ((Promise) this.target).reject("-101", str2);
    }

    /**
     * Returns the spec built for index i by the (float, float, …) constructor; an index outside
     * 0..size-1 throws ArrayIndexOutOfBoundsException.
     */
    @Override // androidx.compose.animation.core.Animations
    public FloatAnimationSpec get(int i) {
        return ((o00Ooo_2[]) this.target)[i];
    }

    /**
     * Refuses nodes whose OooO0O0() is false by calling AccountRemoteSource.fail. TreeSet.remove
     * returns false when the node is absent.
     */
    public boolean remove(o0OOO0o_2 node) {
        if (!node.OooO0O0()) {
            AccountRemoteSource.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((TreeSet) this.target).remove(node);
    }

    /**
     * Same attachment check as remove(); since this is a TreeSet, a node that compares equal to
     * one already present is not added again.
     */
    public void add(o0OOO0o_2 node) {
        if (!node.OooO0O0()) {
            AccountRemoteSource.fail("DepthSortedSet.add called on an unattached node");
        }
        ((TreeSet) this.target).add(node);
    }

    /**
     * Pairs each result with the most recently queued launch, using pollLast so matching is
     * last-in first-out. With nothing queued it only logs. A holder without a callback is consumed
     * silently.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        androidx.activity.result.OooO00o_2 activityResult = (androidx.activity.result.OooO00o_2) obj;
        HomeActivity homeActivity = (HomeActivity) this.target;
        LaunchedInfoHolder pollLast = (LaunchedInfoHolder) homeActivity.pendingLaunchCallbacks.pollLast();
        if (pollLast == null) {
            Logger2.log("HomeActivity", "No Activities were started for result for " + this);
            return;
        }
        int requestId = pollLast.requestId;
        LaunchedInfoCallback launchedInfoCallback = pollLast.callback;
        if (launchedInfoCallback != null) {
            launchedInfoCallback.onLaunchResult(requestId, activityResult.Ooooooo, activityResult.o0OoOo0);
        }
    }

    /**
     * Kind 17 ignores the disposable it receives and pushes a new operation built with 20 seconds
     * and the default scheduler onto OooO0o0. Every other kind treats `target` as an Action and
     * runs it.
     */
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 17: {
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                ((o00000OO_2) this.target).OooO0o0.onNext(new com.polidea.rxandroidble2.internal.operations.o0ooOOo_2(20L, TimeUnit.SECONDS, SchedulerHolder.DEFAULT));
                break;
            }
            default:
                ((Action) this.target).run();
                break;
        }
    }

    /**
     * Ignores the task and runs the stored Callable; any throwable, checked or not, propagates
     * unchanged through sneakyThrow.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object OooO0oO(com.google.android.gms.tasks.OooO00o_2 task) {
        try {
            return ((Callable) this.target).call();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns a slice only for indexed entries with method 0, which the ZIP format defines as
     * stored uncompressed, since only their bytes can be read in place; unknown names and
     * compressed entries give null. 268435456 is ParcelFileDescriptor's read-only mode.
     */
    public AssetFileDescriptor getAssetFileDescriptor(String str) {
        ResultHolder entry = (ResultHolder) ((HashMap) this.target).get(str);
        if (entry == null || entry.method != 0) {
            return null;
        }
        try {
            return new AssetFileDescriptor(ParcelFileDescriptor.open(entry.file, 268435456), entry.dataOffset, entry.length);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Indexes one ZIP file into the map in `target`. It checks the local-header signature at
     * offset 0, finds the end record near the tail, and then reads that record's entry count plus
     * the directory's size and offset. Each directory entry yields a ResultHolder keyed by name,
     * and later duplicates overwrite earlier ones.
     */
    public void addZipFile(String str) throws IOException {
        File file = new File(str);
        RandomAccessFile randomAccessFile2 = new RandomAccessFile(file, "r");
        try {
        long length = randomAccessFile2.length();
        // 22 bytes is the smallest possible end-of-central-directory record, so a shorter file
        // cannot be an archive.
        if (length < 22) {
            throw new IOException();
        }
        // 65557 is the 22-byte record plus the largest possible 65535-byte comment. For example, a
        // 1,000-byte file is read whole, while a 10 MB file reads only its last 65557 bytes.
        int i = length > 65557 ? 65557 : (int) length;
        randomAccessFile2.seek(0L);
        // readInt is big-endian, so the checks below swap its bytes before comparing with the
        // little-endian ZIP signatures.
        int readInt = randomAccessFile2.readInt();
        byte b = (byte) readInt;
        // An archive whose first record is already the end record has no entries.
        if ((((readInt & 255) << 24) + ((65280 & readInt) << 8) + ((16711680 & readInt) >>> 8) + ((readInt >>> 24) & 255)) == 101010256) {
            Log.i("zipro", "Found Zip archive, but it looks empty");
            throw new IOException();
        } else if (((((b & 255) << 24) + ((readInt & 65280) << 8) + ((readInt & 16711680) >>> 8)) + ((readInt >>> 24) & 255)) != 67324752) {
            Log.v("zipro", "Not a Zip archive");
            throw new IOException();
        } else {
            randomAccessFile2.seek(length - i);
            ByteBuffer allocate = ByteBuffer.allocate(i);
            byte[] array = allocate.array();
            randomAccessFile2.readFully(array);
            allocate.order(ByteOrder.LITTLE_ENDIAN);
            // Scan backwards for the end-of-central-directory signature.
            int i2;
            // Starts at the last offset where a 22-byte record fits and walks backwards. Testing
            // the single byte 80 first avoids a full int read at most positions; with 65557 bytes
            // read, the scan begins at index 65535.
            for (i2 = array.length - 22; i2 >= 0 && (array[i2] != 80 || allocate.getInt(i2) != 101010256); i2--) {
            }
            if (i2 < 0) {
                Log.d("zipro", "Zip: EOCD not found, " + str + " is not zip");
                throw new IOException();
            }
            // Per the ZIP layout, the end record holds the entry count at offset 8, the directory
            // size at 12 and the directory offset at 16; the ints are masked to read as unsigned.
            int i4 = i2 + 8;
            short i5 = allocate.getShort(i4);
            long j = allocate.getInt(i2 + 12) & 4294967295L;
            long j2 = allocate.getInt(i2 + 16) & 4294967295L;
            // The directory must lie wholly inside the file, or mapping it would read past the
            // end.
            if (j2 + j > length) {
                Log.w("zipro", o0000oo_2.OooOo0O(j2, "bad offsets (dir ", ", size ").append(j).append(", eocd ").append(i2).append(")").toString());
                throw new IOException();
            } else if (i5 == 0) {
                Log.w("zipro", "empty archive?");
                throw new IOException();
            } else {
                // Only the central directory is mapped; each entry's local header is read
                // separately through the file.
                MappedByteBuffer map = randomAccessFile2.getChannel().map(FileChannel.MapMode.READ_ONLY, j2, j);
                ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
                map.order(byteOrder);
                // 65535 is the largest value the 16-bit name-length field can hold, so any name
                // fits.
                byte[] bArr = new byte[65535];
                ByteBuffer allocate2 = ByteBuffer.allocate(30);
                allocate2.order(byteOrder);
                int i6 = 0;
                int i7 = 0;
                while (i6 < i5) {
                    if (map.getInt(i7) != 33639248) {
                        Log.w("zipro", "Missed a central dir sig (at " + i7 + ")");
                        throw new IOException();
                    }
                    // Name, extra and comment lengths sit at offsets 28, 30 and 32 of the fixed
                    // 46-byte directory header, and the name begins right after it.
                    int i8 = map.getShort(i7 + 28) & 65535;
                    int i9 = map.getShort(i7 + 30) & 65535;
                    int i10 = map.getShort(i7 + 32) & 65535;
                    map.position(i7 + 46);
                    map.get(bArr, 0, i8);
                    map.position(0);
                    // The name is decoded with the platform default charset.
                    String entryName = new String(bArr, 0, i8);
                    ResultHolder entry = new ResultHolder(file);
                    entry.method = map.getShort(i7 + 10) & 65535;
                    map.getInt(i7 + 12);
                    map.getLong(i7 + 16);
                    map.getLong(i7 + 20);
                    // Offset 24 holds the uncompressed size, which for stored entries equals the
                    // number of bytes in the file.
                    entry.length = map.getLong(i7 + 24) & 4294967295L;
                    // Offset 42 holds where this entry's local header starts in the file.
                    entry.headerOffset = map.getInt(i7 + 42) & 4294967295L;
                    allocate2.clear();
                    long j3 = entry.headerOffset;
                    try {
                        randomAccessFile2.seek(j3);
                        randomAccessFile2.readFully(allocate2.array());
                        if (allocate2.getInt(0) != 67324752) {
                            Log.w("zipro", "didn't find signature at start of lfh");
                            throw new IOException();
                        }
                        // The local header repeats its own name and extra lengths at offsets 26
                        // and 28, and these can differ from the directory's. With the header at
                        // 1000, a 9-byte name and 4 bytes of extra data, the data starts at 1000 +
                        // 30 + 9 + 4 = 1043.
                        entry.dataOffset = j3 + 30 + (allocate2.getShort(26) & 65535) + (65535 & allocate2.getShort(28));
                        ((HashMap) this.target).put(entryName, entry);
                    } catch (FileNotFoundException e) {
                        // A local header that cannot be read skips only that entry; the loop goes
                        // on with the next one.
                        e.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // Moves to the next directory record: 46 plus the three variable lengths, so
                    // 55 bytes for a 9-byte name with no extra or comment.
                    i7 += i8 + 46 + i9 + i10;
                    i6++;
                }
            }
        }
        } finally {
            // Closing in finally releases the file on every error path above.
            randomAccessFile2.close();
        }
    }

    public void encodeByte(byte b) {
        ((Parcel) this.target).writeByte(b);
    }

    public void encodeFloat(float f) {
        ((Parcel) this.target).writeFloat(f);
    }

    /**
     * Writes a type-code byte and then, unless the unit's type is 0L, its float value. For
     * instance, type 4294967296 with value 12.5 becomes byte 1 followed by 12.5, while type 0L
     * writes the single byte 0.
     */
    public void encodeTextUnit(long j) {
        long type = UnitValue.type(j);
        boolean z = UnitType.isSame(type, 0L);
        int typeCode = 0;
        if (!z) {
            if (UnitType.isSame(type, 4294967296L)) {
                typeCode = 1;
            } else if (UnitType.isSame(type, 8589934592L)) {
                typeCode = 2;
            }
        }
        encodeByte((byte) typeCode);
        if (!UnitType.isSame(UnitValue.type(j), 0L)) {
            encodeFloat(UnitValue.value(j));
        }
    }

    /**
     * On failure the ImageProxy is closed so its buffer is released; the failure itself is not
     * passed on, but an error from close() is rethrown unchecked.
     */
    @Override // androidx.camera.core.impl.utils.futures.FutureCallback
    public void onFailure(Throwable th) {
        try {
            ((ImageProxy) this.target).close();
        } catch (Throwable closeError) {
            throw sneakyThrow(closeError);
        }
    }

    @Override // com.bellerio.adapter.OnSuccessCallback
    public void onSuccess() {
        ((Promise) this.target).resolve(Boolean.TRUE);
    }

    /**
     * Kind 7 prints the TreeSet's contents, which also shows up in any log line that includes this
     * object.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 7:
                return ((TreeSet) this.target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds a dialog Uri, treating a null bundle as empty. Names matching a GamingAction raw
     * value use the "fb.gg" host with path "/dialog/" plus the name. Other names use the host from
     * OooOOO_2.OooO0OO(), and o0ooOOo_2.OooO0Oo() goes before "/dialog/".
     */
    public MultiRoleHandler(Bundle bundle, String str) {
        this.kind = 13;
        Uri url;
        if (bundle == null) {
            bundle = new Bundle();
        }
        GamingAction[] values = GamingAction.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (GamingAction gamingAction : values) {
            arrayList.add(gamingAction.getRawValue());
        }
        if (arrayList.contains(str)) {
            o0ooOOo_2 settings = o0ooOOo_2.OooO00o;
            url = o0000Ooo_2.OooO00o(String.format("%s", Arrays.copyOf(new Object[]{"fb.gg"}, 1)), "/dialog/".concat(str), bundle);
        } else {
            url = o0000Ooo_2.OooO00o(OooOOO_2.OooO0OO(), o0ooOOo_2.OooO0Oo() + "/dialog/" + str, bundle);
        }
        this.target = url;
    }

    /**
     * Stores only the View, which is the form dispose() casts `target` back to.
     */
    public MultiRoleHandler(View view, o00000O0_2 job) {
        this.kind = 10;
        this.target = view;
    }

    /**
     * Keeps the insets only when o00000_2.OooO0O0 accepts the bar, and changes state only when the
     * stored value differs under a null-safe comparison. Drawing is then enabled only while
     * o000000O is set and the top inset is positive. The insets are returned unconsumed so other
     * views still receive them.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public o00OO_2 OooOO0O(View view, o00OO_2 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap viewCompatMap = o000Oo0_2.OooO00o;
        o00OO_2 newInsets = o00000_2.OooO0O0(appBarLayout) ? insets : null;
        if (!androidx.core.util.OooO0O0_2.OooO00o(appBarLayout.o00o0O_2, newInsets)) {
            appBarLayout.o00o0O_2 = newInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.o000000O != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Creates one spec per animation index, all sharing the same two floats, for get(i) to return
     * later.
     */
    public MultiRoleHandler(float f, float f2, androidx.compose.animation.core.OooOo00_2 animations) {
        this.kind = 4;
        int size = animations.OooO0O0();
        o00Ooo_2[] specs = new o00Ooo_2[size];
        for (int i = 0; i < size; i++) {
            specs[i] = new o00Ooo_2(f, f2, animations.OooO00o(i));
        }
        this.target = specs;
    }

    /**
     * Kind 2 ignores the result; every other kind tells the dispatcher in `target` that the
     * operation finished, passing null.
     */
    @Override // androidx.camera.core.impl.utils.futures.FutureCallback
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 2: {
                Void result = (Void) obj;
                return;
            }
            default: {
                Void result = (Void) obj;
                ((com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher) this.target).onResult(null);
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates as is; the
        // return type only lets callers write "throw sneakyThrow(e)", and the method never
        // returns.
        throw (T) thrown;
    }
}
