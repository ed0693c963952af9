package androidx.camera.core.processing;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.o000O_2;

import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.zenreno.smart.sdk.track.AppEventErrorTypes;
import com.zenreno.smart.sdk.track.TrackHelper;

import kotlin.collections.o000oOoO_2;

import logging.Logger2;

import permission.LocationPermissionChecker;

/**
 * Serves two unrelated roles. Which constructor was used decides how the five fields are cast.
 */
public final class OooOOO_2 implements AsyncFunction, PermissionListener {
    public final Object o00Oo0;
    public final Object o00O0O;
    public final Object o0OoOo0;
    public final int Ooooooo;
    public final Object ooOO;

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
        processor.getClass();
        surface.getClass();
        try {
            // A closed edge gives a failed future instead of throwing.
            edge.OooO0Oo();
        } catch (DeferrableSurface$SurfaceClosedException e) {
            return new androidx.camera.core.impl.utils.futures.OooOOO_2(e, 1);
        }
        Size size = processor.OooO0oO.OooO00o;
        OooOo_2 output = new OooOo_2(surface, this.Ooooooo, size, spec, options);
        OooOO0_2 releaseTask = new OooOO0_2(edge, 1);
        androidx.camera.core.impl.utils.executor.OooO00o_2 executor = androidx.camera.core.OooO_2.OooOO0O();
        // releaseTask runs on the OooOO0O() executor once the output's future completes.
        output.o00oO0o.o0OoOo0.OooOO0O(releaseTask, executor);
        // An edge takes one consumer only, so a second apply on the same edge fails this check.
        androidx.core.util.OooO_2.OooO0o0("Consumer can only be linked once.", edge.OooOOo == null);
        edge.OooOOo = output;
        return androidx.camera.core.impl.utils.futures.OooOO0O_2.OooO0OO(output);
    }

    public OooOOO_2(int requestCode, LocationPermissionChecker locationPermissionChecker, Promise promise, String str, PermissionAwareActivity permissionAwareActivity) {
        this.Ooooooo = requestCode;
        this.o0OoOo0 = locationPermissionChecker;
        this.ooOO = promise;
        this.o00O0O = str;
        this.o00Oo0 = permissionAwareActivity;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LocationPermissionChecker locationPermissionChecker = (LocationPermissionChecker) this.o0OoOo0;
        Promise promise = (Promise) this.ooOO;
        String str = (String) this.o00O0O;
        PermissionAwareActivity permissionAwareActivity = (PermissionAwareActivity) this.o00Oo0;
        int expectedCode = this.Ooooooo;
        // Results for other request codes return false so other listeners can handle them.
        if (requestCode != expectedCode) {
            return false;
        }
        // A newer request has replaced this promise. The result is consumed but this stale promise
        // is never settled.
        if (locationPermissionChecker.promise != promise) {
            return true;
        }
        // Cleared first so that a later result cannot settle the promise a second time.
        locationPermissionChecker.promise = null;
        int index = o000oOoO_2.OoooOoo(str, permissions);
        // A permission missing from the results, or without a grant entry, rejects the promise as
        // cancelled.
        if (index < 0 || index >= grantResults.length) {
            Logger2.warn("RROmniPermissionTurboModule", "request cancelled because the system result was incomplete");
            promise.reject("E_PERMISSION_REQUEST_CANCELLED", "Permission request was cancelled");
            return true;
        }
        try {
            boolean granted = grantResults[index] == 0;
            // A denial with no rationale to show is reported as "blocked", and one with a
            // rationale as "denied".
            boolean showRationale = granted || permissionAwareActivity.shouldShowRequestPermissionRationale(str);
            String status = granted ? "granted" : showRationale ? "denied" : "blocked";
            Logger2.info("RROmniPermissionTurboModule", "request completed status=".concat(status));
            promise.resolve(status);
            return true;
        } catch (Exception e) {
            String tag = TrackHelper.TAG;
            String summary = TrackHelper.summarizeError(e);
            Logger2.error("RROmniPermissionTurboModule", "request result handling failed: ".concat(summary));
            TrackHelper.reportError(AppEventErrorTypes.GEOLOCATION_PERMISSION_FAILED, summary);
            promise.reject("E_PERMISSION_REQUEST_FAILED", "Unable to read permission result", e);
            return true;
        }
    }
}
