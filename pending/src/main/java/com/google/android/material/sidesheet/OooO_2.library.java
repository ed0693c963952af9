/*
 * Runs one of several unrelated tasks on a single stored target, chosen by an integer kind. Each
 * case casts the target to the type that case expects, so the kind and target set together at
 * construction must match, or run throws ClassCastException. The tasks are: settling a side sheet
 * drag, closing an AutoCloseable, saving a string queue to SharedPreferences, handling or timing
 * out messaging intents, screen and UI updates, running a constraint-checked delegate worker,
 * guarded analytics and payload work, scanning an activity's views, and starting React context
 * creation.
 */
package com.google.android.material.sidesheet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.o0OO00O_2;
import androidx.room.o000O00O_2;
import androidx.work.Oooo000_2;
import androidx.work.Oooo0_2;
import androidx.work.impl.model.OooOo00_2;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.o0OoOo0_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.o00O0O;
import androidx.work.o00Oo0_2;
import androidx.work.o00Ooo_2;

import com.facebook.appevents.FlushReason;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.devsupport.ReactInstanceDevHelper;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.uimanager.UIManagerModule;
import com.google.common.reflect.o0Oo0oo_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.o00oO0o_2;
import com.google.firebase.messaging.o000OOo_2;
import com.zenreno.homesec.RtcClient;
import com.zenreno.homesec.StatsTimerTask;
import com.zenreno.smart.container.web.JsBridge;
import com.zenreno.smart.container.web.MallJsInterface;
import com.zenreno.smart.react.module.RRVideoModule;
import com.zenreno.smart.react.MultiRoleCallbackHandler;
import com.zenreno.smart.react.view.ARTSurfaceView;
import com.zenreno.smart.react.view.RRScanCodeNativeManager;
import com.zenreno.smart.react.worker.ReactContextManager;
import com.zenreno.smart.react.worker.BundleLoaderHolder;
import com.zenreno.smart.react.worker.BundleSource;
import com.zenreno.smart.react.worker.ReactContextManager;
import com.zenreno.smart.react.worker.HermesCatalystInstance;
import com.zenreno.smart.react.worker.CallFunctionTask;
import com.zenreno.smart.react.worker.WorkerExecutor;
import com.zenreno.smart.react.worker.hermes.HermesWorkerNative;
import com.zenreno.smart.refactor.ui.discover.DiscoverMallFragment;
import com.zenreno.smart.refactor.ui.discover.DiscoverMallWebHolder;
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.GeolocationEmitter;
import com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.OnceLocationCallback;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule;
import com.zenreno.smart.sdk.bean.Statistic;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.track.AppEventErrorTypes;
import com.zenreno.smart.sdk.track.SessionTracker;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.sdk.track.TrackLoop;
import com.zenreno.smart.widget.MallDayNightWebView;
import com.swmansion.rnscreens.ScreenFragmentWrapper;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.logging.Level;

import viewscan.ArgsDialogFragment;
import viewscan.BluetoothConfigParams;
import viewscan.ItemDialogFragment;
import viewscan.KeyValueStore;

import viewfilter.NpsArgInitializer;

import crashguard.ErrorSuppressor;

import analytics.AnalyticsFlusher;

import payload.MapPayload;

import app.logging.Logger2;

import attachment.AttachmentState;

import prefsqueue.ActionCallbacks;

import workerlog.WorkerLogTag;

import org.webrtc.Logging;
import org.webrtc.PeerConnection;

public final class OooO_2 implements Runnable {
    /**
     * Selects the switch branch in run; it is final, so an instance always performs the same task.
     */
    private final int kind;
    /**
     * Object the selected branch works on; its runtime type must be what that branch casts it to.
     */
    private final Object target;

    /**
     * Resolves a delegate worker by class name, checks the constraints of its stored work spec and
     * then starts it. Each early exit completes the worker's o00O0O future with Oooo000_2 or
     * Oooo0_2 and returns, so exactly one completion path is taken per call.
     */
    private final void runDelegatedWorker() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
        // If the future's Ooooooo field already holds an OooO00o_2 instance, the method returns
        // before resolving or starting any delegate.
        if (constraintTrackingWorker.o00O0O.Ooooooo instanceof androidx.work.impl.utils.futures.OooO00o_2) {
            return;
        }
        // The delegate's class name comes from the input data under the ARGUMENT_CLASS_NAME key.
        String string = constraintTrackingWorker.getInputData().OooO0O0("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        o00Ooo_2 logger = o00Ooo_2.OooO0Oo();
        logger.getClass();
        // A null or empty class name completes with Oooo000_2 before the worker factory is ever
        // called.
        if (string == null || string.length() == 0) {
            logger.OooO0O0(WorkerLogTag.TAG, "No worker to delegate to.");
            constraintTrackingWorker.o00O0O.OooO0oo(new Oooo000_2());
            return;
        }
        // The delegate is stored on o00Oo0 before the null check, so the field can hold null after
        // this line; the start step below reads the worker from this field.
        o00O0O delegateWorker = constraintTrackingWorker.getWorkerFactory().OooO0O0(constraintTrackingWorker.getApplicationContext(), string, constraintTrackingWorker.Ooooooo);
        constraintTrackingWorker.o00Oo0 = delegateWorker;
        if (delegateWorker == null) {
            logger.OooO00o(WorkerLogTag.TAG, "No worker to delegate to.");
            constraintTrackingWorker.o00O0O.OooO0oo(new Oooo000_2());
            return;
        }
        // The work spec is looked up by this worker's id string; if no spec exists, the worker
        // completes with Oooo000_2.
        o0OoOo0_2 workManager = o0OoOo0_2.OooO0OO(constraintTrackingWorker.getApplicationContext());
        WorkSpecDao workSpecDao = workManager.OooO0OO.OooO0oO();
        String string2 = constraintTrackingWorker.getId().toString();
        string2.getClass();
        OooOo00_2 workSpec = workSpecDao.OooO(string2);
        if (workSpec == null) {
            constraintTrackingWorker.o00O0O.OooO0oo(new Oooo000_2());
            WorkerLogTag.TAG.getClass();
            return;
        }
        // The tracker is given the spec wrapped as an Iterable and is then asked about this
        // worker's id; if that check returns false, the worker completes with Oooo0_2, which the
        // log describes as a retry request.
        o0Oo0oo_2 constraintsTracker = new o0Oo0oo_2(Objects.requireNonNull(workManager.OooOO0), constraintTrackingWorker);
        constraintsTracker.OooOoO0((Iterable) com.badlogic.gdx.utils.OooOOOO_2.OooOOOo(workSpec));
        String string3 = constraintTrackingWorker.getId().toString();
        string3.getClass();
        if (!constraintsTracker.OooO0oo(string3)) {
            logger.OooO00o(WorkerLogTag.TAG, "Constraints not met for delegate " + string + ". Requesting retry.");
            constraintTrackingWorker.o00O0O.OooO0oo(new Oooo0_2());
            return;
        }
        logger.OooO00o(WorkerLogTag.TAG, "Constraints met for delegate ".concat(string));
        try {
            o00O0O delegate = constraintTrackingWorker.o00Oo0;
            delegate.getClass();
            ListenableFuture futureStartWork = delegate.startWork();
            futureStartWork.getClass();
            // The completion listener runs on the worker's background executor, not on the calling
            // thread.
            futureStartWork.OooOO0O(new com.google.firebase.components.OooO_2(21, constraintTrackingWorker, futureStartWork), constraintTrackingWorker.getBackgroundExecutor());
        } catch (Throwable th) {
            // Debug output is written only when the logger level is 3 or lower; with level 4 the
            // exception is dropped silently and only the result below is set.
            if (((o00Oo0_2) logger).OooO0OO <= 3) {
                Log.d(WorkerLogTag.TAG, OooOO0O_2.OooOO0o("Delegated worker ", string, " threw exception in startWork."), th);
            }
            // The ooOO flag is read under the o0OoOo0 lock, so code that changes it under the same
            // lock cannot interleave with the check. When set, the failure is turned into Oooo0_2
            // (retry, per the log); otherwise into Oooo000_2.
            synchronized (constraintTrackingWorker.o0OoOo0) {
                if (constraintTrackingWorker.ooOO) {
                    logger.OooO00o(WorkerLogTag.TAG, "Constraints were unmet, Retrying.");
                    constraintTrackingWorker.o00O0O.OooO0oo(new Oooo0_2());
                } else {
                    constraintTrackingWorker.o00O0O.OooO0oo(new Oooo000_2());
                }
            }
        }
    }

            /**
             * Clears the OooO0Oo flag before deciding. While the drag helper's OooO0oO returns
             * true, the tracker is called again with the same OooO0OO value. Otherwise, OooOo is
             * applied only if the behavior's OooO0oo field equals 2.
             */
            case 0:
                OooOO0_2 settleTracker = (OooOO0_2) this.target;
                settleTracker.OooO0Oo = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.OooO0o;
                androidx.customview.widget.OooO_2 dragHelper = sideSheetBehavior.OooO;
                if (dragHelper != null && dragHelper.OooO0oO()) {
                    settleTracker.OooO0Oo(settleTracker.OooO0OO);
                } else if (sideSheetBehavior.OooO0oo == 2) {
                    sideSheetBehavior.OooOo(settleTracker.OooO0OO);
                }
                break;
            case 1:
                /**
                 * Exceptions from close are logged as warnings and not rethrown. An
                 * InterruptedException also restores the thread's interrupt flag, so code further
                 * up can still see the interruption.
                 */
                try {
                    com.alibaba.fastjson.parser.OooO00o_2.OooOOo((AutoCloseable) this.target);
                } catch (Exception e) {
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    o00oO0o_2.OooO00o.OooO0O0().log(Level.WARNING, "thrown by close()", e);
                }
                break;
            case 2:
                /**
                 * Hands the stored Intent to a static messaging method; this is the branch the
                 * shown constructor selects.
                 */
                com.google.firebase.messaging.OooOOO_2.OooO00o((Intent) this.target);
                break;
            case 3:
                /**
                 * Joins every queued entry with the separator appended after each one. For
                 * example, entries "a" and "b" with separator "," are saved as "a,b,", and an
                 * empty queue is saved as an empty string. The queue lock is held through commit,
                 * so the saved text reflects one consistent snapshot, and commit writes
                 * synchronously on this thread.
                 */
                ActionCallbacks actionCallbacks = (ActionCallbacks) this.target;
                synchronized ((ArrayDeque) actionCallbacks.queue) {
                    SharedPreferences.Editor editorEdit = ((SharedPreferences) actionCallbacks.prefs).edit();
                    String str = (String) actionCallbacks.key;
                    StringBuilder sb = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) actionCallbacks.queue) {
                        sb.append(entry);
                        sb.append((String) actionCallbacks.separator);
                    }
                    editorEdit.putString(str, sb.toString()).commit();
                }
                break;
            case 4:
                /**
                 * Logs a warning naming the intent action, then calls OooO0Oo with null on the
                 * OooO0O0 member.
                 */
                o000OOo_2 pendingIntent = (o000OOo_2) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + pendingIntent.OooO00o.getAction() + " finishing.");
                pendingIntent.OooO0O0.OooO0Oo(null);
                break;
            case 23:
                ((com.swmansion.rnscreens.OooOOO_2) this.target).OooO0oO();
                break;
            case 24:
                /**
                 * A null wrapper makes this branch a no-op; otherwise the wrapper's OooO0o view is
                 * raised above its siblings.
                 */
                ScreenFragmentWrapper screenFragmentWrapper = (ScreenFragmentWrapper) this.target;
                if (screenFragmentWrapper != null) {
                    screenFragmentWrapper.OooO0o().bringToFront();
                    break;
                }
                break;
            case 25:
                ((UIManagerModule) this.target).getUIImplementation().dispatchViewUpdates(-1);
                break;
            case 26:
                runDelegatedWorker();
                break;
            case 27:
                /**
                 * Skipped entirely while AnalyticsFlusher is listed in
                 * ErrorSuppressor.disabledClasses. Any Throwable from the flush is reported under
                 * that class rather than propagated out of run.
                 */
                final FlushReason flushReason = (FlushReason) this.target;
                Class<AnalyticsFlusher> cls = AnalyticsFlusher.class;
                if (!ErrorSuppressor.disabledClasses.contains(cls)) {
                    try {
                        flushReason.getClass();
                        AnalyticsFlusher.flush(flushReason);
                    } catch (Throwable th3) {
                        ErrorSuppressor.report(cls, th3);
                    }
                    break;
                } else {
                    break;
                }
            case 28:
                /**
                 * Follows the same guard pattern as the flush branch, keyed on MapPayload.
                 */
                final MapPayload mapPayload = (MapPayload) this.target;
                Class<MapPayload> cls2 = MapPayload.class;
                if (!ErrorSuppressor.disabledClasses.contains(cls2)) {
                    try {
                        mapPayload.apply();
                    } catch (Throwable th4) {
                        ErrorSuppressor.report(cls2, th4);
                    }
                    break;
                } else {
                    break;
                }
            /**
             * Handles every kind not matched above. It reads the activity from a Reference twice
             * and proceeds only when both the activity and the root view derived from it are
             * non-null.
             */
            default:
                ItemDialogFragment itemDialogFragment = (ItemDialogFragment) this.target;
                Class<ItemDialogFragment> cls3 = ItemDialogFragment.class;
                if (!ErrorSuppressor.disabledClasses.contains(cls3)) {
                    try {
                        Reference reference = itemDialogFragment.activityRef;
                        View rootView = com.facebook.appevents.internal.OooO_2.OooOo((Activity) reference.get());
                        Activity activity3 = (Activity) reference.get();
                        if (rootView != null && activity3 != null) {
                            for (View view : (ArrayList<View>) ArgsDialogFragment.collectChildren(rootView)) {
                                if (NpsArgInitializer.isIgnored(view)) {
                                    continue;
                                }
                                String strTextOf = ArgsDialogFragment.textOf(view);
                                // Only views whose text has 1 to 300 characters are registered.
                                // For example, an empty label and a 301-character text are both
                                // skipped, and a 300-character text is kept. Each registered view
                                // is recorded with the root view and the activity's local class
                                // name.
                                if (strTextOf.length() > 0 && strTextOf.length() <= 300) {
                                    HashSet hashSet = KeyValueStore.viewSet;
                                    String localClassName = activity3.getLocalClassName();
                                    localClassName.getClass();
                                    BluetoothConfigParams.register(view, rootView, localClassName);
                                }
                            }
                        }
                    } catch (Exception unused) {
                    } catch (Throwable th5) {
                        // Plain Exceptions are swallowed silently above; only other Throwables,
                        // such as Errors, reach the suppressor's report.
                        ErrorSuppressor.report(cls3, th5);
                    }
                }
                break;
    /**
     * Sets kind 2 with the Intent as target, so run passes the intent to the messaging method; the
     * receiver argument is not kept.
     */
    public OooO_2(com.google.firebase.messaging.OooOOO_2 messageReceiver, Intent intent) {
        this.kind = 2;
        this.target = intent;
    }

            case 14:
                /**
                 * Starts React context creation. If contextManager is null, this branch does
                 * nothing.
                 */
                final WorkerExecutor workerExecutor = (WorkerExecutor) this.target;
                ReactContextManager reactContextManager2 = workerExecutor.contextManager;
                if (reactContextManager2 != null) {
                    Log.d("ReactNative", "ReactContextManager.createReactContextInBackground()");
                    // The precondition fails when destroying is already true, so a second call
                    // fails here. The flag is set right after the check.
                    androidx.camera.core.impl.utils.executor.OooOOO_2.OooO0OO(!reactContextManager2.destroying, "createReactContextInBackground should only be called when creating the react application for the first time. When reloading JS, e.g. from a new file, explicitlyuse recreateReactContextInBackground");
                    reactContextManager2.destroying = true;
                    DevSupportManager devSupportManager = reactContextManager2.devSupportManager;
                    Log.d("ReactNative", "ReactContextManager.recreateReactContextInBackgroundInner()");
                    // The rest of this branch must run on the UI thread.
                    UiThreadUtil.assertOnUiThread();
                    if (reactContextManager2.useDeveloperSupport && reactContextManager2.jsMainModulePath != null) {
                        // In developer mode with a main module path, an up-to-date cached bundle
                        // is loaded from the downloaded file. Otherwise, an asynchronous packager
                        // check is issued and its callback decides what happens next.
                        if (devSupportManager.hasUpToDateJSBundleInCache()) {
                            Log.d("ReactNative", "ReactContextManager.onJSBundleLoadedFromServer()");
                            String downloadedJSBundleFile = reactContextManager2.devSupportManager.getDownloadedJSBundleFile();
                            BundleSource downloadedSource = new BundleSource(downloadedJSBundleFile);
                            Log.d("ReactNative", "ReactContextManager.recreateReactContextInBackground()");
                            UiThreadUtil.assertOnUiThread();
                            BundleSource cachedSource = new BundleSource(downloadedSource);
                            // Start now if no creation is running, otherwise keep it for when the current one ends
                            if (reactContextManager2.creationThread == null) {
                                reactContextManager2.runCreateReactContextOnNewThread(cachedSource);
                            } else {
                                reactContextManager2.pendingBundleSource = cachedSource;
                            }
                        } else {
                            devSupportManager.isPackagerRunning(new o0OO00O_2(reactContextManager2, 23));
                        }
                    } else {
                        // Without developer support or a module path, the configured
                        // jsBundleLoader source is used.
                        Log.d("ReactNative", "ReactContextManager.recreateReactContextInBackgroundFromBundleLoader()");
                        BundleSource bundleSource = reactContextManager2.jsBundleLoader;
                        Log.d("ReactNative", "ReactContextManager.recreateReactContextInBackground()");
                        UiThreadUtil.assertOnUiThread();
                        BundleSource loaderSource = new BundleSource(bundleSource);
                        // This follows the same rule as the downloaded-bundle path: start a new
                        // creation thread when none exists, otherwise replace any pending source
                        // with this one.
                        if (reactContextManager2.creationThread == null) {
                            reactContextManager2.runCreateReactContextOnNewThread(loaderSource);
                        } else {
                            reactContextManager2.pendingBundleSource = loaderSource;
                        }
                    }
                    break;
                }
                break;
}
