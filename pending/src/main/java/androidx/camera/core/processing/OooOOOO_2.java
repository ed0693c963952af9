/*
 * Holds a surface with its own settable future. The constructor creates a completer and a future,
 * links each to the other, and exposes the future through OooO0o(). OooO0oO() attaches one
 * provider surface, but only on the main thread and only if the provider matches this surface's
 * size and format and this surface is not closed. It then wires this completer and the caller's
 * runnable to the provider's futures. Closing through OooO00o() also posts a follow-up task to the
 * main looper.
 */
package androidx.camera.core.processing;

import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.o00000OO_2;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.annotation.MainThread;

public final class OooOOOO_2 extends o00000OO_2 {
    public final androidx.concurrent.futures.OooOOOO_2 OooOOOO;
    public final androidx.concurrent.futures.OooOOO0_2 OooOOOo;
    public OooOo_2 OooOOo;
    public o00000OO_2 OooOOo0;

    /**
     * The completer is tagged with this object's hashCode; if building that tag throws, the future
     * fails with that exception.
     */
    public OooOOOO_2(Size size, int i) {
        super(size, i);
        androidx.concurrent.futures.OooOOO0_2 completer = new androidx.concurrent.futures.OooOOO0_2();
        completer.OooO0OO = new androidx.concurrent.futures.OooOo00_2();
        androidx.concurrent.futures.OooOOOO_2 future = new androidx.concurrent.futures.OooOOOO_2(completer);
        completer.OooO0O0 = future;
        completer.OooO00o = androidx.camera.camera2.internal.OooOO0O_2.class;
        OooOOOo = completer;
        try {
            OooOOOo.OooO00o = "SettableFuture hashCode: " + hashCode();
        } catch (Exception e) {
            future.OooO00o(e);
        }
        OooOOOO = future;
    }

    @Override
    public final void OooO00o() {
        super.OooO00o();
        new Handler(Looper.getMainLooper()).post(new OooOO0_2(this, 2));
    }

    @Override
    public final ListenableFuture OooO0o() {
        // Returns the same future instance built in the constructor on every call.
        return OooOOOO;
    }

    /**
     * Returns false if the same provider is passed again and true after linking a new one; a
     * different provider, a mismatch or a closed surface fails the checks.
     */
    public final boolean OooO0oO(o00000OO_2 surfaceRequest, Runnable runnable) throws DeferrableSurface.SurfaceClosedException {
        Size size = OooO0oo;
        androidx.core.util.OooO_2.OooO0o0("Not in application's main thread",
                Looper.getMainLooper().getThread() == Thread.currentThread());
        surfaceRequest.getClass();
        int providerFormat = surfaceRequest.OooO;
        Size providerSize = surfaceRequest.OooO0oo;
        o00000OO_2 surfaceRequest2 = this.OooOOo0;
        // Repeating the call with the current provider is a no-op and skips every check below.
        if (surfaceRequest2 == surfaceRequest) {
            return false;
        }
        androidx.core.util.OooO_2.OooO0o0("A different provider has been set. To change the provider, call SurfaceEdge#invalidate before calling SurfaceEdge#setProvider",
                surfaceRequest2 == null);
        androidx.core.util.OooO_2.OooO00o("The provider's size(" + size + ") must match the parent(" + providerSize + ")",
                size.equals(providerSize));
        int format = this.OooO;
        androidx.core.util.OooO_2.OooO00o(androidx.camera.core.impl.OooO0o_2.buildString5(format, providerFormat, "The provider's format(",
                ") must match the parent(", ")"), format == providerFormat);
        boolean closed;
        // The closed flag is read under the OooO00o lock.
        synchronized (this.OooO00o) {
            closed = this.OooO0OO;
        }
        androidx.core.util.OooO_2.OooO0o0("The parent is closed. Call SurfaceEdge#invalidate() before setting a new provider.",
                !closed);
        // The provider is recorded before the futures are wired, so a later call with it returns
        // false.
        this.OooOOo0 = surfaceRequest;
        androidx.camera.core.impl.utils.futures.OooOO0O_2.OooO0o0(true, surfaceRequest.OooO0OO(), this.OooOOOo,
                androidx.camera.core.OooO_2.OooOO0O());
        surfaceRequest.OooO0Oo();
        androidx.camera.core.impl.utils.futures.OooOO0O_2.OooO0Oo(this.OooO0o0)
                .OooOO0O(new OooOO0O_2(surfaceRequest, 1), androidx.camera.core.OooO_2.OooOO0O());
        // The caller's runnable is attached to the provider's OooO0oO future on the OooOOo()
        // executor, not the OooOO0O() one used above.
        androidx.camera.core.impl.utils.futures.OooOO0O_2.OooO0Oo(surfaceRequest.OooO0oO)
                .OooOO0O(runnable, androidx.camera.core.OooO_2.OooOOo());
        return true;
    }
}
