/*
 * Serves several separate roles, and the role depends on which constructor and method are used. It
 * looks up tint lists for drawable ids through int-array tables, and it builds layered progress
 * drawables and four-state button tints. It also acts as a Factory that assembles an operation
 * from providers, and builds a camera session configuration over an off-screen SurfaceTexture.
 * Other methods unregister from a media browser service and take snapshots of capture-session sets
 * under a shared lock. All six fields are untyped, so each method casts them to what it needs.
 */
package androidx.camera.camera2.internal;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.appcompat.widget.ResourceManagerInternal$ResourceManagerHooks;
import androidx.appcompat.widget.o0O000O_2;

import app.article.ArticleViewerState;
import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;

import com.google.common.util.concurrent.ListenableFuture;
import com.polidea.rxandroidble2.internal.connection.o00000O0_2;
import com.zenreno.internal.common.util.store.StoreUtils;

import container.AppContainer;
import dto.brands.CacheConfig;
import fenrabex.CaseDispatchFunction1;
import operation.OperationArgument;
import schedulers.SchedulerDefaults;
import scheduling.TaskScheduler;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.collections.EmptyList;

import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState$ArticleLoadingStatus;

public final class oo00o_2 implements ResourceManagerInternal$ResourceManagerHooks, Factory
{
    /**
     * Each method casts these fields to its own types. A field must therefore already hold that
     * type before a method reads it, or a ClassCastException is thrown.
     */
    public Object Ooooooo;
    public Object o0OoOo0;
    public Object ooOO;
    public Object o00O0O;
    public Object o00Oo0;
    public Object o00Ooo;
    
    public oo00o_2() {
    }
    
    /**
     * With n equal to 6, the fields hold dispatch functions, a CacheConfig and an idle
     * ArticleViewerState with an empty list. With any other n they hold int arrays. Of those, OooO
     * checks o0OoOo0, o00Oo0 and o00Ooo for membership.
     */
    public oo00o_2(final int n) {
        switch (n) {
            case 6: {
                this.Ooooooo = new CaseDispatchFunction1(2);
                this.o0OoOo0 = new CaseDispatchFunction1(3);
                this.ooOO = new CaseDispatchFunction1(4);
                this.o00O0O = new CacheConfig(12);
                this.o00Oo0 = new CaseDispatchFunction1(5);
                this.o00Ooo = new ArticleViewerState(null, ArticleContentState$ArticleLoadingStatus.IDLE, 0, 0, 0, 0, 0, 0, false, false, EmptyList.INSTANCE, 0, 0);
                return;
            }
            default: {
                // Drawable resource ids grouped by the tint they receive
                this.Ooooooo = new int[] { 2131230977, 2131230975, 2131230901 };
                this.o0OoOo0 = new int[] { 2131230925, 2131230960, 2131230932, 2131230927, 2131230928, 2131230931, 2131230930 };
                this.ooOO = new int[] { 2131230974, 2131230976, 2131230918, 2131230970, 2131230971, 2131230972, 2131230973 };
                this.o00O0O = new int[] { 2131230950, 2131230916, 2131230949 };
                this.o00Oo0 = new int[] { 2131230968, 2131230978 };
                this.o00Ooo = new int[] { 2131230904, 2131230910, 2131230905, 2131230911 };
                return;
            }
        }
    }
    
    /**
     * Linear scan that returns true on the first equal element. An empty array gives false, and a
     * null array throws NullPointerException.
     */
    public static boolean OooO00o(final int[] array, final int n) {
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == n) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * The dimension resource n gives the side of a square in pixels. If a source drawable is
     * already a BitmapDrawable of exactly that size, it is reused. Any other source is drawn into
     * a new ARGB_8888 bitmap of that size. For example, with a side of 16 px, a 16x16 bitmap
     * source is kept as it is, while a 24x24 source is scaled into a 16x16 bitmap by setBounds.
     */
    public static LayerDrawable OooO0oO(final androidx.appcompat.widget.o00OO00O_2 resourceManager, final Context context, final int n) {
        final int dimensionPixelSize = context.getResources().getDimensionPixelSize(n);
        final Drawable progressSource = resourceManager.OooO0Oo(context, 2131230964);
        final Drawable secondarySource = resourceManager.OooO0Oo(context, 2131230965);
        BitmapDrawable backgroundLayer;
        BitmapDrawable progressLayer;
        if (progressSource instanceof BitmapDrawable && progressSource.getIntrinsicWidth() == dimensionPixelSize && progressSource.getIntrinsicHeight() == dimensionPixelSize) {
            backgroundLayer = (BitmapDrawable)progressSource;
            // The progress layer is a separate BitmapDrawable over the same bitmap. This way the
            // horizontal repeat set below applies to it and not to the background layer.
            progressLayer = new BitmapDrawable(backgroundLayer.getBitmap());
        }
        else {
            final Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            progressSource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            progressSource.draw(canvas);
            backgroundLayer = new BitmapDrawable(bitmap);
            // The two layers share one bitmap but are distinct drawables, so their tile settings
            // stay independent.
            progressLayer = new BitmapDrawable(bitmap);
        }
        // REPEAT in X tiles the square horizontally when the layer's bounds are wider than one
        // square.
        progressLayer.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryLayer;
        if (secondarySource instanceof BitmapDrawable && secondarySource.getIntrinsicWidth() == dimensionPixelSize && secondarySource.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryLayer = (BitmapDrawable)secondarySource;
        }
        else {
            final Bitmap bitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            final Canvas canvas2 = new Canvas(bitmap2);
            secondarySource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            secondarySource.draw(canvas2);
            secondaryLayer = new BitmapDrawable(bitmap2);
        }
        // Layer order sets drawing order: the background is drawn first and the progress layer
        // last, on top. The ids below let callers find each layer through the standard
        // android.R.id values.
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { backgroundLayer, secondaryLayer, progressLayer });
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }
    
    /**
     * Builds a four-entry ColorStateList where state sets and colors pair by index. The first
     * color is read from a theme attribute. The second and third are both derived from the theme
     * base color and n through androidx.core.graphics.OooO0o_2.OooO0OO. The last is n itself.
     * ColorStateList uses the first state set that matches, so entry order sets priority.
     */
    public static ColorStateList OooO0O0(final Context context, final int n) {
        final int[] array = new int[4];
        final int baseColor = o0O000O_2.OooO0OO(context, 2130968911);
        array[0] = o0O000O_2.OooO0O0(context, 2130968908);
        final int[][] array2 = new int[4][];
        array2[0] = o0O000O_2.OooO0O0;
        array2[1] = o0O000O_2.OooO0Oo;
        final int composite = androidx.core.graphics.OooO0o_2.OooO0OO(baseColor, n);
        array2[2] = o0O000O_2.OooO0OO;
        // Computed from the same arguments as composite, so the two middle colors are always
        // equal.
        final int composite2 = androidx.core.graphics.OooO0o_2.OooO0OO(baseColor, n);
        array2[3] = o0O000O_2.OooO0o;
        array[1] = composite;
        array[2] = composite2;
        array[3] = n;
        return new ColorStateList(array2, array);
    }
    
    /**
     * mutate() is called before setColorFilter so the filter does not reach other drawables that
     * share this one's constant state. A null mode falls back to o00Ooo_2.OooO0O0.
     */
    public static void OooOO0(final Drawable drawable, final int n, final PorterDuff.Mode mode) {
        final int[] states = androidx.appcompat.widget.o00_2.OooO00o;
        drawable.mutate().setColorFilter(androidx.appcompat.widget.o00Ooo_2.OooO0OO(n, mode == null ? androidx.appcompat.widget.o00Ooo_2.OooO0O0 : mode));
    }
    
    /**
     * Maps a drawable id to its tint list. Single-id checks run first, then table membership, and
     * the first rule that matches wins. An id that matches no rule gets null.
     */
    public ColorStateList OooO(final Context context, final int n) {
        if (n == 2131230921) {
            return StoreUtils.getColorStateList(context, 2131099726);
        }
        if (n == 2131230967) {
            return StoreUtils.getColorStateList(context, 2131099729);
        }
        // Builds a three-state list. If the theme attribute resolves to a stateful list, the first
        // and last colors come from that list. Otherwise they come from the attribute resolvers,
        // and the middle color comes from the 2130968910 attribute in both cases.
        if (n == 2131230966) {
            final int[][] array = new int[3][];
            final int[] array2 = new int[3];
            final ColorStateList baseList = o0O000O_2.OooO0Oo(context, 2130968962);
            if (baseList != null && baseList.isStateful()) {
                array[0] = o0O000O_2.OooO0O0;
                array2[0] = baseList.getColorForState(o0O000O_2.OooO0O0, 0);
                array[1] = o0O000O_2.OooO0o0;
                array2[1] = o0O000O_2.OooO0OO(context, 2130968910);
                array[2] = o0O000O_2.OooO0o;
                array2[2] = baseList.getDefaultColor();
            }
            else {
                array[0] = o0O000O_2.OooO0O0;
                array2[0] = o0O000O_2.OooO0O0(context, 2130968962);
                array[1] = o0O000O_2.OooO0o0;
                array2[1] = o0O000O_2.OooO0OO(context, 2130968910);
                array[2] = o0O000O_2.OooO0o;
                array2[2] = o0O000O_2.OooO0OO(context, 2130968962);
            }
            return new ColorStateList(array, array2);
        }
        if (n == 2131230909) {
            return OooO0O0(context, o0O000O_2.OooO0OO(context, 2130968908));
        }
        // Passing 0 as the base color makes the last entry of the list 0, and the middle entries
        // are derived with 0.
        if (n == 2131230903) {
            return OooO0O0(context, 0);
        }
        if (n == 2131230908) {
            return OooO0O0(context, o0O000O_2.OooO0OO(context, 2130968906));
        }
        if (n == 2131230962 || n == 2131230963) {
            return StoreUtils.getColorStateList(context, 2131099728);
        }
        // The table checks come after the single-id checks. An id that appears in both is handled
        // by the earlier single-id branch.
        if (OooO00o((int[])this.o0OoOo0, n)) {
            return o0O000O_2.OooO0Oo(context, 2130968912);
        }
        if (OooO00o((int[])this.o00Oo0, n)) {
            return StoreUtils.getColorStateList(context, 2131099725);
        }
        if (OooO00o((int[])this.o00Ooo, n)) {
            return StoreUtils.getColorStateList(context, 2131099724);
        }
        if (n == 2131230959) {
            return StoreUtils.getColorStateList(context, 2131099727);
        }
        return null;
    }
    
    /**
     * Each call asks every provider again, so each result gets the dependencies the providers hand
     * out at that moment. o00O0O is cast to a different provider type than the other fields. The
     * operation is built with SchedulerDefaults.DEFAULT and with o00Ooo used directly as the
     * binding.
     */
    @Override
    public Object get() {
        final o00000O0_2 callback = (o00000O0_2)((Provider)this.Ooooooo).get();
        final BluetoothGatt bluetoothGatt = (BluetoothGatt)((Provider)this.o0OoOo0).get();
        final OperationArgument argument = (OperationArgument)((Provider)this.ooOO).get();
        final com.polidea.rxandroidble2.internal.operations.o0ooOOo_2 timeout = (com.polidea.rxandroidble2.internal.operations.o0ooOOo_2)((com.polidea.rxandroidble2.internal.connection.OooOO0_2)this.o00O0O).get();
        final TaskScheduler providedScheduler = (TaskScheduler)((Provider)this.o00Oo0).get();
        final TaskScheduler scheduler = SchedulerDefaults.DEFAULT;
        com.fasterxml.jackson.annotation.OooO0OO_2.OooO0oO(scheduler);
        final com.google.android.gms.internal.fido.OooO0O0_2 binding = (com.google.android.gms.internal.fido.OooO0O0_2)this.o00Ooo;
        return new com.polidea.rxandroidble2.internal.operations.Oooo000_2(callback, bluetoothGatt, argument, timeout, scheduler, binding);
    }
    
    /**
     * Builds a session configuration over an off-screen SurfaceTexture sized from the Size held in
     * o00O0O. It stores the deferrable surface in Ooooooo and the error listener in o00Ooo. Once
     * the future derived from the surface's OooO0o0 completes, OooO0o_2 receives the Surface and
     * SurfaceTexture and runs on the executor from OooOO0O.
     */
    public androidx.camera.core.impl.o00O000_2 OooO0OO() {
        final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        final Size size = (Size)this.o00O0O;
        // The buffer size must be set before the Surface is made, so that frames match the
        // configured resolution.
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        final Surface surface = new Surface(surfaceTexture);
        final androidx.camera.core.impl.o00_2 builder = androidx.camera.core.impl.o00_2.OooO0Oo((o00O00o0_2)this.ooOO, size);
        builder.OooO0O0.OooO0OO = 1;
        final androidx.camera.core.impl.o00000OO_2 deferrableSurface = new androidx.camera.core.o0O0ooO_2(surface);
        this.Ooooooo = deferrableSurface;
        final ListenableFuture future = androidx.camera.core.impl.utils.futures.OooOO0O_2.OooO0Oo(deferrableSurface.OooO0o0);
        final OooO0o_2 surfaceRelease = new OooO0o_2(surface, surfaceTexture);
        final androidx.camera.core.impl.utils.executor.OooO00o_2 executor = androidx.camera.core.OooO_2.OooOO0O();
        future.addListener(new androidx.camera.core.impl.utils.futures.OooOO0_2(0, future, surfaceRelease), executor);
        builder.OooO0O0((androidx.camera.core.o0O0ooO_2)this.Ooooooo, androidx.camera.core.oo000o_2.OooO0Oo, -1);
        // OooO0O0 is called on the listener left by an earlier call before that listener is
        // replaced. On the first call o00Ooo is null, so this step is skipped.
        final androidx.camera.core.impl.o00O0000_2 previous = (androidx.camera.core.impl.o00O0000_2)this.o00Ooo;
        if (previous != null) {
            previous.OooO0O0();
        }
        final androidx.camera.core.impl.o00O0000_2 errorListener = new androidx.camera.core.impl.o00O0000_2(new o00O00OO_2(this));
        this.o00Ooo = errorListener;
        builder.OooO0o = errorListener;
        return builder.OooO0OO();
    }
    
    /**
     * Sends an unregister message with what 7 and arg1 1, using replyTo set to the callbacks
     * messenger. The message is sent only when both the service binder and the messenger are
     * present. A RemoteException is logged and not rethrown, so the disconnect and the finish
     * below still run.
     */
    public void OooO0Oo() {
        final android.support.v4.media.OooO0OO_2 browser = ((android.support.v4.media.OooO_2)this.o00Ooo).OooO00o;
        final AppContainer serviceBinder = browser.OooO0o;
        if (serviceBinder != null) {
            final Messenger callbacksMessenger = browser.OooO0oO;
            if (callbacksMessenger != null) {
                try {
                    final Message obtain = Message.obtain();
                    obtain.what = 7;
                    obtain.arg1 = 1;
                    obtain.setData(null);
                    obtain.replyTo = callbacksMessenger;
                    ((Messenger)serviceBinder.messenger).send(obtain);
                }
                catch (RemoteException ex) {
                    Log.i("MediaBrowserCompat", "Remote error unregistering client messenger.");
                }
            }
        }
        // The pending broadcast result is finished last, so the broadcast is kept open until the
        // disconnect has run.
        browser.OooO0O0.disconnect();
        ((BroadcastReceiver.PendingResult)this.o00Oo0).finish();
    }
    
    /**
     * Copies the set while holding the lock on o0OoOo0, keeping LinkedHashSet insertion order.
     * Callers can then iterate the copy without the lock.
     */
    public ArrayList OooO0o() {
        synchronized (this.o0OoOo0) {
            return new ArrayList<>((LinkedHashSet)this.ooOO);
        }
    }
    
    /**
     * Calls OooO0Oo on each session that comes before the given one in snapshot order, and stops
     * at the given session, compared by identity. For example, with [A, B, C] and C given, A and B
     * are processed. If the given session is absent, every session is processed.
     */
    public void OooO0o0(final SynchronizedCaptureSession synchronizedCaptureSession) {
        for (final SynchronizedCaptureSession session : (ArrayList<SynchronizedCaptureSession>)this.OooO0oo()) {
            if (session == synchronizedCaptureSession) {
                break;
            }
            session.OooO0Oo();
        }
    }
    
    /**
     * Returns the ooOO entries first, then the o00Oo0 entries. A session held in both sets appears
     * twice. Nesting a synchronized block on the same o0OoOo0 is reentrant in Java, so it cannot
     * deadlock.
     */
    public ArrayList OooO0oo() {
        ArrayList list;
        synchronized (this.o0OoOo0) {
            list = new ArrayList<>();
            list.addAll(this.OooO0o());
            ArrayList closing;
            synchronized (this.o0OoOo0) {
                closing = new ArrayList<>((LinkedHashSet)this.o00Oo0);
            }
            list.addAll(closing);
        }
        return list;
    }
}
