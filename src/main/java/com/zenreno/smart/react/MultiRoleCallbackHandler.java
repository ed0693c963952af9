/*
 * Bundles many unrelated callbacks, observers, a converter, a view binding and small helpers into
 * one class, where the int `mode` fixed at construction decides what the two untyped slots
 * `primary` and `secondary` hold and which branch a shared interface method takes. Each
 * constructor stores the objects one role needs, and every method casts those slots back to the
 * types its role expects, so a method called on an instance built for another role fails with a
 * ClassCastException. Some roles only forward results, such as passing device publish outcomes to
 * a script callback or resolving a Facebook login promise. Others keep state across calls: a
 * lazily built backend lookup table, a lazily created Handler on a background thread, a parameter
 * list rendered by toString, and keyed lists.
 */
package com.zenreno.smart.react;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.network.AgreementLoader;
import app.network.ApiBase;



import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;

import coil.memory.StrongMemoryCache;
import coil.memory.WeakMemoryCache;

import com.airbnb.lottie.LottieAnimationView;
import com.bellerio.adapter.OnEventCallback;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.soloader.NoBaseApkException;
import com.facebook.soloader.recovery.RecoveryStrategy;
import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;
import com.polidea.rxandroidble2.internal.operations.Operation;
import com.polidea.rxandroidble2.internal.scan.ScanPreconditionsVerifier;
import com.polidea.rxandroidble2.internal.serialization.QueueReleaseInterface;
import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.activity.AlexaBindCallback;
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindCallback;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.refactor.ui.plugins.modules.ReactContextHolder;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;
import com.zenreno.smart.sdk.bean.CategoryPlugin;
import com.zenreno.smart.sdk.bean.DeviceML;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;
import com.zenreno.smart.service.IPackageListener;
import com.zenreno.smart.utils.AppPreferences;

import app.belvedor.Preconditions;


import app.core.dispatch.MultiTypeHolder;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.DeserializationStrategy;

import app.util.collections.TypedHolder;

import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger;


import login.ProfileRequestCallback;


import okhttp3.ResponseBody;



import retrofit2.Converter;


import app.ble.scan.DataAdapter;

import app.util.AppSupportUtils;

/**
 * <p>
 * This class implements multiple role callback in one class; {@code mode} selects the role.
 */
public final class MultiRoleCallbackHandler
        implements IResultCallback, FacebookCallback<com.facebook.login.LoginResult>,
        IPackageListener, CompletableObserver,
        Converter,
        ViewBinding, Business.ResultListener {
    /**
     * Role selector read by the constructors and by methods that branch on it; final, so an
     * instance never changes role.
     */
    public final int mode;
    /**
     * First role slot; its runtime type depends on mode, for example a HandlerThread by default, a
     * Context in mode 11 or a Promise for the Facebook callbacks.
     */
    public Object primary;
    /**
     * Second role slot, cast by each method to the type its role stores there; it starts null in
     * some roles and is filled lazily.
     */
    public Object secondary;

    /**
     * Sets up roles that create their own state. Mode 9 gets the order list and key map used by
     * getListFor, and mode 12 gets two synchronized WeakHashMaps. Any other value starts a
     * HandlerThread named "js" at priority -2 and leaves secondary null until postToHandler fills
     * it.
     */
    public MultiRoleCallbackHandler(int i) {
        this.mode = i;
        switch (i) {
            case 9:
                this.primary = new ArrayList<>();
                this.secondary = new HashMap<>();
                return;
            case 12:
                this.primary = Collections.synchronizedMap(new WeakHashMap<>());
                this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            default: {
                Thread thread = new HandlerThread("js", -2);
                this.primary = thread;
                thread.start();
                return;
            }
        }
    }

    @Override
    public void onError(BizResponse response, String str) {
        // BizResponse failure path for modes 24, 25 and the default role. Each branch reports the
        // response code and message to the callback in primary, then passes the code to
        // ApiBase.handleAuthError. The getClass call on secondary throws NullPointerException if
        // that slot is null, before the auth handling runs.
        switch (this.mode) {
            case 24:
                ((com.badlogic.gdx.utils.CallbackRelay) this.primary).onError2(response.getCode(), response.getMsg());
                AgreementLoader agreementLoader = (AgreementLoader) this.secondary;
                int code = response.getCode();
                agreementLoader.getClass();
                ApiBase.handleAuthError(code);
                return;
            case 25:
                ((AlexaBindCallback) this.primary).onError2(response.getCode(), response.getMsg());
                AgreementLoader agreementLoader2 = (AgreementLoader) this.secondary;
                int code2 = response.getCode();
                agreementLoader2.getClass();
                ApiBase.handleAuthError(code2);
                return;
            default:
                ((AddDeviceBindCallback) this.primary).onError2(response.getCode(), response.getMsg());
                AgreementLoader agreementLoader3 = (AgreementLoader) this.secondary;
                int code3 = response.getCode();
                agreementLoader3.getClass();
                ApiBase.handleAuthError(code3);
                return;
        }
    }

    /**
     * Argument order is crossed: the first object goes to secondary and the second to primary. The
     * boolean is ignored.
     */
    public MultiRoleCallbackHandler(Object obj, int i, Object obj2, boolean z) {
        this.mode = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Mode 13 parameter recorder: the non-null subject's class name heads toString, and primary
     * collects the entries appended by appendParam.
     */
    public MultiRoleCallbackHandler(Object obj) {
        this.mode = 13;
        Preconditions.checkNotNull(obj);
        this.secondary = obj;
        this.primary = new ArrayList<>();
    }

    /**
     * Mode 11 backend registry; secondary stays null so getBackendFactory builds its lookup table
     * on first use.
     */
    public MultiRoleCallbackHandler(Context context) {
        this.mode = 11;
        this.secondary = null;
        this.primary = context;
    }

    /**
     * Mode 6 keeps the ViewPager and a reusable Rect.
     */
    public MultiRoleCallbackHandler(ViewPager viewPager) {
        this.mode = 6;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * Mode 22 binding: getRoot returns the ConstraintLayout. The ImageView is not stored.
     */
    public MultiRoleCallbackHandler(ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout) {
        this.mode = 22;
        this.primary = constraintLayout;
        this.secondary = frameLayout;
    }

    /**
     * Mode 23 binding: keeps the root layout and the Button. The animation view is not stored.
     */
    public MultiRoleCallbackHandler(ConstraintLayout constraintLayout, Button button, LottieAnimationView lottieAnimationView) {
        this.mode = 23;
        this.primary = constraintLayout;
        this.secondary = button;
    }

    /**
     * Mode 16 keeps the trimming strategies in primary and a new AppSupportUtils in secondary.
     */
    public MultiRoleCallbackHandler(StackTraceTrimmingStrategy[] stackTraceTrimmingStrategyArr) {
        this.mode = 16;
        this.primary = stackTraceTrimmingStrategyArr;
        this.secondary = new AppSupportUtils();
    }

    /**
     * Sets only the mode and leaves both slots null. The boolean is ignored.
     */
    public MultiRoleCallbackHandler(int multiTypeApi, boolean z) {
        this.mode = multiTypeApi;
    }

    public MultiRoleCallbackHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Runs the runnable on the background HandlerThread made by the default constructor. The
     * Handler is created on first use from that thread's Looper and then reused, so all posted
     * work runs in order on one thread.
     */
    public void postToHandler(Runnable runnable) {
        if (((Handler) this.secondary) == null) {
            this.secondary = new Handler(((HandlerThread) this.primary).getLooper());
        }
        ((Handler) this.secondary).post(runnable);
    }

    @Override
    public final void onError(String str, String str2) {
        // Publish failure: logs the identifier held in primary with the error code and message,
        // then invokes the script callback in secondary with false.
        ExecutorService service = CryptoExecutor.executor;
        CryptoExecutor.logError("RRDeviceModule",
                androidx.camera.camera2.internal.OooOO0O_2.OooOo("publishDps ", (String) this.primary, " onError: ", str,
                        " -- ").append(str2).toString());
        ((Callback) this.secondary).invoke(Boolean.FALSE);
    }

    @Override
    public final void onSuccess() {
        // Publish success: logs the identifier in primary and invokes the script callback with
        // true, the counterpart of the false sent on error.
        ExecutorService service = CryptoExecutor.executor;
        CryptoExecutor.logInfo("RRDeviceModule", "publishDps " + ((String) this.primary) + " onSuccess");
        ((Callback) this.secondary).invoke(Boolean.TRUE);
    }

    @Override // com.facebook.FacebookCallback, mode 2
    public final void onSuccess(com.facebook.login.LoginResult loginResult) {
        // Login success starts an asynchronous Graph "me" request with the new access token.
        // ProfileRequestCallback gets the pending promise and the context holder so it can settle
        // the promise once the profile arrives; this method does not resolve it.
        com.facebook.AccessToken accessToken = loginResult.getAccessToken();
        Promise promise = (Promise) this.primary;
        com.facebook.GraphRequest request = com.facebook.GraphRequest.newMeRequest(accessToken,
                new ProfileRequestCallback(promise, (ReactContextHolder) this.secondary, accessToken));
        Bundle bundle = new Bundle();
        // Limits the profile response to the listed fields.
        bundle.putString("fields", "id,name,link,email,picture");
        request.setParameters(bundle);
        request.executeAsync();
    }

    @Override
    public final void onComplete2(Object obj, boolean z) {
        // Download success for the plugin in primary: saves its version and plugin level in app
        // preferences. Each value is stored under a key built from a fixed prefix and the plugin's
        // category, so each category keeps its own pair.
        CategoryPlugin categoryPlugin = (CategoryPlugin) this.primary;
        AppLogger.info("RnCardPluginFileRepo", "onDownloadSuccess categoryPlugin: " + categoryPlugin);
        Context context = ((RnCardPluginFileRepo) this.secondary).context;
        String versionKey = androidx.camera.camera2.internal.OooOO0O_2.OooOO0O("big_card_plugin_external_version_",
                categoryPlugin.getCategory());
        AppPreferences.setMiscInt(context, categoryPlugin.getVersion(), versionKey);
        String levelKey = androidx.camera.camera2.internal.OooOO0O_2.OooOO0O("big_card_plugin_external_plugLevel_",
                categoryPlugin.getCategory());
        AppPreferences.setMiscInt(context, categoryPlugin.getPluginLevel(), levelKey);
    }

    @Override
    public final void onEvent(int i, Object obj, boolean z) {
        // Download failure only logs the plugin and code and changes no stored state, so the
        // version saved by an earlier success stays in place.
        AppLogger.error("RnCardPluginFileRepo", "onDownloadFailed categoryPlugin: " + ((CategoryPlugin) this.primary) + " ,code: " + i);
    }

    /**
     * Completion is forwarded unchanged to the CompletableObserver in secondary.
     */
    @Override
    public final void onComplete() {
        ((CompletableObserver) this.secondary).onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        // Mode 4 wraps a CompletableObserver; any other mode treats secondary as a MaybeObserver.
        switch (this.mode) {
            case 4:
                ((CompletableObserver) this.secondary).onError(th);
                return;
            default:
                ((MaybeObserver) this.secondary).onError(th);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Both branches store the upstream Disposable in the AtomicReference held in primary.
        // RxJava's DisposableHelper.replace swaps it in without disposing the previous one, and
        // disposes the new one at once if the reference is already marked disposed.
        switch (this.mode) {
            case 4:
                DisposableHelper.replace((AtomicReference) this.primary, disposable);
                return;
            default:
                DisposableHelper.replace((AtomicReference) this.primary, disposable);
                return;
        }
    }

    /**
     * Facebook login failure rejects the promise in primary with code "-1" and the exception
     * message, then logs the same message.
     */
    @Override // com.facebook.FacebookCallback
    public final void onError(FacebookException facebookException) {
        ((Promise) this.primary).reject("-1", facebookException.getMessage());
        Log.e("FacebookApiProvider", "onError: " + facebookException.getMessage());
    }

    /**
     * Progress is ignored for every role.
     */
    @Override
    public final void onProgress(int i, boolean z, String str) {
    }

    @Override
    public final void onSuccess(final BizResponse bizResponse, Object obj, String str) {
        // Success branches match the error branches: mode 24 passes the String result on, mode 25
        // ignores the Boolean and signals success with no value, and the default reads a DeviceML.
        switch (this.mode) {
            case 24:
                final String result = (String) obj;
                ((com.badlogic.gdx.utils.CallbackRelay) this.primary).onSuccess(result);
                return;
            case 25:
                final Boolean bound = (Boolean) obj;
                ((AlexaBindCallback) this.primary).onSuccess();
                return;
            default:
                final DeviceML deviceML = (DeviceML) obj;
                AddDeviceBindCallback addDeviceBindCallback = (AddDeviceBindCallback) this.primary;
                // The callback always gets a String. A null DeviceML, a null ml or an empty ml all
                // end at the fallback below, so a DeviceML whose ml is "" yields "".
                if (deviceML != null) {
                    String ml = deviceML.getMl();
                    if (ml != null && !"".equals(ml)) {
                        addDeviceBindCallback.onMlSuccess((Object) ml);
                        return;
                    }
                }
                addDeviceBindCallback.onMlSuccess((Object) "");
                return;
        }
    }

    /**
     * Adds one entry to the mode 13 list for toString. The builder's capacity covers the name, one
     * separator character and the value's text; String.valueOf turns a null value into "null".
     */
    public final void appendParam(Object obj, String str) {
        int length = str.length();
        String valueOf = String.valueOf(obj);
        int valueLength = valueOf.length();
        String param = androidx.camera.camera2.internal.OooOO0O_2.OooOOo(new StringBuilder(length + 1 + valueLength), str,
                "=", valueOf);
        ((ArrayList) this.primary).add(param);
    }

    /**
     * Returns the list stored for the key and creates an empty one on first request. It also
     * records the key once in primary, so that list keeps first-seen key order without duplicates.
     * The returned list is the stored one, so additions to it are seen by later calls. The method
     * is synchronized, but the returned list is not.
     */
    public final synchronized List getListFor(String str) {
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        List list = (List) ((HashMap) this.secondary).get(str);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.secondary).put(str, list);
        }
        return list;
    }

    /**
     * Resolves a transport backend name to a BackendFactory. On the first call it reads the
     * TransportBackendDiscovery service's meta-data once and caches a name-to-class map in
     * secondary. It then creates the mapped class through its no-argument constructor. It returns
     * null when the name is unknown or creation fails.
     */
    public final BackendFactory getBackendFactory(String name) {
        Bundle bundle;
        if (((Map) this.secondary) == null) {
            Context context = (Context) this.primary;
            Bundle metaData = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA; without it serviceInfo.metaData
                    // would be null.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
                metaData = bundle;
            } catch (PackageManager.NameNotFoundException unused) {
                metaData = null;
                Log.w("BackendRegistry", "Application info not found.");
            }
            Map map;
            if (metaData == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                // The empty map is cached too, so a missing meta-data bundle is not looked up
                // again and every later name resolves to null.
                map = Collections.EMPTY_MAP;
            } else {
                HashMap hashMap = new HashMap();
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    // Only String values under keys starting with "backend:" count. Example: key
                    // "backend:a.B" with value "cct, x" maps both "cct" and "x" to "a.B", since
                    // substring(8) drops the eight-character prefix.
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        // The -1 limit keeps empty trailing parts, which the isEmpty check then
                        // skips. If two keys list the same name, the key visited last wins.
                        for (String part : ((String) value).split(",", -1)) {
                            String trim = part.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, key.substring(8));
                            }
                        }
                    }
                }
                map = hashMap;
            }
            this.secondary = map;
        }
        // When the name has no entry, the method returns null before any reflection.
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            // asSubclass makes sure the named class is a BackendFactory before it is created.
            Class<?> asSubclass = Class.forName(className).asSubclass(BackendFactory.class);
            Constructor<?> declaredConstructor = asSubclass.getDeclaredConstructor(new Class[0]);
            return (BackendFactory) declaredConstructor.newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e2) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e2);
            return null;
        } catch (InstantiationException e3) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e3);
            return null;
        } catch (NoSuchMethodException e4) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e4);
            return null;
        } catch (InvocationTargetException e5) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e5);
            return null;
        }
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        // Decodes the whole response body as text into a typed value. The getClass call throws
        // NullPointerException if the body is null.
        ResponseBody responseBody = (ResponseBody) obj;
        responseBody.getClass();
        // Uses the JsonFormat held in the MultiTypeHolder from secondary, with the deserialization
        // strategy in primary. Calling string() reads the body to its end.
        return ((JsonFormat) ((MultiTypeHolder) this.secondary).value).decode((DeserializationStrategy) this.primary, responseBody.string());
    }

    @Override
    public final View getRoot() {
        // Modes 22 and 23 both keep their root ConstraintLayout in primary, so both branches
        // return the same value.
        switch (this.mode) {
            case 22:
                return (ConstraintLayout) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            // Renders the mode 13 recorder as the subject's simple class name followed by its
            // entries in insertion order, separated by ", ", inside braces. Two entries "x" and
            // "y" on a subject of class Foo give "Foo{x, y}", and no entries give "Foo{}".
            case 13: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                ArrayList params = (ArrayList) this.primary;
                int size = params.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) params.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            default:
                // All other roles use Object's default text.
                return super.toString();
        }
    }

    @Override // com.facebook.FacebookCallback
    public final void onCancel() {
        ((Promise) this.primary).reject("-4", "user canceled");
        AppLogger.error("FacebookApiProvider", "onCancel facebook");
    }
}
