/*
 * Serves many unrelated callback and helper roles from one object, each reading the single `state`
 * field as the type that role needs: a list, a hash map of per-key event stores, a security
 * provider, a bundle, a byte buffer, a binding and others. The constructor or case that built the
 * object decides what `state` holds, and most methods cast `state` straight to their own type, so
 * a method works only on an instance built for it and otherwise throws ClassCastException.
 * flushPersistedEvents, getTotalEventCount and getOrCreateSessionStore share one HashMap under the
 * object's lock. The hover-entry method and onItemHoverExit cooperate through one handler, posting
 * and cancelling callbacks tokened by the menu.
 */
package org.bouncycastle.jcajce.util;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.OooOOO0_2;
import androidx.appcompat.view.menu.OooOOOO_2;
import androidx.appcompat.view.menu.OooOOO_2;
import androidx.appcompat.view.menu.Oooo0_2;
import androidx.appcompat.view.menu.o0OoOo0_2;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.foundation.text.KeyMapping;
import androidx.compose.ui.node.NodeMeasuringIntrinsics;
import androidx.compose.ui.text.font.FontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.OooOO0O_2;
import androidx.compose.ui.text.font.PlatformTypefaces;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.font.o00Oo0_2;
import androidx.compose.ui.text.font.o00oO0o_2;
import androidx.compose.ui.text.font.o0OO00O_2;
import androidx.compose.ui.text.font.o0OOO0o_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import app.belvedor.Preconditions;
import app.compat.ComponentContainerBinding;
import app.core.dispatch.MultiTypeHolder;
import drawable.AnimatedDrawableHelper;
import executor.JobExecutor;
import guard.CrashGuard;
import image.ImageSource;
import app.typeface.TypefaceFactory;
import usecase.AfterLoginUseCase;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.util.pool.FactoryPools;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.PersistedEvents;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider;
import com.facebook.internal.OooO0o_2;
import com.facebook.login.LoginClient;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.firebase.messaging.o00Ooo_2;
import com.google.firebase.sessions.settings.SettingsProvider;
import com.horcrux.svg.o000OOo_2;
import com.solmevio.maps.MapModule;
import com.zenreno.smart.log.util.LogUploadUtil;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.bean.DependencyFactory;
import com.zenreno.smart.sdk.track.inter.IDiskCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.LazyKt;

import events.BaseActivity;
import events.CountryService;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class OooO00o_2
        implements
        JcaJceHelper,
        MenuItemHoverListener,
        FutureCallback<Object>,
        CallbackToFutureAdapter.Resolver,
        Animations,
        KeyMapping,
        NodeMeasuringIntrinsics.ApproachMeasureBlock,
        FontFamilyTypefaceAdapter,
        ProfileInstaller.DiagnosticsCallback,
        FactoryPools.Factory,
        LoginClient.BackgroundProcessingListener,
        SettingsProvider,
        GoogleMap.SnapshotReadyCallback,
        IMqttActionListener,
        LogUploadUtil.LogUploadCallback,
        com.zenreno.smart.sdk.track.inter.IDiskCache,
        AccessibilityViewCommand,
        DataRewinder,
        AnimatedDrawableBackendProvider,
        BaseGmsClient.SignOutCallbacks,
        ShapeAppearancePathProvider.PathListener
{
    public OooO00o_2(IObjectWrapper iObjectWrapper) {
        Preconditions.checkNotNull(iObjectWrapper);
        this.state = iObjectWrapper;
    }

    /**
     * Leaves `state` null, so only the methods that never read `state` (the empty callbacks and
     * the diagnostic log) are usable on such an instance.
     */
    public OooO00o_2() {
    }

    /**
     * The list built here backs addToList and addAllValues; i2 is only the initial capacity, and a
     * negative value makes ArrayList throw IllegalArgumentException.
     */
    public OooO00o_2(int i2) {
        this.state = new ArrayList(i2);
    }

    public OooO00o_2(WorkDatabase workDatabase) {
        // getClass() here serves as a null check: a null database throws NullPointerException
        // before `state` is set.
        workDatabase.getClass();
        this.state = workDatabase;
    }

            /**
             * From API 28 on, `state` gets an o00oO0o_2; on older platforms it gets a
             * TypefaceFactory built with 0 instead.
             */
            case 8:
                if (Build.VERSION.SDK_INT >= 28) {
                    this.state = new o00oO0o_2();
                    return;
                } else {
                    this.state = new TypefaceFactory(0);
                    return;
                }
            /**
             * This empty map is the store that getOrCreateSessionStore fills and that
             * flushPersistedEvents, getTotalEventCount and getKeySet read.
             */
            case 25:
                this.state = new HashMap();
                return;
            default:
                // Use the registered BC provider, else a shared fallback instance.
                Provider provider;
                /**
                 * Lookup and creation run under the class lock, so default constructions that race
                 * each other end up sharing one fallback instance.
                 */
                synchronized (OooO00o_2.class) {
                    provider = Security.getProvider("BC");
                    // A registered "BC" entry is used only if it really is a BouncyCastleProvider;
                    // a missing entry (null fails instanceof) or a different class falls through
                    // to the shared fallback.
                    if (!(provider instanceof BouncyCastleProvider)) {
                        if (bcProvider == null) {
                            bcProvider = new BouncyCastleProvider();
                        }
                        provider = bcProvider;
                    }
                }
                this.state = (BouncyCastleProvider) provider;
                return;
    /**
     * The fallback provider, created lazily on first need and reused by every later default
     * construction; volatile makes the published instance visible across threads.
     */
    public static volatile BouncyCastleProvider bcProvider;

    /**
     * Requires the list `state` from the int constructor; items are appended in call order,
     * duplicates and nulls included.
     */
    public void addToList(Object item) {
        ((ArrayList) this.state).add(item);
    }

    @Override
    public Object rewindAndGet() {
        // Resetting the position to 0 lets the same buffer be read again from its start; the limit
        // is left as it was, so the readable range is unchanged.
        ByteBuffer buffer = (ByteBuffer) this.state;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void OooO0O0() {
    }

    @Override
    public void OooO0OO(Oooo0_2 menu, o0OoOo0_2 item) {
        // Called when a menu item is hovered: any delayed callbacks already pending on the handler
        // are dropped first, because a null token removes every callback and message.
        OooOOOO_2 expandedMenuPopup = (OooOOOO_2) this.state;
        expandedMenuPopup.o00Ooo.removeCallbacksAndMessages(null);
        ArrayList arrayList = expandedMenuPopup.o00ooo;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            // Entries are matched by reference to the hovered menu, not by equals.
            if (menu == ((OooOOO_2) arrayList.get(i)).OooO0O0) {
                break;
            } else {
                i++;
            }
        }
        // A menu not in the list leaves nothing posted, since the earlier removal already cleared
        // the handler.
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        // Takes the entry after the matched one, or null when the match is the last; with three
        // entries and a match at index 2, nextMenuInfo is null.
        OooOOO_2 nextMenuInfo = i2 < arrayList.size() ? (OooOOO_2) arrayList.get(i2) : null;
        // The callback runs 200 ms after now and is tokened with the menu, so onItemHoverExit can
        // cancel just this menu's pending callback before it fires.
        expandedMenuPopup.o00Ooo.postAtTime(new OooOOO0_2(this, nextMenuInfo, item, menu, 0), menu, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Appends the elements of an array, Collection, Iterable or Iterator to the list `state`,
     * keeping their order; a null source or an empty array adds nothing.
     */
    public void addAllValues(Object source) {
        ArrayList values = (ArrayList) this.state;
        if (source != null) {
            if (source instanceof Object[]) {
                Object[] arr = (Object[]) source;
                if (arr.length > 0) {
                    values.ensureCapacity(values.size() + arr.length);
                    Collections.addAll(values, arr);
                    return;
                }
                return;
            }
            // Collection is tested before Iterable so collections go through a single addAll
            // rather than element-by-element adds.
            if (!(source instanceof Collection)) {
                if (source instanceof Iterable) {
                    for (Object i2 : (Iterable) source) {
                        values.add(i2);
                    }
                    return;
                }
                if (!(source instanceof Iterator)) {
                    // Any other type is passed with its class and a message to o000OOo_2.OooOO0,
                    // and nothing is added.
                    o000OOo_2.OooOO0(source.getClass(), "Don't know how to spread ");
                    return;
                }
                Iterator i3 = (Iterator) source;
                while (i3.hasNext()) {
                    values.add(i3.next());
                }
                return;
            }
            values.addAll((Collection) source);
        }
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        com.solmevio.maps.o0OoOo0_2 options = (com.solmevio.maps.o0OoOo0_2) this.state;
        double d2 = options.oo000o;
        Bitmap.CompressFormat compressFormat = options.o00ooo;
        String str = options.o00Oo0;
        Integer num = options.o00O0O;
        Integer num2 = options.ooOO;
        Promise promise = options.o0OoOo0;
        // A null bitmap rejects the promise at once, so no file or string is produced.
        if (bitmap == null) {
            promise.reject("Failed to generate bitmap, snapshot = null");
            return;
        }
        // Scaling happens only when both target sizes are non-zero and at least one differs from
        // the bitmap; a width of 300 with a height of 0 keeps the original size.
        if (num2.intValue() != 0 && num.intValue() != 0 && (num2.intValue() != bitmap.getWidth() || num.intValue() != bitmap.getHeight())) {
            bitmap = Bitmap.createScaledBitmap(bitmap, num2.intValue(), num.intValue(), true);
        }
        if (str.equals("file")) {
            File fileCreateTempFile;
            FileOutputStream fileOutputStream;
            try {
                // The temp file goes in the context's cache directory with the configured
                // extension; a failure creating the file or its stream rejects the promise and
                // writes nothing.
                fileCreateTempFile = File.createTempFile("AirMapSnapshot", ".".concat(options.o00Ooo), options.o00o0O.getCacheDir());
                fileOutputStream = new FileOutputStream(fileCreateTempFile);
            } catch (Exception e2) {
                promise.reject(e2);
                return;
            }
            // The 0–1 quality becomes a 0–100 integer by truncation: 0.85 gives 85, and 0.999
            // gives 99.
            bitmap.compress(compressFormat, (int) (d2 * 100.0d), fileOutputStream);
            MapModule.closeQuietly(fileOutputStream);
            promise.resolve(Uri.fromFile(fileCreateTempFile).toString());
            return;
        }
        if (str.equals("base64")) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, (int) (d2 * 100.0d), byteArrayOutputStream);
            MapModule.closeQuietly(byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Flag 2 is Base64.NO_WRAP, so the encoded string has no line breaks.
            promise.resolve(Base64.encodeToString(byteArray, 2));
        }
    }

    @Override
    public void OooO0o() {
        // Only logs at debug level; it changes no state.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onSuccess(Object obj) {
        ((androidx.camera.core.processing.OooO_2) this.state).run();
    }

    @Override
    public void onFailure(Throwable th) {
    }

    @Override
    public void onResultReceived(int i2, Object obj) {
        String str;
        // Maps the installer's result code to a name; code 9 and any code not listed get an empty
        // string.
        switch (i2) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 log as errors, with obj cast to Throwable; other codes log at
        // debug level and never cast obj.
        if (i2 == 6 || i2 == 7 || i2 == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.state).setResultCode(i2);
    }

    @Override
    public com.facebook.imagepipeline.animated.impl.OooO00o_2 OooO0oo(ImageSource imageSource, Rect bounds) {
        AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) this.state;
        // The helper is created on the first call and cached on the factory, so later calls reuse
        // it.
        if (animatedFactoryV2Impl.OooO0oO == null) {
            animatedFactoryV2Impl.OooO0oO = new AnimatedDrawableHelper();
        }
        AnimatedDrawableHelper platformBitmapFactory = animatedFactoryV2Impl.OooO0oO;
        return new com.facebook.imagepipeline.animated.impl.OooO00o_2(platformBitmapFactory, imageSource, bounds, animatedFactoryV2Impl.OooO0Oo);
    }

    /**
     * Holds this object's lock for the whole flush, so the store map does not change mid-loop;
     * keys whose store cannot be built are skipped and their events dropped.
     */
    public synchronized void flushPersistedEvents(PersistedEvents persistedEvents) {
        for (Map.Entry<AccessTokenAppIdPair, List<AppEvent>> entry : persistedEvents.entrySet()) {
            BaseActivity orCreateSessionStore = getOrCreateSessionStore(entry.getKey());
            if (orCreateSessionStore != null) {
                for (AppEvent appEvent : entry.getValue()) {
                    orCreateSessionStore.addEvent(appEvent);
                }
            }
        }
    }

    @Override
    public boolean OooOO0o(View view) {
        // The next index comes from the view passed in, but the move is applied to the pager held
        // in `state`.
        int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
        o00Ooo_2 scanItemBinding = (o00Ooo_2) this.state;
        ViewPager2 viewPager2 = (ViewPager2) scanItemBinding.o00Oo0;
        // When oo0o0Oo is false no page change happens, yet the method still returns true.
        if (viewPager2.oo0o0Oo) {
            viewPager2.OooO0OO(currentItem, true);
        }
        return true;
    }

    public String describeProperties(BluetoothGattCharacteristic characteristic, int i2) {
        Locale locale = Locale.getDefault();
        // The UUID check runs before any formatting, so whatever it does with a bad UUID happens
        // before a message is built.
        AfterLoginUseCase.checkUuid(characteristic.getUuid());
        // Both property values are described by the MultiTypeHolder in `state` and also printed
        // raw; passing i2 = 8 appends its description followed by "(8)".
        return String.format(locale, "Characteristic %s supports properties: %s (%d) does not have any property matching %s (%d)", "...", ((MultiTypeHolder) this.state).describeProperties(characteristic.getProperties()), Integer.valueOf(characteristic.getProperties()), ((MultiTypeHolder) this.state).describeProperties(i2), Integer.valueOf(i2));
    }

    @Override
    public void onItemHoverExit(Oooo0_2 menu, MenuItem item) {
        ((OooOOOO_2) this.state).o00Ooo.removeCallbacksAndMessages(menu);
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.OooOOO0_2 completer) {
        androidx.camera.core.impl.utils.futures.OooOOOO_2 listFuture = (androidx.camera.core.impl.utils.futures.OooOOOO_2) this.state;
        // Passes the message and the condition that no completer is stored yet to
        // androidx.core.util.OooO_2.OooO0o0 before the completer is stored.
        androidx.core.util.OooO_2.OooO0o0("The result can only set once!", listFuture.o00Ooo == null);
        listFuture.o00Ooo = completer;
        // The returned string only tags the future, using this object's default toString.
        return "ListFuture[" + this + "]";
    }

    /**
     * Sums the event counts of every store; the lock on this object is taken first and then each
     * store's lock in turn.
     */
    public synchronized int getTotalEventCount() {
        int sumOfValuesFrom;
        sumOfValuesFrom = 0;
        for (BaseActivity baseActivity : (Collection<BaseActivity>) ((HashMap) this.state).values()) {
            int size;
            // Stores flagged by the crash guard count as empty.
            synchronized (baseActivity) {
                if (CrashGuard.crashedObjects.contains(baseActivity)) {
                    size = 0;
                } else {
                    try {
                        // A store that throws while being sized is handed to CrashGuard and
                        // counted as 0, so one failing store does not abort the total.
                        size = baseActivity.accumulatedEvents.size();
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(baseActivity, th);
                        size = 0;
                    }
                }
            }
            sumOfValuesFrom += size;
        }
        return sumOfValuesFrom;
    }

    public synchronized BaseActivity getOrCreateSessionStore(AccessTokenAppIdPair accessTokenAppIdPair) {
        BaseActivity baseActivity;
        // Returns the cached store for the key; otherwise it builds one from the current context's
        // session info, and returns null without caching when that info is null.
        baseActivity = (BaseActivity) ((HashMap) this.state).get(accessTokenAppIdPair);
        if (baseActivity == null) {
            Context context = com.facebook.o0ooOOo_2.OooO00o();
            OooO0o_2 sessionInfo = com.facebook.internal.OooO00o_2.OooO00o(context);
            if (sessionInfo != null) {
                baseActivity = new BaseActivity(sessionInfo, CountryService.getStorage(context));
            }
        }
        if (baseActivity == null) {
            return null;
        }
        ((HashMap) this.state).put(accessTokenAppIdPair, baseActivity);
        return baseActivity;
    }

    public Boolean getSessionsEnabled() {
        Bundle bundle = (Bundle) this.state;
        // Returning null when the key is absent lets callers tell "not configured" apart from an
        // explicit false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    public synchronized Set getKeySet() {
        Set setKeySet;
        // HashMap.keySet() is a live view backed by the map, not a snapshot.
        setKeySet = ((HashMap) this.state).keySet();
        setKeySet.getClass();
        return setKeySet;
    }

    public synchronized List getValuesList() {
        Collection collectionValues;
        // Unlike the other map methods, this one needs an IdentityHashMap `state`, whose keys
        // compare by reference.
        collectionValues = ((IdentityHashMap) this.state).values();
        collectionValues.getClass();
        return kotlin.collections.o00Ooo_2.o00000O((Iterable) collectionValues);
    }

    public TypefaceResult resolveTypeface(o0OOO0o_2 request) {
        PlatformTypefaces platformTypefaces = (PlatformTypefaces) this.state;
        androidx.compose.ui.text.font.OooOOO0_2 fontFamily = request.OooO00o;
        int i2 = request.OooO0OO;
        androidx.compose.ui.text.font.o0OoOo0_2 fontWeight = request.OooO0O0;
        Typeface typeface;
        // A null family or an OooOO0O_2 resolves by weight and the int style alone; an o00Oo0_2
        // family is passed through by name.
        if (fontFamily == null || fontFamily instanceof OooOO0O_2) {
            typeface = platformTypefaces.OooO0O0(fontWeight, i2);
        } else if (fontFamily instanceof o00Oo0_2) {
            typeface = platformTypefaces.OooO00o((o00Oo0_2) fontFamily, fontWeight, i2);
        } else if (fontFamily instanceof androidx.compose.ui.text.font.o00Ooo_2) {
            typeface = ((androidx.compose.ui.text.font.o00Ooo_2) fontFamily).OooO0o.OooOO0o();
        } else {
            // Any other family type returns null instead of a result, leaving the fallback to the
            // caller.
            return null;
        }
        return new o0OO00O_2(typeface);
    }

    @Override
    public Object create() {
        ComponentContainerBinding componentContainerBinding = (ComponentContainerBinding) this.state;
        // Each call builds a new object from the binding's four executors, two listeners and pool,
        // as a pool factory needs.
        return new com.bumptech.glide.load.engine.o00Oo0_2((JobExecutor) componentContainerBinding.firstExecutor, (JobExecutor) componentContainerBinding.secondExecutor, (JobExecutor) componentContainerBinding.thirdExecutor, (JobExecutor) componentContainerBinding.fourthExecutor, (com.bumptech.glide.load.engine.Oooo0_2) componentContainerBinding.firstListener, (com.bumptech.glide.load.engine.Oooo0_2) componentContainerBinding.secondListener, (com.google.android.gms.internal.fido.OooO0O0_2) componentContainerBinding.pool);
    }

    @Override
    public FloatAnimationSpec get(int i2) {
        // The index is ignored: every i2 returns the same spec held in `state`.
        return (FloatAnimationSpec) this.state;
    }
}
