// Cut from src/main/java/com/zenreno/smart/react/MultiRoleCallbackHandler.java: the Play in-app
// review role (mode 14, R8-merged library code; no project code builds it or reads mode 14).
// Also cut from it (verbatim): the R8-merged library roles that cannot compile against the libraries
// (their classes/members are obfuscated or missing there) and that no project code builds:
// coil strong memory cache (mode 7, OooO00o/OooO0O0/OooOOO0), SoLoader base-apk recovery (OooO0o),
// RxAndroidBle operation queue (subscribe, modes 19/default) and its dagger factories (get, mode
// 18/default), BelleRio read event (OooO0OO), ViewPager window insets (onApplyWindowInsets), glide
// registry lookup (findImplementations), GMS pending results (completePendingResults), Crashlytics
// stack trimming (OooOO0o), the mode-27 containers, and the Rx MaybeObserver onSuccess(Object),
// which clashes with FacebookCallback<LoginResult>.onSuccess (mode 2, used by RRAuthTurboModule).
package com.zenreno.smart.react;

import review.ReviewManagerImpl;
import androidx.core.view.o00OO_2;
import bleconfig.ConfigDependency;
import bleconfig.StringTableConfig;
import blequeue.BleLog;
import blequeue.QueueOperation;
import com.bellerio.BelleRioModule;
import com.bellerio.Event;
import container.SizedContainer;
import logging.LogSettings;
import memorycache.CacheEntry;
import memorycache.CacheKey;
import memorycache.CacheValue;
import queue.OperationQueue;
import queue.QueuedOperationEntry;
import registry.TypeMapping;

/**
 * Each instance plays one role, fixed by the constructor that built it; the role decides which
 * method gets called and what primary and secondary hold, and mode picks the branch in subscribe
 * and get.
 */
public final class MultiRoleCallbackHandler {
    /**
     * Read by the switches in subscribe and get: 19 selects the running branch of subscribe and 18
     * the SDK-based branch of get, and every other value, including 14 and 7, takes their default
     * branch.
     */
    public final int mode;
    /**
     * What this and secondary hold depends on the role, for example the review manager and a
     * main-thread Handler for mode 14, or the weak cache and the OooOO0_2 object for mode 7.
     */
    public Object primary;
    public Object secondary;

    /**
     * The Handler is bound to the main looper, so work posted through secondary runs on the main
     * thread.
     */
    public MultiRoleCallbackHandler(ReviewManagerImpl reviewManagerImpl) {
        this.mode = 14;
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = reviewManagerImpl;
    }

            case 27:
                this.primary = new SizedContainer(128);
                this.secondary = new SizedContainer(256);
                return;

    public MultiRoleCallbackHandler(int i, WeakMemoryCache weakMemoryCache) {
        this.mode = 7;
        this.primary = weakMemoryCache;
        // The OooOO0_2 constructor receives i and this instance itself, so that object keeps a
        // reference back to the handler.
        this.secondary = new androidx.room.coroutines.OooOO0_2(i, this);
    }

    @Override
    public final void OooO00o(int i) {
        androidx.room.coroutines.OooOO0_2 cache = (androidx.room.coroutines.OooOO0_2) this.secondary;
        // Three bands: i of 40 or more passes -1 to OooO0oo; i from 10 through 19 passes half of
        // OooO0Oo, read under the OooO0OO lock, with integer division so 301 gives 150; any other
        // i, such as 5 or 25, leaves the cache untouched.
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

    @Override
    public final CacheValue OooO0O0(CacheKey key) {
        androidx.room.coroutines.OooOO0_2 cache = (androidx.room.coroutines.OooOO0_2) this.secondary;
        CacheEntry entry = (CacheEntry) cache.OooO0OO(key);
        // A hit is unwrapped into a new CacheValue carrying the entry's bitmap and extras; a miss
        // returns null.
        if (entry != null) {
            return new CacheValue(entry.bitmap, entry.extras);
        }
        return null;
    }

    @Override
    public final boolean OooO0o(UnsatisfiedLinkError th, com.facebook.soloader.o000oOoO_2[] sources) {
        Context context = (Context) this.primary;
        String str = context.getApplicationInfo().sourceDir;
        // Only the file at the base APK path is checked: if it exists, false is returned after a
        // warning log, and otherwise an exception is thrown, so this method never returns true.
        if (new File(str).exists()) {
            Log.w("soloader.recovery.CheckBaseApkExists", "Base apk exists: " + str);
            return false;
        }
        // The message starts with the missing path, is completed by describePaths on secondary,
        // and the original linkage error stays attached as the cause.
        StringBuilder message = androidx.camera.camera2.internal.OooOO0O_2.OooOo0o("Base apk does not exist: ", str, ". ");
        ((TypedHolder) this.secondary).describePaths(message);
        throw new NoBaseApkException(message.toString(), th);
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
                    // The operation runs with the emitter and the release interface held in
                    // primary.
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
                // The cancellable is attached before the entry enters the queue, so a disposal at
                // any later point reaches the cancel action built with this handler and the entry.
                observableEmitter.setCancellable(
                        new com.polidea.rxandroidble2.internal.operations.o000oOoO_2(3, this, entry));
                int sequence = LogSettings.level;
                if (BleLog.isLoggable(3)) {
                    BleLog.debug("QUEUED   %s(%d)", operation.getClass().getSimpleName(), System.identityHashCode(operation));
                }
                ((PriorityBlockingQueue) ((OperationQueue) this.secondary).queueHolder.queue).add(entry);
                return;
        }
    }

    @Override
    public final void OooO0OO(Object obj) {
        com.bellerio.adapter.o000oOoO_2 characteristic = (com.bellerio.adapter.o000oOoO_2) obj;
        // The event array has three slots in a fixed order: null, then the converted
        // characteristic map, then the string held in primary.
        WritableArray array = Arguments.createArray();
        array.pushNull();
        BelleRioModule module = (BelleRioModule) this.secondary;
        // getClass() throws NullPointerException if the converter is null, before the event is
        // sent.
        module.characteristicConverter.getClass();
        array.pushMap(com.bellerio.converter.OooO0O0_2.Oooo00o(characteristic));
        array.pushString((String) this.primary);
        module.sendEvent(Event.ReadEvent, array);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((MaybeObserver) this.secondary).onSuccess(obj);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final o00OO_2 onApplyWindowInsets(View view, o00OO_2 insets) {
        ViewPager viewPager = (ViewPager) this.secondary;
        o00OO_2 applied = androidx.core.view.o000Oo0_2.OooOO0(view, insets);
        // When OooOOOO reports true on the dispatched insets, they are returned without visiting
        // any child.
        if (applied.OooO00o.OooOOOO()) {
            return applied;
        }
        // The Rect in primary is reused on every call, so it must only be touched from one thread;
        // it starts as the four applied insets.
        Rect rect = (Rect) this.primary;
        rect.left = applied.OooO0O0();
        rect.top = applied.OooO0Oo();
        rect.right = applied.OooO0OO();
        rect.bottom = applied.OooO00o();
        int childCount = viewPager.getChildCount();
        // Each side keeps the smallest value any child reports: with an applied left of 24 and
        // children returning 24 and 0, rect.left ends at 0, and those minima are what the returned
        // insets carry.
        for (int i = 0; i < childCount; i++) {
            o00OO_2 childInsets = androidx.core.view.o000Oo0_2.OooO0O0(viewPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.OooO0O0(), rect.left);
            rect.top = Math.min(childInsets.OooO0Oo(), rect.top);
            rect.right = Math.min(childInsets.OooO0OO(), rect.right);
            rect.bottom = Math.min(childInsets.OooO00o(), rect.bottom);
        }
        return applied.OooO0o(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override // coil.memory.StrongMemoryCache
    public final void OooOOO0(CacheKey key, Bitmap bitmap, Map map) {
        // The bitmap's size is compared with OooO00o read under the OooO0OO lock; a size equal to
        // that limit still goes into this cache.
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

    /**
     * Synchronized on the instance; results follow bucket order in primary, then mapping order,
     * buckets without mappings are skipped, each target class appears once however many mappings
     * yield it, and no match gives an empty list.
     */
    public final synchronized ArrayList findImplementations(Class sourceClass, Class targetClass) {
        ArrayList list = new ArrayList<>();
        for (String bucket : (ArrayList<String>) this.primary) {
            List mappings = (List) ((HashMap) this.secondary).get(bucket);
            if (mappings == null) {
                continue;
            }
            for (TypeMapping mapping : (List<TypeMapping>) mappings) {
                // A mapping matches when its source class is sourceClass or one of its supertypes
                // and its target class is targetClass or one of its subtypes.
                if (mapping.sourceClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(mapping.targetClass)
                        && !list.contains(mapping.targetClass)) {
                    list.add(mapping.targetClass);
                }
            }
        }
        return list;
    }

    public void completePendingResults(boolean z, Status status) {
        HashMap results;
        // Both maps are copied while holding their own locks and iterated afterwards, so
        // completions run with neither lock held and changes made during them do not affect this
        // pass.
        synchronized ((Map) this.primary) {
            results = new HashMap<>((Map) this.primary);
        }
        HashMap tasks;
        synchronized ((Map) this.secondary) {
            tasks = new HashMap<>((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            // With z true every entry is completed; with z false only entries whose value is true,
            // so {a: true, b: false} completes only a; results receive the status itself, tasks an
            // ApiException wrapping it.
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

    @Override
    public final StackTraceElement[] OooOO0o(StackTraceElement[] stackTraceElementArr) {
        // Arrays of at most 1024 elements are returned as they are.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceTrimmingStrategy[] stackTraceTrimmingStrategyArr = (StackTraceTrimmingStrategy[]) this.primary;
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
        // The loop reads only index 0, so primary must hold at least one strategy, and that
        // strategy is applied to the untrimmed input.
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmingStrategy stackTraceTrimmingStrategy = stackTraceTrimmingStrategyArr[i];
            if (stackTraceElementArr2.length <= 1024) {
                break;
            }
            stackTraceElementArr2 = stackTraceTrimmingStrategy.OooOO0o(stackTraceElementArr);
        }
        // Output still over the limit goes to the trimming helper in secondary: a 3000-element
        // trace cut to 1500 is trimmed again, one cut to 800 is returned.
        return stackTraceElementArr2.length > 1024 ? ((AppSupportUtils) this.secondary).getTrimmedStackTrace(stackTraceElementArr2) : stackTraceElementArr2;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 18:
                // Below API level 24 the verifier comes from the provider in primary, from 24 on
                // from the one in secondary, fetched anew on every call.
                int intValue = Integer.valueOf(Build.VERSION.SDK_INT).intValue();
                return intValue < 24
                        ? (ScanPreconditionsVerifier) ((com.polidea.rxandroidble2.internal.connection.OooOo00_2) this.primary).get()
                        : (ScanPreconditionsVerifier) ((DataAdapter) this.secondary).get();
            default:
                // Each call builds a new StringTableConfig from fresh get() results of both
                // providers.
                return new StringTableConfig((ConfigDependency) ((Provider) this.primary).get(),
                        (String[][]) ((io.reactivex.internal.operators.single.OooO0o_2) this.secondary).get());
        }
    }
}
