/*
 * Packs many small roles into one class: a database progress DAO, a native library loader, a
 * select clause, a texture provider, a provider factory, a view binding and result callbacks. Each
 * constructor sets kind and fills up to four untyped slots (primary, secondary, tertiary,
 * quaternary), and each method casts those slots to the types its role needs, so it only works on
 * an instance built by the matching constructor. The kind 4 instance stores a Bundle in
 * SharedPreferences as a JSON array, loading it lazily and caching it in quaternary. The kind 3
 * instance loads native libraries through a method obtained by reflection, choosing between a raw
 * and a filtered library path.
 */
package app.bridge3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.utils.OooO0o_2;
import androidx.collection.o0000OO0_2;
import androidx.collection.o000O_2;
import androidx.compose.foundation.lazy.layout.OooO0OO_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.OooO0O0_2;
import androidx.work.impl.model.OooOOO0_2;
import androidx.work.impl.model.OooO_2;
import androidx.work.impl.model.WorkProgressDao;

import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.utils.TextureProvider;
import com.badlogic.gdx.input.GestureDetector;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.soloader.SoFileLoader;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.SoLoaderULError;
import com.facebook.soloader.o0OoOo0_2;
import com.google.android.gms.internal.measurement.oO0o0000;
import com.google.android.gms.measurement.internal.o000Oo0_2;
import com.google.android.gms.measurement.internal.o00O0000_2;
import com.google.android.gms.measurement.internal.oo0o0Oo_2;
import com.google.firebase.crashlytics.internal.common.o0O0O00;
import com.google.firebase.messaging.o00Ooo_2;
import com.polidea.rxandroidble2.internal.connection.DisconnectionRouterOutput;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.react.LogUploadPromise;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;
import com.zenreno.smart.widget.ShadowableLinearLayout;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.o0000oo_2;
import kotlinx.coroutines.selects.SelectClause1;

import app.belvedor.Preconditions;

import app.dimension.DimensionUtils;

import app.logging.Logger2;

import app.extension.ExtensionData;

import app.bluetooth.MultiRoleHandler;

import app.conversation.ConversationsListConfig;
import app.conversation.ConversationsListOptions;
import app.conversation.ConversationsListSource;
import app.conversation.IdentityTransformer;

import mqtt.dedup.DeviceCache;

import app.lanvira.OrbitCamera;

import app.mall.DiscoverMallState;

import app.support.SdkConfig;

import app.upload.LogFileHelper;

import featureflag.FeatureFlagManager;

import app.device.DpsRequestCallback;

import app.mqtt.proto.AppToRobotMsgBuilder;

import app.network.AgreementLoader;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

import app.robot.MobileRobotManager;

import app.lifecycle.CoroutineLifecycleObserver;


import com.polidea.rxandroidble2.internal.serialization.ConnectionOperationQueue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zendesk.android.messaging.Messaging;
import zendesk.lorlavex.android.LorlaVex;

/**
 * Shared implementation of several small callbacks, factories and holders; {@code kind} selects the variant.
 */
public final class MultiTypeHolder implements WorkProgressDao, SoFileLoader, IResultCallback, GestureDetector.GestureListener, SelectClause1, TextureProvider, Factory, ViewBinding, Business.ResultListener, Callback {
    /**
     * Kind 20: the context goes to primary, the IO dispatcher to secondary, the app id to
     * quaternary and the manager to tertiary; note that quaternary and tertiary are swapped
     * against the parameter order.
     */
    public MultiTypeHolder(Context context, String appId, MobileRobotManager mobileRobotManager) {
        this.kind = 20;
        CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        this.primary = context;
        this.secondary = ioDispatcher;
        this.quaternary = appId;
        this.tertiary = mobileRobotManager;
    }

    /**
     * Kind 18 keeps the scope callback in quaternary and the lifecycle observer in tertiary.
     */
    public MultiTypeHolder(Context context, CoroutineScope coroutineScope, ScopeCallback scopeCallback, CoroutineLifecycleObserver coroutineLifecycleObserver) {
        this.kind = 18;
        this.primary = context;
        this.secondary = coroutineScope;
        this.quaternary = scopeCallback;
        this.tertiary = coroutineLifecycleObserver;
    }

    /**
     * Kind 19 fills only primary, so the SelectClause1 accessors that read the other three slots
     * return null on this instance.
     */
    public MultiTypeHolder(org.bouncycastle.pqc.crypto.xmss.o00O0O callback) {
        this.kind = 19;
        this.secondary = null;
        this.quaternary = null;
        this.tertiary = null;
        this.primary = callback;
    }

    /**
     * Kind 0 keeps the flag manager in quaternary and the SDK config in tertiary.
     */
    public MultiTypeHolder(LorlaVex lorlaVex, Messaging messaging, FeatureFlagManager featureFlagManager, SdkConfig sdkConfig) {
        this.kind = 0;
        this.primary = lorlaVex;
        this.secondary = messaging;
        this.quaternary = featureFlagManager;
        this.tertiary = sdkConfig;
    }

    /**
     * Kind 12 is the only constructor that fills the three slots getTransformer reads for
     * arguments 2, 4 and 6.
     */
    public MultiTypeHolder(DiscoverMallState discoverMallState) {
        this.kind = 12;
        this.quaternary = new DimensionUtils(this);
        this.tertiary = new ExtensionData(this, 5);
        this.primary = discoverMallState;
        this.secondary = new DeviceCache(discoverMallState);
    }

    /**
     * Sets only kind; the boolean is ignored and all four slots stay null.
     */
    public MultiTypeHolder(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kind 4: primary is the SharedPreferences key and must not be empty, secondary is an empty
     * Bundle used as a fallback, tertiary is the measurement object, and quaternary stays null
     * until loadBundle or saveBundle fills it.
     */
    public MultiTypeHolder(o000Oo0_2 appMeasurement, String str) {
        this.kind = 4;
        Preconditions.checkNotEmpty(str);
        this.primary = str;
        this.secondary = new Bundle();
        this.tertiary = appMeasurement;
    }

    /**
     * Kind 3 prepares native loading, kind 8 sets texture defaults, and every other kind sets up
     * the template and map used by getOrCreateHolder.
     */
    public MultiTypeHolder(int i) {
        this.kind = i;
        if (i != 3) {
            if (i != 8) {
                this.primary = new OooO0OO_2();
                long[] sharedArray = o000O_2.OooO00o;
                this.secondary = new o0000OO0_2();
                return;
            }
            // Kind 8 uses Linear for both filter slots and Repeat for both wrap slots, which load
            // applies to each texture.
            Texture.TextureFilter texture$TextureFilter = Texture.TextureFilter.Linear;
            this.secondary = texture$TextureFilter;
            this.primary = texture$TextureFilter;
            Texture.TextureWrap texture$TextureWrap = Texture.TextureWrap.Repeat;
            this.tertiary = texture$TextureWrap;
            this.quaternary = texture$TextureWrap;
            return;
        }
        // The Runtime is both the lock and the receiver of the reflected native-load call.
        this.primary = Runtime.getRuntime();
        Method nativeLoadRuntimeMethod = o0OoOo0_2.getNativeLoadRuntimeMethod();
        this.secondary = nativeLoadRuntimeMethod;
        // The class loader path is only read when the reflected method exists; a null method
        // leaves secondary null, so loadNativeLibrary falls back to System.load.
        String classLoaderLdLoadLibrary = nativeLoadRuntimeMethod != null ? o0OoOo0_2.getClassLoaderLdLoadLibrary() : null;
        this.quaternary = classLoaderLdLoadLibrary;
        String ldLibraryPath = null;
        if (classLoaderLdLoadLibrary != null) {
            // Drop entries that point inside archives ("!"), keep plain directories.
            String[] split = classLoaderLdLoadLibrary.split(":");
            // Example: "/a/lib:/b/app.apk!/lib" splits into two entries, the second is dropped,
            // and the joined result is "/a/lib".
            ArrayList arrayList = new ArrayList(split.length);
            for (String str : split) {
                if (!str.contains("!")) {
                    arrayList.add(str);
                }
            }
            ldLibraryPath = TextUtils.join(":", arrayList);
        }
        // tertiary keeps the filtered path and quaternary the raw one; loadNativeLibrary picks
        // between them using flag bit 4.
        this.tertiary = ldLibraryPath;
    }

    /**
     * Kind 2: secondary is used by OooO0o, quaternary by OooO00o, which binds a string, and
     * tertiary by OooO0o0, which binds nothing.
     */
    public MultiTypeHolder(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = 2;
        this.primary = workDatabase_Impl;
        this.secondary = new OooO0O0_2(workDatabase_Impl, 4);
        this.quaternary = new OooO_2(workDatabase_Impl, 2);
        this.tertiary = new OooO_2(workDatabase_Impl, 3);
    }

    public MultiTypeHolder(OrbitCamera orbitCamera) {
        this.kind = 6;
        this.primary = orbitCamera;
    }

    /**
     * Keeps a one-entry cache of the last key in quaternary and its holder in tertiary, compared
     * by reference before the map is searched. On a miss the new holder copies both fields of the
     * template in primary and is put in the map, so later calls with the same key return the same
     * holder. Only the int constructor with a kind other than 3 or 8 fills these slots.
     */
    public final OooO0OO_2 getOrCreateHolder(Object obj) {
        OooO0OO_2 cachedHolder = (OooO0OO_2) this.tertiary;
        if (this.quaternary == obj && cachedHolder != null) {
            return cachedHolder;
        }
        o0000OO0_2 holders = (o0000OO0_2) this.secondary;
        OooO0OO_2 holder = (OooO0OO_2) holders.OooO0oO(obj);
        if (holder == null) {
            OooO0OO_2 template = (OooO0OO_2) this.primary;
            holder = new OooO0OO_2();
            holder.OooO00o = template.OooO00o;
            holder.OooO0O0 = template.OooO0O0;
            holders.OooOO0o(obj, holder);
        }
        this.quaternary = obj;
        this.tertiary = holder;
        return holder;
    }

    /**
     * The SelectClause1 accessors return secondary, tertiary and quaternary cast to Function3, and
     * OooO0oO returns primary; a null slot comes back as null.
     */
    @Override // kotlinx.coroutines.selects.SelectClause1
    public final Function3 OooO0O0() {
        return (Function3) this.secondary;
    }

    @Override // kotlinx.coroutines.selects.SelectClause1
    public final Function3 OooO0OO() {
        return (Function3) this.tertiary;
    }

    /**
     * The insert runs inside a transaction; endTransaction sits in finally, so if the insert
     * throws, the transaction is ended without being marked successful and its changes are not
     * kept.
     */
    @Override // androidx.work.impl.model.WorkProgressDao
    public final void OooO0o(OooOOO0_2 progress) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.primary;
        workDatabase_Impl.assertNotSuspendingTransaction();
        workDatabase_Impl.beginTransaction();
        try {
            ((OooO0O0_2) this.secondary).OooO0o0(progress);
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
        }
    }

    @Override // kotlinx.coroutines.selects.SelectClause1
    public final Function3 OooO0Oo() {
        return (Function3) this.quaternary;
    }

    @Override // androidx.work.impl.model.WorkProgressDao
    public final void OooO00o(String str) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.primary;
        workDatabase_Impl.assertNotSuspendingTransaction();
        OooO_2 resultHolder = (OooO_2) this.quaternary;
        SupportSQLiteStatement statement = resultHolder.OooO00o();
        // A null id is bound as SQL NULL at parameter 1 and a non-null id as text, before the
        // transaction starts.
        if (str == null) {
            statement.OooOO0o(1);
        } else {
            statement.oo000o(1, str);
        }
        workDatabase_Impl.beginTransaction();
        try {
            statement.OooOoO();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            // The statement is handed back to its holder in finally, after the transaction ends,
            // so it is released even when execution throws.
            workDatabase_Impl.endTransaction();
            resultHolder.OooO0OO(statement);
        }
    }

    @Override // androidx.work.impl.model.WorkProgressDao
    public final void OooO0o0() {
        // Same pattern as OooO00o, with no parameters bound.
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.primary;
        workDatabase_Impl.assertNotSuspendingTransaction();
        OooO_2 resultHolder = (OooO_2) this.tertiary;
        SupportSQLiteStatement statement = resultHolder.OooO00o();
        workDatabase_Impl.beginTransaction();
        try {
            statement.OooOoO();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            resultHolder.OooO0OO(statement);
        }
    }
    @Override // kotlinx.coroutines.selects.SelectClause1
    public final Object OooO0oO() {
        return this.primary;
    }

    /**
     * Reads SharedPreferences only while quaternary is null; after the first successful load or
     * any saveBundle, later calls return the cached Bundle.
     */
    public final Bundle loadBundle() {
        o000Oo0_2 measurement = (o000Oo0_2) this.tertiary;
        o00O0000_2 service = measurement.OooO00o;
        if (((Bundle) this.quaternary) == null) {
            String string = measurement.OooOOOO().getString((String) this.primary, null);
            if (string != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray array = new JSONArray(string);
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // Each item has "n" for the name, "t" for the type tag and "v" for the
                            // value as a string; for example {"n":"count","t":"l","v":"42"}
                            // becomes putLong("count", 42).
                            JSONObject item = array.getJSONObject(i);
                            String name = item.getString("n");
                            String type = item.getString("t");
                            char c = 65535;
                            // The hash switch maps each type tag to 0 through 4, and equals guards
                            // against a hash match from another string; an unknown tag leaves c at
                            // 65535 and reaches the default branch, which logs it.
                            switch (type.hashCode()) {
                                case 100:
                                    if (type.equals("d")) {
                                        c = 0;
                                        break;
                                    }
                                    break;
                                case 108:
                                    if (type.equals("l")) {
                                        c = 1;
                                        break;
                                    }
                                    break;
                                case 115:
                                    if (type.equals("s")) {
                                        c = 2;
                                        break;
                                    }
                                    break;
                                case 3352:
                                    if (type.equals("ia")) {
                                        c = 3;
                                        break;
                                    }
                                    break;
                                case 3445:
                                    if (type.equals("la")) {
                                        c = 4;
                                        break;
                                    }
                                    break;
                            }
                            switch (c) {
                                case 0:
                                    bundle.putDouble(name, Double.parseDouble(item.getString("v")));
                                    break;
                                case 1:
                                    bundle.putLong(name, Long.parseLong(item.getString("v")));
                                    break;
                                case 2:
                                    bundle.putString(name, item.getString("v"));
                                    break;
                                case 3:
                                    oO0o0000.OooO00o();
                                    // Array tags are only read when this feature check passes;
                                    // otherwise the entry is skipped without a log.
                                    if (service.OooO0oO.OooOOo0(null, oo0o0Oo_2.o0O0O00)) {
                                        // saveBundle writes arrays with Arrays.toString, for
                                        // example "[1, 2]", which also parses as a JSON array
                                        // here.
                                        JSONArray values = new JSONArray(item.getString("v"));
                                        int[] ints = new int[values.length()];
                                        for (int j = 0; j < values.length(); j++) {
                                            ints[j] = values.optInt(j);
                                        }
                                        bundle.putIntArray(name, ints);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 4:
                                    oO0o0000.OooO00o();
                                    if (service.OooO0oO.OooOOo0(null, oo0o0Oo_2.o0O0O00)) {
                                        JSONArray values = new JSONArray(item.getString("v"));
                                        long[] longs = new long[values.length()];
                                        for (int j = 0; j < values.length(); j++) {
                                            longs[j] = values.optLong(j);
                                        }
                                        bundle.putLongArray(name, longs);
                                        break;
                                    } else {
                                        break;
                                    }
                                default:
                                    measurement.OooO0OO().OooO0o.OooO00o(type, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (JSONException | NumberFormatException unused) {
                            // A bad item is logged and dropped on its own, and the remaining items
                            // are still read.
                            measurement.OooO0OO().OooO0o.OooO0O0("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    // Stored only after every item was tried; if the outer array cannot be parsed,
                    // quaternary stays null and the fallback below applies.
                    this.quaternary = bundle;
                } catch (JSONException unused2) {
                    measurement.OooO0OO().OooO0o.OooO0O0("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // A missing or unreadable preference falls back to the Bundle object held in secondary
            // itself, so changes made to the returned Bundle also change secondary.
            if (((Bundle) this.quaternary) == null) {
                this.quaternary = (Bundle) this.secondary;
            }
        }
        return (Bundle) this.quaternary;
    }

    public final void loadNativeLibrary(int flags, String path) {
        // Without the reflected method, the library is loaded with System.load and flags are
        // ignored.
        if (this.secondary == null) {
            System.load(path);
            return;
        }
        // Flag bit 4 selects the raw path; for example flags 5 gives 5 & 4 = 4 and uses
        // quaternary, while flags 1 uses the filtered tertiary path.
        String ldLibraryPath = (flags & 4) == 4 ? (String) this.quaternary : (String) this.tertiary;
        String errorMessage = null;
        try {
            try {
                // Calls are serialized on the shared Runtime object; a non-null string from the
                // native load is treated as an error and thrown as SoLoaderULError.
                synchronized ((Runtime) this.primary) {
                    String result = (String) ((Method) this.secondary).invoke((Runtime) this.primary, path, SoLoader.class.getClassLoader(), ldLibraryPath);
                    if (result != null) {
                        errorMessage = "nativeLoad() returned error for " + path + ": " + result;
                        throw new SoLoaderULError(path, errorMessage);
                    }
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // Reflection failures are wrapped in a RuntimeException that keeps the cause.
                errorMessage = "nativeLoad() error during invocation for " + path + ": " + e.toString();
                throw new RuntimeException(errorMessage, e);
            }
        } catch (Throwable th) {
            // Only failures that set errorMessage are logged, with the file's MD5 and the library
            // path used; every throwable is then rethrown unchanged.
            if (errorMessage != null) {
                Log.e("SoFileLoaderImpl", OooOO0O_2.OooOo0o("Error when loading library: ", errorMessage, ", library hash is ").append(computeMd5(path)).append(", LD_LIBRARY_PATH is ").append(ldLibraryPath).toString());
            }
            throw th;
        }
    }

    @Override // bleshadow.javax.inject.Provider
    public final Object get() {
        // Each call asks every provider for a fresh value; kind 11 builds a conversations-list
        // config, and every other kind builds an operation queue.
        switch (this.kind) {
            case 11:
                return new ConversationsListConfig((ConversationsListSource) ((Provider) this.primary).get(), (ConversationsListOptions) ((Provider) this.secondary).get(), ((Boolean) ((bleshadow.dagger.internal.OooO00o_2) this.quaternary).get()).booleanValue(), ((Boolean) ((Provider) this.tertiary).get()).booleanValue());
            default:
                return new ConnectionOperationQueue((String) ((Provider) this.primary).get(), (DisconnectionRouterOutput) ((Provider) this.secondary).get(), (ExecutorService) ((Provider) this.quaternary).get(), (DiscoverMallState) ((Provider) this.tertiary).get());
        }
    }
    /**
     * Arguments 2, 4 and 6 wrap the object held in secondary, quaternary and tertiary
     * respectively, so they need a kind 12 instance; any other argument returns the shared
     * identity transformer.
     */
    public final ObservableTransformer getTransformer(int i) {
        if (i == 2) {
            return new MultiRoleHandler((DeviceCache) this.secondary, 4);
        }
        if (i == 4) {
            return new MultiRoleHandler((DimensionUtils) this.quaternary, 4);
        }
        if (i != 6) {
            return IdentityTransformer.INSTANCE;
        }
        return new MultiRoleHandler((ExtensionData) this.tertiary, 4);
    }

    public final void saveBundle(Bundle bundle) {
        o000Oo0_2 measurement = (o000Oo0_2) this.tertiary;
        // A null bundle is treated as empty, and an empty bundle removes the key instead of
        // storing an empty array.
        if (bundle == null) {
            bundle = new Bundle();
        }
        SharedPreferences.Editor edit = measurement.OooOOOO().edit();
        if (bundle.size() == 0) {
            edit.remove((String) this.primary);
        } else {
            JSONArray jSONArray = new JSONArray();
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                // Null values are skipped silently and never stored.
                if (obj != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", str);
                        oO0o0000.OooO00o();
                        // With the feature check on, String, Long, int[], long[] and Double are
                        // stored with their tag; with it off, only String, Long and Double are
                        // kept, all written with String.valueOf; any other type, Integer included,
                        // is logged and skipped.
                        if (measurement.OooO00o.OooO0oO.OooOOo0(null, oo0o0Oo_2.o0O0O00)) {
                            if (obj instanceof String) {
                                jSONObject.put("v", String.valueOf(obj));
                                jSONObject.put("t", "s");
                            } else if (obj instanceof Long) {
                                jSONObject.put("v", String.valueOf(obj));
                                jSONObject.put("t", "l");
                            } else if (obj instanceof int[]) {
                                jSONObject.put("v", Arrays.toString((int[]) obj));
                                jSONObject.put("t", "ia");
                            } else if (obj instanceof long[]) {
                                jSONObject.put("v", Arrays.toString((long[]) obj));
                                jSONObject.put("t", "la");
                            } else if (obj instanceof Double) {
                                jSONObject.put("v", String.valueOf(obj));
                                jSONObject.put("t", "d");
                            } else {
                                measurement.OooO0OO().OooO0o.OooO00o(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                // continue skips the put below, so an unsupported value leaves no
                                // entry in the array.
                                continue;
                            }
                        } else {
                            jSONObject.put("v", String.valueOf(obj));
                            if (obj instanceof String) {
                                jSONObject.put("t", "s");
                            } else if (obj instanceof Long) {
                                jSONObject.put("t", "l");
                            } else if (obj instanceof Double) {
                                jSONObject.put("t", "d");
                            } else {
                                measurement.OooO0OO().OooO0o.OooO00o(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                continue;
                            }
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        measurement.OooO0OO().OooO0o.OooO00o(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            // Example: a Long 42 under key "k" is stored in the array as
            // {"n":"k","v":"42","t":"l"}.
            edit.putString((String) this.primary, jSONArray.toString());
        }
        // apply writes in the background, and the cache is updated right away, so a loadBundle
        // call that follows returns this bundle without reading storage.
        edit.apply();
        this.quaternary = bundle;
    }

    @Override // com.badlogic.gdx.graphics.g3d.utils.TextureProvider
    public final Texture load(String fileName) {
        // The file is read from internal assets; the filter slots come from primary and secondary
        // and the wrap slots from quaternary and tertiary, which kind 8 sets to Linear and Repeat.
        Texture texture = new Texture(com.badlogic.gdx.Gdx.files.internal(fileName), null, false);
        texture.setFilter((Texture.TextureFilter) this.primary, (Texture.TextureFilter) this.secondary);
        texture.setWrap((Texture.TextureWrap) this.quaternary, (Texture.TextureWrap) this.tertiary);
        return texture;
    }

    /**
     * Returns the file's MD5 as 32 hex digits, or the exception text when the file cannot be read
     * or MD5 is not available, so the error log always gets a value.
     */
    public static String computeMd5(String fileName) {
        try {
            File file = new File(fileName);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream inputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of file, which ends the loop; %032x pads with zeros,
                    // so a digest that starts with zero bytes still gives 32 characters.
                    if (read <= 0) {
                        return String.format("%032x", new BigInteger(1, digest.digest()));
                    }
                    digest.update(buffer, 0, read);
                }
            }
        } catch (IOException | SecurityException | NoSuchAlgorithmException e) {
            return e.toString();
        }
    }
}
