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
import androidx.core.view.o00OO_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.network.AgreementLoader;
import app.network.ApiBase;

import bleconfig.ConfigDependency;
import bleconfig.StringTableConfig;

import blequeue.BleLog;
import blequeue.QueueOperation;

import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;

import coil.memory.StrongMemoryCache;
import coil.memory.WeakMemoryCache;

import com.airbnb.lottie.LottieAnimationView;
import com.bellerio.BelleRioModule;
import com.bellerio.Event;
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
import com.zenreno.smart.sdk.network.Business$ResultListener;
import com.zenreno.smart.service.IPackageListener;
import com.zenreno.smart.utils.AppPreferences;

import app.belvedor.Preconditions;

import container.SizedContainer;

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

import log.AppLogger;

import logging.LogSettings;

import login.ProfileRequestCallback;

import memorycache.CacheEntry;
import memorycache.CacheKey;
import memorycache.CacheValue;

import okhttp3.ResponseBody;

import queue.OperationQueue;
import queue.QueuedOperationEntry;

import registry.TypeMapping;

import retrofit2.Converter;

import review.ReviewManagerImpl;

import app.ble.scan.DataAdapter;

import app.util.AppSupportUtils;

/**
 * <p>
 * This class implements multiple role callback in one class; {@code mode} selects the role.
 */
public final class MultiRoleCallbackHandler
        implements IResultCallback, FacebookCallback<com.facebook.login.oo0o0Oo_2>,
        IPackageListener, CompletableObserver, SingleObserver, OnApplyWindowInsetsListener,
        StrongMemoryCache, OnEventCallback, RecoveryStrategy, ReviewManager,
        StackTraceTrimmingStrategy, Converter, Factory, ObservableOnSubscribe,
        ViewBinding, Business$ResultListener {
    /**
     * The mode chosen at construction decides which interface methods are meaningful and what
     * primary and secondary hold. Calling a method meant for another mode fails with
     * ClassCastException.
     */
    public final int mode;
    public Object primary;
    public Object secondary;

    public MultiRoleCallbackHandler(int i) {
        this.mode = i;
        switch (i) {
            case 9:
                this.primary = new ArrayList<>();
                this.secondary = new HashMap<>();
                return;
            // Mode 12 uses synchronized weak maps, so completePendingResults can copy them under
            // their own locks while keys stay collectable.
            case 12:
                this.primary = Collections.synchronizedMap(new WeakHashMap<>());
                this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            // Mode 27 holds two containers with capacities 128 and 256.
            case 27:
                this.primary = new SizedContainer(128);
                this.secondary = new SizedContainer(256);
                return;
            // The thread starts immediately. secondary stays null until postToHandler creates the
            // Handler.
            default: {
                Thread thread = new HandlerThread("js", -2);
                this.primary = thread;
                thread.start();
                return;
            }
        }
    }

    /**
     * Each mode reports the code and message to its own callback first, then passes the code to
     * ApiBase.handleAuthError.
     */
    @Override
    public void onFailure(BizResponse response, String str) {
        switch (this.mode) {
            case 24:
                ((com.badlogic.gdx.utils.OooOo00_2) this.primary).OooO0o(response.getCode(), response.getMsg());
                AgreementLoader agreementLoader = (AgreementLoader) this.secondary;
                int code = response.getCode();
                // getClass() throws NullPointerException when secondary is null, so a missing
                // loader fails here rather than being skipped silently.
                agreementLoader.getClass();
                ApiBase.handleAuthError(code);
                return;
            case 25:
                ((AlexaBindCallback) this.primary).onError(response.getCode(), response.getMsg());
                AgreementLoader agreementLoader2 = (AgreementLoader) this.secondary;
                int code2 = response.getCode();
                agreementLoader2.getClass();
                ApiBase.handleAuthError(code2);
                return;
            default:
                ((AddDeviceBindCallback) this.primary).onError(response.getCode(), response.getMsg());
                AgreementLoader agreementLoader3 = (AgreementLoader) this.secondary;
                int code3 = response.getCode();
                agreementLoader3.getClass();
                ApiBase.handleAuthError(code3);
                return;
        }
    }

    /**
     * Note the argument order: the first object becomes secondary and the second becomes primary.
     * The boolean is not read.
     */
    public MultiRoleCallbackHandler(Object obj, int i, Object obj2, boolean z) {
        this.mode = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Mode 13 collects "name=value" strings for toString and rejects a null subject up front.
     */
    public MultiRoleCallbackHandler(Object obj) {
        this.mode = 13;
        Preconditions.checkNotNull(obj);
        this.secondary = obj;
        this.primary = new ArrayList<>();
    }

    public MultiRoleCallbackHandler(Context context) {
        this.mode = 11;
        this.secondary = null;
        this.primary = context;
    }

    public MultiRoleCallbackHandler(int i, WeakMemoryCache weakMemoryCache) {
        this.mode = 7;
        this.primary = weakMemoryCache;
        this.secondary = new androidx.room.coroutines.OooOO0_2(i, this);
    }

    public MultiRoleCallbackHandler(ViewPager viewPager) {
        this.mode = 6;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    public MultiRoleCallbackHandler(ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout) {
        this.mode = 22;
        this.primary = constraintLayout;
        this.secondary = frameLayout;
    }

    public MultiRoleCallbackHandler(ConstraintLayout constraintLayout, Button button, LottieAnimationView lottieAnimationView) {
        this.mode = 23;
        this.primary = constraintLayout;
        this.secondary = button;
    }

    public MultiRoleCallbackHandler(ReviewManagerImpl reviewManagerImpl) {
        this.mode = 14;
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = reviewManagerImpl;
    }

    public MultiRoleCallbackHandler(StackTraceTrimmingStrategy[] stackTraceTrimmingStrategyArr) {
        this.mode = 16;
        this.primary = stackTraceTrimmingStrategyArr;
        this.secondary = new AppSupportUtils();
    }

    /**
     * primary and secondary stay null here, so only methods that read neither field are usable.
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
     * Valid only for instances built with the default mode, where primary is the started
     * HandlerThread. The Handler is created lazily on the thread's looper at first use and reused
     * after that.
     */
    public void postToHandler(Runnable runnable) {
        if (((Handler) this.secondary) == null) {
            this.secondary = new Handler(((HandlerThread) this.primary).getLooper());
        }
        ((Handler) this.secondary).post(runnable);
    }

    /**
     * React Native callbacks may be invoked only once, so each path invokes it exactly once: false
     * here and true on success.
     */
    @Override
    public final void onError(String str, String str2) {
        ExecutorService service = CryptoExecutor.executor;
        CryptoExecutor.logError("RRDeviceModule",
                androidx.camera.camera2.internal.OooOO0O_2.OooOo("publishDps ", (String) this.primary, " onError: ", str,
                        " -- ").append(str2).toString());
        ((Callback) this.secondary).invoke(Boolean.FALSE);
    }

    @Override
    public final void onSuccess() {
        ExecutorService service = CryptoExecutor.executor;
        CryptoExecutor.logInfo("RRDeviceModule", "publishDps " + ((String) this.primary) + " onSuccess");
        ((Callback) this.secondary).invoke(Boolean.TRUE);
    }

    /**
     * At level 40 or above this passes -1. For levels 10 through 19 it passes half the size read
     * under the cache lock, so 200 becomes 100. Every other level changes nothing.
     */
    @Override
    public final void OooO00o(int i) {
        androidx.room.coroutines.OooOO0_2 cache = (androidx.room.coroutines.OooOO0_2) this.secondary;
        if (i >= 40) {
            cache.OooO0oo(-1);
        } else if (10 <= i && i < 20) {
            int size;
            synchronized (cache.OooO0OO) {
                size = cache.OooO0Oo;
            }
            cache.OooO0oo(size / 2);
        }
    }

    /**
     * Returns null on a miss.
     */
    @Override
    public final CacheValue OooO0O0(CacheKey key) {
        androidx.room.coroutines.OooOO0_2 cache = (androidx.room.coroutines.OooOO0_2) this.secondary;
        CacheEntry entry = (CacheEntry) cache.OooO0OO(key);
        if (entry != null) {
            return new CacheValue(entry.bitmap, entry.extras);
        }
        return null;
    }

    @Override
    public final boolean OooO0o(UnsatisfiedLinkError th, com.facebook.soloader.o000oOoO_2[] sources) {
        Context context = (Context) this.primary;
        String str = context.getApplicationInfo().sourceDir;
        if (new File(str).exists()) {
            Log.w("soloader.recovery.CheckBaseApkExists", "Base apk exists: " + str);
            return false;
        }
        StringBuilder message = androidx.camera.camera2.internal.OooOO0O_2.OooOo0o("Base apk does not exist: ", str, ". ");
        ((TypedHolder) this.secondary).describePaths(message);
        throw new NoBaseApkException(message.toString(), th);
    }

    @Override
    public final void OooO0oO(com.facebook.login.oo0o0Oo_2 loginResult) {
        com.facebook.OooO0OO_2 accessToken = loginResult.OooO00o;
        String str = com.facebook.o000000_2.OooOO0;
        Promise promise = (Promise) this.primary;
        com.facebook.o000000_2 request = com.facebook.oo0o0Oo_2.OooOOOO(accessToken,
                new ProfileRequestCallback(promise, (ReactContextHolder) this.secondary, accessToken));
        // Limits the request to the listed profile fields. The promise is settled by
        // ProfileRequestCallback.
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,link,email,picture");
        request.OooO0Oo = bundle;
        request.OooO0Oo();
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        switch (this.mode) {
            case 19:
                QueueOperation queueOperation = (QueueOperation) this.secondary;
                try {
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    queueOperation.run(observableEmitter, (QueueReleaseInterface) this.primary);
                } catch (DeadObjectException e) {
                    observableEmitter.tryOnError(queueOperation.mapDeadObjectException(e));
                    BleLog.logError(e, "QueueOperation terminated with a DeadObjectException");
                } catch (Throwable e2) {
                    observableEmitter.tryOnError(e2);
                    BleLog.logError(e2, "QueueOperation terminated with an unexpected exception");
                }
                return;
            default:
                Operation operation = (Operation) this.primary;
                QueuedOperationEntry entry = new QueuedOperationEntry(operation, observableEmitter);
                // The cancellable is registered before the entry is added, so it is already in
                // place when a queue consumer can take the entry.
                observableEmitter.setCancellable(
                        new com.polidea.rxandroidble2.internal.operations.o000oOoO_2(3, this, entry));
                int sequence = LogSettings.level;
                // The guard skips the format arguments and identity hash when debug logging is
                // off.
                if (BleLog.isLoggable(3)) {
                    BleLog.debug("QUEUED   %s(%d)", operation.getClass().getSimpleName(), System.identityHashCode(operation));
                }
                ((PriorityBlockingQueue) ((OperationQueue) this.secondary).queueHolder.queue).add(entry);
                return;
        }
    }

    @Override
    public final void onComplete(Object obj, boolean z) {
        CategoryPlugin categoryPlugin = (CategoryPlugin) this.primary;
        AppLogger.info("RnCardPluginFileRepo", "onDownloadSuccess categoryPlugin: " + categoryPlugin);
        // Version and plugin level are stored under keys suffixed with the category, so one
        // category never overwrites another.
        Context context = ((RnCardPluginFileRepo) this.secondary).context;
        String versionKey = androidx.camera.camera2.internal.OooOO0O_2.OooOO0O("big_card_plugin_external_version_",
                categoryPlugin.getCategory());
        AppPreferences.putMiscInt(context, categoryPlugin.getVersion(), versionKey);
        String levelKey = androidx.camera.camera2.internal.OooOO0O_2.OooOO0O("big_card_plugin_external_plugLevel_",
                categoryPlugin.getCategory());
        AppPreferences.putMiscInt(context, categoryPlugin.getPluginLevel(), levelKey);
    }

    @Override
    public final void onEvent(int i, Object obj, boolean z) {
        AppLogger.error("RnCardPluginFileRepo", "onDownloadFailed categoryPlugin: " + ((CategoryPlugin) this.primary) + " ,code: " + i);
    }

    @Override
    public final void OooO0OO(Object obj) {
        com.bellerio.adapter.o000oOoO_2 characteristic = (com.bellerio.adapter.o000oOoO_2) obj;
        // The event array holds, in order, a null slot, the converted characteristic and the
        // primary string.
        WritableArray array = Arguments.createArray();
        array.pushNull();
        BelleRioModule module = (BelleRioModule) this.secondary;
        module.characteristicConverter.getClass();
        array.pushMap(com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic));
        array.pushString((String) this.primary);
        module.sendEvent(Event.ReadEvent, array);
    }

    @Override
    public final void onComplete() {
        ((CompletableObserver) this.secondary).onComplete();
    }

    @Override
    public final void onError(Throwable th) {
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
        switch (this.mode) {
            case 4:
                DisposableHelper.replace((AtomicReference) this.primary, disposable);
                return;
            default:
                DisposableHelper.replace((AtomicReference) this.primary, disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((MaybeObserver) this.secondary).onSuccess(obj);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final o00OO_2 onApplyWindowInsets(View view, o00OO_2 insets) {
        ViewPager viewPager = (ViewPager) this.secondary;
        o00OO_2 applied = androidx.core.view.o000Oo0_2.OooOO0(view, insets);
        if (applied.OooO00o.OooOOOO()) {
            return applied;
        }
        Rect rect = (Rect) this.primary;
        rect.left = applied.OooO0O0();
        rect.top = applied.OooO0Oo();
        rect.right = applied.OooO0OO();
        rect.bottom = applied.OooO00o();
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            o00OO_2 childInsets = androidx.core.view.o000Oo0_2.OooO0O0(viewPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.OooO0O0(), rect.left);
            rect.top = Math.min(childInsets.OooO0Oo(), rect.top);
            rect.right = Math.min(childInsets.OooO0OO(), rect.right);
            rect.bottom = Math.min(childInsets.OooO00o(), rect.bottom);
        }
        return applied.OooO0o(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override // com.facebook.FacebookCallback
    public final void OooOOO(FacebookException facebookException) {
        ((Promise) this.primary).reject("-1", facebookException.getMessage());
        com.alibaba.fastjson.parser.OooO00o_2.OooOoO("onError: ", facebookException.getMessage(), "FacebookApiProvider");
    }

    @Override // coil.memory.StrongMemoryCache
    public final void OooOOO0(CacheKey key, Bitmap bitmap, Map map) {
        int size = coil.util.OooO00o_2.OooO00o(bitmap);
        androidx.room.coroutines.OooOO0_2 cache = (androidx.room.coroutines.OooOO0_2) this.secondary;
        int maxSize;
        synchronized (cache.OooO0OO) {
            maxSize = cache.OooO00o;
        }
        androidx.room.coroutines.OooOO0_2 cache2 = (androidx.room.coroutines.OooOO0_2) this.secondary;
        if (size <= maxSize) {
            cache2.OooO0Oo(key, new CacheEntry(bitmap, map, size));
        } else {
            cache2.OooO0o0(key);
            ((WeakMemoryCache) this.primary).OooOO0O(key, bitmap, map, size);
        }
    }

    @Override
    public final void onStatusChanged(int i, boolean z, String str) {
    }

    @Override
    public final void onResult(final BizResponse bizResponse, Object obj, String str) {
        switch (this.mode) {
            case 24:
                final String result = (String) obj;
                ((com.badlogic.gdx.utils.OooOo00_2) this.primary).onSuccess(result);
                return;
            case 25:
                final Boolean bound = (Boolean) obj;
                ((AlexaBindCallback) this.primary).onSuccess();
                return;
            default:
                final DeviceML deviceML = (DeviceML) obj;
                AddDeviceBindCallback addDeviceBindCallback = (AddDeviceBindCallback) this.primary;
                // A null DeviceML and a null or empty ml both report "", so the callback always
                // receives a String.
                if (deviceML != null) {
                    String ml = deviceML.getMl();
                    if (ml != null && !"".equals(ml)) {
                        addDeviceBindCallback.onSuccess((Object) ml);
                        return;
                    }
                }
                addDeviceBindCallback.onSuccess((Object) "");
                return;
        }
    }

    /**
     * The builder is sized exactly for name, '=' and value. A null value is appended as "null".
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
     * Registers the bucket name once and keeps first-seen order in primary. It returns the live
     * list, so callers add mappings to it directly. Only valid for mode 9 instances.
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
     * Reads the "backend:" service metadata once and caches the name-to-class map in secondary. A
     * failed or empty lookup caches an empty map, so later calls never retry the metadata read.
     * Any reflection failure is logged and returns null.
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
                map = Collections.EMPTY_MAP;
            } else {
                HashMap hashMap = new HashMap();
                // Example: key "backend:a.B" with value "x, y," maps "x" and "y" to "a.B".
                // substring(8) drops the 8-character "backend:" prefix. Split with -1 keeps the
                // trailing empty part, which the isEmpty check then skips. If two keys list the
                // same name, the key seen last in iteration wins.
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    if ((value instanceof String) && key.startsWith("backend:")) {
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
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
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

    /**
     * Buckets are visited in the order getListFor first saw them, so targets from earlier buckets
     * come first. A mapping matches when its source is a supertype of sourceClass and its target
     * is a subtype of targetClass. Each target class appears at most once.
     */
    public final synchronized ArrayList findImplementations(Class sourceClass, Class targetClass) {
        ArrayList list = new ArrayList<>();
        for (String bucket : (ArrayList<String>) this.primary) {
            List mappings = (List) ((HashMap) this.secondary).get(bucket);
            if (mappings == null) {
                continue;
            }
            for (TypeMapping mapping : (List<TypeMapping>) mappings) {
                if (mapping.sourceClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(mapping.targetClass)
                        && !list.contains(mapping.targetClass)) {
                    list.add(mapping.targetClass);
                }
            }
        }
        return list;
    }

    /**
     * Snapshots each map under its own lock and works on the copies, so completing a result never
     * holds the lock and later changes to the maps cannot disturb the loops. With z true every
     * entry is completed; with z false only entries whose value is true are. Weakly held keys may
     * already have dropped out of the maps before the copy.
     */
    public void completePendingResults(boolean z, Status status) {
        HashMap results;
        synchronized ((Map) this.primary) {
            results = new HashMap<>((Map) this.primary);
        }
        HashMap tasks;
        synchronized ((Map) this.secondary) {
            tasks = new HashMap<>((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).OooO0OO(status);
        }
        for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            ((com.google.android.gms.tasks.OooO0O0_2) entry.getKey()).OooO0OO(new ApiException(status));
        }
    }

    /**
     * Traces of at most 1024 frames are returned unchanged. Only the first strategy in the array
     * is consulted. Anything still longer than 1024 goes to the AppSupportUtils fallback.
     */
    @Override
    public final StackTraceElement[] OooOO0o(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceTrimmingStrategy[] stackTraceTrimmingStrategyArr = (StackTraceTrimmingStrategy[]) this.primary;
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmingStrategy stackTraceTrimmingStrategy = stackTraceTrimmingStrategyArr[i];
            if (stackTraceElementArr2.length <= 1024) {
                break;
            }
            stackTraceElementArr2 = stackTraceTrimmingStrategy.OooOO0o(stackTraceElementArr);
        }
        return stackTraceElementArr2.length > 1024 ? ((AppSupportUtils) this.secondary).OooOO0o(stackTraceElementArr2) : stackTraceElementArr2;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        // getClass() makes a null body fail before the read. string() reads the whole body into
        // memory.
        responseBody.getClass();
        return ((JsonFormat) ((MultiTypeHolder) this.secondary).value).decode((DeserializationStrategy) this.primary, responseBody.string());
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            // API levels below 24 use the provider in primary, and all other levels use secondary.
            case 18:
                int intValue = Integer.valueOf(Build.VERSION.SDK_INT).intValue();
                return intValue < 24
                        ? (ScanPreconditionsVerifier) ((com.polidea.rxandroidble2.internal.connection.OooOo00_2) this.primary).get()
                        : (ScanPreconditionsVerifier) ((DataAdapter) this.secondary).get();
            default:
                return new StringTableConfig((ConfigDependency) ((Provider) this.primary).get(),
                        (String[][]) ((io.reactivex.internal.operators.single.OooO0o_2) this.secondary).get());
        }
    }

    @Override
    public final View getRoot() {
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
            // Example: a subject class named P with params "a=1" and "b=2" prints "P{a=1, b=2}".
            // Commas go only between entries.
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
                return super.toString();
        }
    }

    @Override // com.facebook.FacebookCallback
    public final void onCancel() {
        ((Promise) this.primary).reject("-4", "user canceled");
        AppLogger.error("FacebookApiProvider", "onCancel facebook");
    }
}
