/*
 * Runs one of several small deferred actions chosen by an integer kind, acting on a single stored
 * target object that is cast to the type that kind expects. The actions include polling WebRTC
 * statistics, closing or stepping back from web pages, redrawing or clearing views, and rebuilding
 * a Hermes runtime and then posting the calls queued for it. Other kinds report a location timeout
 * or a lost location permission, or keep the main looper alive across uncaught throwables.
 * Instances are built with a kind and target and then posted to some thread, which calls run(). A
 * kind with no matching case does nothing.
 */
package com.google.android.material.sidesheet;

import android.app.Activity;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.camera.core.o0OO00O_2;
import androidx.room.o000O00O_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.devsupport.ReactInstanceDevHelper;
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
import com.zenreno.smart.react.worker.HermesCatalystInstance;
import com.zenreno.smart.react.worker.CallFunctionTask;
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
import com.zenreno.smart.sdk.track.CrashState;
import com.zenreno.smart.widget.MallDayNightWebView;
import java.util.ArrayList;
import app.logging.Logger2;
import util.AttachmentState;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;

/**
 * Immutable pairing of an action selector and its subject, so one Runnable class can serve many
 * unrelated call sites.
 */
public final class OooO_2 implements Runnable {
    /**
     * Picks the branch in run(); it must agree with the runtime type of target, otherwise the cast
     * in that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * Subject of the action; for kind 13 it is an array of listeners rather than a single object.
     */
    public final Object target;

    /**
     * Locks the request so that the check and the set of finished happen as one step against any
     * other code holding the same monitor. Only the first run that sees finished still false logs
     * the warning, tracks the error, cancels the request and calls back. A second run finds
     * finished already true and does nothing.
     */
    private final void handleLocationTimeout() {
        com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.OneShotLocationRequest request = (com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.OneShotLocationRequest) this.target;
        synchronized (request) {
            if (!request.finished) {
                Logger2.warn("RRGeolocation",
                        "platform one-shot timed out provider=" + request.provider + " timeoutMs=" + request.getTimeoutMs());
                GeolocationEmitter.trackError(AppEventErrorTypes.GEOLOCATION_CURRENT_POSITION_FAILED, "Location request timed out");
                // Marked finished before cancel and callback, so anything re-entering under this
                // same lock sees the request as done.
                request.finished = true;
                request.cancel();
                OnceLocationCallback callback = request.errorCallback;
                WritableMap map;
                // A lost permission is reported as code 1, a plain timeout as code 3
                if ((Boolean) request.hasPermission.invoke()) {
                    map = Arguments.createMap();
                    map.putInt("code", 3);
                    map.putString("message", "Location request timed out");
                } else {
                    map = Arguments.createMap();
                    map.putInt("code", 1);
                    map.putString("message", "Location permission is no longer granted.");
                }
                // The callback takes its arguments as an array, here a single error map.
                callback.invoke(new Object[]{map});
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 5:
                RtcClient rtcClient = (RtcClient) ((StatsTimerTask) this.target).client;
                // Stats are requested only while video is being received. A null peer connection
                // skips the poll silently, and a false return from getStats is logged but not
                // retried.
                if (rtcClient.receiveVideo) {
                    PeerConnection peerConnection = rtcClient.peerConnection;
                    if (peerConnection != null && !peerConnection.getStats(new o0OO00O_2(rtcClient, 18), null)) {
                        Logging.w("RtcClient", "getStats() returns false!");
                    }
                }
                break;
            case 6:
                // With no activity attached, the back action is dropped.
                Activity activity = ((JsBridge) this.target).activity;
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
            case 7:
                ((MallJsInterface) this.target).closeCurrentPage();
                break;
            case 8:
                ((RRVideoModule) this.target).stopPreview();
                break;
            case 9:
                ((ARTSurfaceView) this.target).drawAllPaths();
                break;
            case 10:
                RRScanCodeNativeManager.clearScanOverlay((ViewGroup) this.target);
                break;
            case 11:
                // Kind 11 tears down any existing native runtime before creating a new one, so
                // this instance holds at most one handle; a handle of 0 means none is held.
                final HermesCatalystInstance hermesCatalystInstance = (HermesCatalystInstance) this.target;
                try {
                    if (hermesCatalystInstance.runtimeHandle != 0) {
                        HermesWorkerNative.nativeDestroyRuntime(hermesCatalystInstance.runtimeHandle);
                        // Zeroed straight after destroy so that, if creation then throws, the
                        // field does not keep a handle that was already freed.
                        hermesCatalystInstance.runtimeHandle = 0L;
                    }
                    long jNativeCreateRuntime = HermesWorkerNative.nativeCreateRuntime();
                    hermesCatalystInstance.runtimeHandle = jNativeCreateRuntime;
                    HermesWorkerNative.nativeRunScriptFromFile(jNativeCreateRuntime, (String) hermesCatalystInstance.host.bundleFile);
                    // The bundleLoaded flag, the pending list and the jsQueue replacement all
                    // change under this lock, so other holders of the lock see the flag set and
                    // the list drained together.
                    synchronized (hermesCatalystInstance.lock) {
                        hermesCatalystInstance.bundleLoaded = true;
                        // Flush calls queued before the bundle was loaded, restarting the JS thread if it died
                        for (CallFunctionTask callFunctionTask : (ArrayList<CallFunctionTask>) hermesCatalystInstance.pendingCalls) {
                            // The owner is set before posting, so each task runs against this
                            // instance.
                            callFunctionTask.owner = hermesCatalystInstance;
                            MultiRoleCallbackHandler jsQueue = hermesCatalystInstance.jsQueue;
                            if (jsQueue == null || !((HandlerThread) jsQueue.primary).isAlive()) {
                                hermesCatalystInstance.jsQueue = new MultiRoleCallbackHandler(1);
                                hermesCatalystInstance.runJSBundle();
                            }
                            hermesCatalystInstance.jsQueue.postToHandler(callFunctionTask);
                        }
                        // Cleared only after every queued call has been posted, so each pending
                        // call is posted exactly once. An empty list just sets the flags.
                        hermesCatalystInstance.pendingCalls.clear();
                        hermesCatalystInstance.bundleStarted = true;
                    }
                } catch (Exception e2) {
                    hermesCatalystInstance.reportException(e2);
                    synchronized (hermesCatalystInstance.lock) {
                        hermesCatalystInstance.bundleLoaded = false;
                    }
                } catch (Throwable th) {
                    hermesCatalystInstance.reportException(th);
                    synchronized (hermesCatalystInstance.lock) {
                        hermesCatalystInstance.bundleLoaded = false;
                    }
                }
                break;
            case 12:
                ((ReactInstanceDevHelper) this.target).onJSBundleLoadedFromServer();
                break;
            case 13:
                // Listeners are called in array order on the current thread; an empty array does
                // nothing.
                for (ReactContextManager.ReactInstanceEventListener reactContextManager$ReactInstanceEventListener : (ReactContextManager.ReactInstanceEventListener[]) this.target) {
                    reactContextManager$ReactInstanceEventListener.onEvent();
                }
                break;
            case 15:
                ((DiscoverMallFragment) this.target).updateBottomBar();
                break;
            case 16:
                ((DiscoverMallWebHolder) this.target).customViewShown = false;
                break;
            case 17:
                IntelligentModule.refresh((IntelligentModule) this.target);
                break;
            case 18:
                handleLocationTimeout();
                break;
            case 19:
                com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.BaseGeolocationModule baseGeolocationModule = (com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.BaseGeolocationModule) this.target;
                // Acts only while a lifecycle listener is set and permission is gone. It stops
                // observing first and then emits error code 1, the same code the timeout path uses
                // for a lost permission.
                if (baseGeolocationModule.lifecycleListener != null && !AttachmentState.hasLocationPermission(baseGeolocationModule.context)) {
                    baseGeolocationModule.stopObserving();
                    baseGeolocationModule.emitError(1, "Location permission is no longer granted.");
                    break;
                }
                break;
            case 20:
                RROmniDeviceTurboModule.runInvalidate((RROmniDeviceTurboModule) this.target);
                break;
            case 21:
                // The callback sees each caught throwable before it is tracked as an APP crash.
                o000O00O_2 crashCallback = (o000O00O_2) this.target;
                // Keeps the looper running after uncaught crashes and reports each of them
                while (CrashState.enabled.get()) {
                    try {
                        Looper.loop();
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                        crashCallback.invoke(th2);
                        org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
                        String trackTag = TrackHelper.TAG;
                        TrackHelper.trackCrash(Statistic.CrashType.APP, th2, null, false);
                        if (!SessionTracker.INSTANCE.inBackground.get()) {
                            TrackHelper.stop();
                            throw null;
                        }
                    }
                }
                break;
            case 22:
                MallDayNightWebView mallDayNightWebView = (MallDayNightWebView) this.target;
                int i5 = MallDayNightWebView.STABLE;
                // Hides both the error view and the loading indicator.
                mallDayNightWebView.hideErrorAndLoading();
                break;
        }
    }

    /**
     * Fixed to kind 13, so run() notifies every listener in the given array.
     */
    public OooO_2(ReactContextManager.ReactInstanceEventListener[] reactContextManager$ReactInstanceEventListenerArr, BundleLoaderHolder bundleLoaderHolder) {
        this.kind = 13;
        this.target = reactContextManager$ReactInstanceEventListenerArr;
    }

    /**
     * General form: the caller must pass a kind whose case in run() casts target to the type of
     * obj.
     */
    public OooO_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
