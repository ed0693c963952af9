/*
 * Turns a resolved Surface into a linked output as one asynchronous step. The constructor captures
 * a processor, an edge, an output type, a spec and options. apply opens the edge, builds the
 * output at the processor's size, hands that output a task built from the edge, links the output
 * to the edge, and returns it in a future.
 */
package androidx.camera.core.processing;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.o000O_2;

import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.zenreno.smart.sdk.track.AppEventErrorTypes;
import com.zenreno.smart.sdk.track.TrackHelper;

import app.logging.Logger2;

import permission.LocationPermissionChecker;

public final class OooOOO_2 implements AsyncFunction, PermissionListener {
    public OooOOO_2(OooOo00_2 processor, OooOOOO_2 edge, int outputType, androidx.camera.core.OooOOO_2 spec, o000O_2 options) {
        this.o0OoOo0 = processor;
        this.ooOO = edge;
        this.Ooooooo = outputType;
        this.o00O0O = spec;
        this.o00Oo0 = options;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        OooOo00_2 processor = (OooOo00_2) this.o0OoOo0;
        OooOOOO_2 edge = (OooOOOO_2) this.ooOO;
        androidx.camera.core.OooOOO_2 spec = (androidx.camera.core.OooOOO_2) this.o00O0O;
        o000O_2 options = (o000O_2) this.o00Oo0;
        Surface surface = (Surface) obj;
        // Both getClass calls throw NullPointerException if processor or surface is null, before
        // the edge is touched.
        processor.getClass();
        surface.getClass();
        try {
            edge.OooO0Oo();
        } catch (DeferrableSurface.SurfaceClosedException e) {
            // A closed edge is not thrown to the caller. Its exception goes back inside a future,
            // and no output is built or linked.
            return new androidx.camera.core.impl.utils.futures.OooOOO_2(e, 1);
        }
        Size size = processor.OooO0oO.OooO00o;
        OooOo_2 output = new OooOo_2(surface, this.Ooooooo, size, spec, options);
        OooOO0_2 releaseTask = new OooOO0_2(edge, 1);
        androidx.camera.core.impl.utils.executor.OooO00o_2 executor = androidx.camera.core.OooO_2.OooOO0O();
        // The task built from the edge is passed, with the executor, to a member of the output's
        // nested object.
        output.o00oO0o.o0OoOo0.OooOO0O(releaseTask, executor);
        // Precondition: the edge must have no consumer yet. A second apply on the same edge fails
        // this check, so each edge gets at most one output.
        androidx.core.util.OooO_2.OooO0o0("Consumer can only be linked once.", edge.OooOOo == null);
        edge.OooOOo = output;
        return androidx.camera.core.impl.utils.futures.OooOO0O_2.OooO0OO(output);
    }
}
