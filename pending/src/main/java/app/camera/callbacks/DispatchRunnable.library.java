/*
 * Packs many unrelated deferred actions into one Runnable: the int kind picks a branch in run, and
 * target holds the one object that branch casts and acts on. Both fields are final, so an instance
 * does the same action every time it runs. The two constructors shown store their callback as
 * target and set kind 22 or 23. Most branches make a single call on the target. The longer ones
 * complete or release pending work, recreate an activity, or load emoji metadata through
 * loadEmojiMetadata.
 */
package app.camera.callbacks;

import services.CountryService;

import location.LocationForwarder;

import sort.FontFetchResult;

import loading.AppSettings;

import surface.ReleasableProcessor;

import dual.DualNodeState;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.o0OOO0o_2;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.o0000Ooo_2;
import androidx.camera.core.o000O0_2;
import androidx.camera.core.processing.OooOo00_2;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.concurrent.futures.OooOOOO_2;
import androidx.core.graphics.Oooo000_2;
import androidx.core.graphics.o00oO0o_2;
import androidx.core.os.o0OoOo0_2;
import androidx.emoji2.text.o000000_2;
import androidx.emoji2.text.o0O0O00;
import androidx.emoji2.text.o0OO00O_2;
import androidx.work.CoroutineWorker;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.o000oOoO_2;
import com.facebook.react.fabric.mounting.SurfaceMountingManager;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that performs one of several actions on its target, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch of run. Only the constructors shown assign it, with 22 or 23.
     */
    private final int kind;
    /**
     * The object the selected branch casts and acts on. If its type does not match that branch,
     * run throws ClassCastException.
     */
    private final Object target;

    /**
     * Stores the callback with kind 23. current and max are not kept.
     */
    public DispatchRunnable(GraphRequest.Callback callback, long current, long max) {
        this.kind = 23;
        this.target = callback;
    }

    /**
     * Stores the callback with kind 22. batch is not kept.
     */
    public DispatchRunnable(GraphRequestBatch.OnProgressCallback callback, com.facebook.o0000Ooo_2 batch) {
        this.kind = 22;
        this.target = callback;
    }

    /**
     * Fetches one font and builds a metadata repository from its typeface and mapped file, then
     * reports to loader.OooO0oo: onLoaded on success, onFailed for any Throwable. loader.OooO0O0
     * runs after either report.
     */
    private void loadEmojiMetadata() {
        o0OO00O_2 loader = (o0OO00O_2) this.target;
        // Checks under the loader.OooO0Oo lock that a receiver is set. If it is null, nothing is
        // fetched and OooO0O0 is not called.
        synchronized (loader.OooO0Oo) {
            if (loader.OooO0oo == null) {
                return;
            }
        }
        try {
            FontFetchResult fontResult = loader.OooO0OO();
            int resultCode = fontResult.resultCode;
            if (resultCode == 2) {
                synchronized (loader.OooO0Oo) {
                }
            }
            // Any nonzero code aborts, 2 included. For example, code 1 throws "fetchFonts result
            // is not OK. (1)", and the outer catch passes that exception to onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            o000000_2 metadataRepo;
            try {
                // Each OooO00o call here is paired with an OooO0O0 call on both paths. On success,
                // the ends at 109 and 114 match the two begins. On a throw inside, the ends at 106
                // and 111 match them.
                o0OoOo0_2.OooO00o("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.OooO00o;
                Typeface typeface = Oooo000_2.OooO00o.OooO0O0(context, new FontFetchResult[]{fontResult}, 0);
                MappedByteBuffer buffer = o00oO0o_2.OooO0Oo(loader.OooO00o, fontResult.uri);
                // The typeface and the mapped buffer are both needed to build the repository, so a
                // null in either becomes a failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    o0OoOo0_2.OooO00o("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new o000000_2(typeface, o0O0O00.OooO00o(buffer));
                } catch (Throwable e) {
                    o0OoOo0_2.OooO0O0();
                    throw e;
                }
                o0OoOo0_2.OooO0O0();
            } catch (Throwable e) {
                o0OoOo0_2.OooO0O0();
                throw e;
            }
            o0OoOo0_2.OooO0O0();
            // The receiver is read again under the same lock rather than reused from the first
            // check, so a receiver cleared in between is not called.
            synchronized (loader.OooO0Oo) {
                AppSettings appSettings = loader.OooO0oo;
                if (appSettings != null) {
                    appSettings.onLoaded(metadataRepo);
                }
            }
            loader.OooO0O0();
        } catch (Throwable th) {
            synchronized (loader.OooO0Oo) {
                AppSettings appSettings2 = loader.OooO0oo;
                if (appSettings2 != null) {
                    appSettings2.onFailed(th);
                }
            }
            loader.OooO0O0();
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Completes the completer with null and clears the field, so a second run does
                // nothing.
                CallbackState callbackState = (CallbackState) this.target;
                androidx.concurrent.futures.OooOOO0_2 completer = callbackState.completer;
                if (completer != null) {
                    completer.OooO00o(null);
                    callbackState.completer = null;
                }
                return;
            case 1:
                ReleasableProcessor releasableProcessor = (ReleasableProcessor) this.target;
                // The flag is set before releaseIfReady, so that check sees the release request.
                releasableProcessor.releaseRequested = true;
                releasableProcessor.releaseIfReady();
                return;
            case 2:
                // Calls OooO0O0 on every edge in the node's outputs. Null outputs are skipped.
                AbstractMap dualOutputs = (DualSurfaceProcessorNode.Out) ((DualNodeState) this.target).outputs;
                if (dualOutputs != null) {
                    for (OooOo00_2 edge : (Collection<OooOo00_2>) dualOutputs.values()) {
                        edge.OooO0O0();
                    }
                }
                return;
            case 3:
                // Clears the stored location before forwarding a null location.
                LocationForwarder locationForwarder = (LocationForwarder) this.target;
                locationForwarder.lastLocation = null;
                locationForwarder.onLocationChanged((Location) null);
                return;
            case 4:
                CountryService.handle(((androidx.camera.camera2.internal.compat.o00O0O) this.target).OooO0O0);
                return;
            case 5:
                // Under the analyzer's lock, the pending-image slot is emptied before the image is
                // handed to OooO0o, so the same image is not passed on twice.
                o0000Ooo_2 analyzer = (o0000Ooo_2) this.target;
                synchronized (analyzer.o000000) {
                    analyzer.o000000o = null;
                    ImageProxy pendingImage = analyzer.o000000O;
                    if (pendingImage != null) {
                        analyzer.o000000O = null;
                        analyzer.OooO0o(pendingImage);
                    }
                }
                return;
            case 6:
                ((o000O0_2) this.target).OooOOO();
                return;
            case 7:
                ((androidx.camera.core.imagecapture.OooOOO0_2) this.target).OooO0O0();
                return;
            case 8:
                ((o0OOO0o_2) this.target).OooO00o();
                return;
            case 9:
                ((androidx.camera.camera2.internal.o0Oo0oo_2) this.target).OooO00o();
                return;
            case 10:
                ((OooOOOO_2) this.target).cancel(true);
                return;
            // cancel(true) interrupts the task if it is running. It has no effect if the task
            // already finished.
            case 11:
                ((ScheduledFuture) this.target).cancel(true);
                return;
            case 12:
                ((androidx.concurrent.futures.OooOOO0_2) this.target).OooO00o(null);
                return;
            case 13:
                ((SurfaceOutput) this.target).close();
                return;
            case 14:
                androidx.camera.core.processing.OooO0OO_2 surfaceProcessor = (androidx.camera.core.processing.OooO0OO_2) this.target;
                // Sets the flag before calling OooO0OO, the same order as in case 1.
                surfaceProcessor.o00oO0o = true;
                surfaceProcessor.OooO0OO();
                return;
            case 15:
                // Same edge walk as case 2, for a single processor node.
                AbstractMap outputs = (SurfaceProcessorNode.Out) ((com.google.common.reflect.o0Oo0oo_2) this.target).o00O0O;
                if (outputs != null) {
                    for (OooOo00_2 edge : (Collection<OooOo00_2>) outputs.values()) {
                        edge.OooO0O0();
                    }
                }
                return;
            case 16:
                androidx.compose.material.ripple.OooOo_2.OooO00o((androidx.compose.material.ripple.OooOo_2) this.target);
                return;
            case 18:
                // A finishing activity is left alone. From API 28 a plain recreate is used. Below
                // that, a reflective path is tried first, and plain recreate is used if it cannot
                // run.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler handler = androidx.core.app.OooOOO0_2.OooO0oO;
                    Method method = androidx.core.app.OooOOO0_2.OooO0o;
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // Falls back to a plain recreate when the reflective path is unavailable or fails.
                        boolean recreated = false;
                        // On API 26 and 27 the reflective path needs method. On every API it needs
                        // OooO0o0 or OooO0Oo. For example, SDK 26 with a null method goes straight
                        // to a plain recreate.
                        if (((sdkInt != 26 && sdkInt != 27) || method != null)
                                && (androidx.core.app.OooOOO0_2.OooO0o0 != null || androidx.core.app.OooOOO0_2.OooO0Oo != null)) {
                            try {
                                Object token = androidx.core.app.OooOOO0_2.OooO0OO.get(activity);
                                // mainThread is read only when token is non-null. A null at either
                                // step leaves recreated false, so a plain recreate follows.
                                Object mainThread = token == null ? null : androidx.core.app.OooOOO0_2.OooO0O0.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    androidx.core.app.OooOO0O_2 lifecycleCallbacks = new androidx.core.app.OooOO0O_2(activity);
                                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                    // The lifecycle callbacks are registered and a task is posted
                                    // before recreating.
                                    handler.post(new androidx.camera.core.impl.utils.futures.OooOO0_2(4, lifecycleCallbacks, token));
                                    try {
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            // Invokes method on mainThread with the token and
                                            // eight further arguments.
                                            method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable recreateError) {
                                        // Posts the type 5 task on the failure path as well, then
                                        // rethrows. The outer catch swallows the error, so
                                        // activity.recreate runs as the fallback.
                                        handler.post(new androidx.camera.core.impl.utils.futures.OooOO0_2(5, application, lifecycleCallbacks));
                                        throw recreateError;
                                    }
                                    // recreated becomes true only after the invoke or recreate
                                    // returned without throwing.
                                    handler.post(new androidx.camera.core.impl.utils.futures.OooOO0_2(5, application, lifecycleCallbacks));
                                    recreated = true;
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        if (!recreated) {
                            activity.recreate();
                        }
                    }
                }
                return;
            case 19:
                loadEmojiMetadata();
                return;
            case 20:
                CoroutineWorker.OooO0O0((CoroutineWorker) this.target);
                return;
            case 21:
                ((com.facebook.OooOOO0_2) this.target).OooO00o();
                return;
            case 22:
                ((GraphRequestBatch.OnProgressCallback) this.target).OooO0O0();
                return;
            case 23:
                ((GraphRequest.OnProgressCallback) this.target).OooO0O0();
                return;
            case 24:
                o000oOoO_2.OooO0oO((o000oOoO_2) this.target);
                return;
            case 25:
                ((FetchedAppGateKeepersManager.Callback) this.target).OooO00o();
                return;
            case 26:
                ((com.facebook.login.OooOOO0_2) this.target).Oooo0();
                return;
            case 27:
                SurfaceMountingManager.OooO00o((SurfaceMountingManager) this.target);
                return;
            case 28:
                ViewManagerRegistry.OooO0O0((ArrayList) this.target);
                return;
            // Any kind without its own case ends up here, 17 included, so its target must be a
            // CarouselLayoutManager.
            default:
                ((CarouselLayoutManager) this.target).o0000OoO();
                return;
        }
    }
}
