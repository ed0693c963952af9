/*
 * Keeps the signed-in IotUser in memory and as JSON under the RR_USER preference key: getRRUser
 * loads it lazily, saveUser caches and writes it, and removeUser clears both. A successful save
 * also empties the product, device and queue caches and restarts the device service. Built through
 * the Class constructor, the same three fields instead hold a lazily created java.util.logging
 * Logger.
 */
package app.user;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.internal.IotClients;
import com.zenreno.internal.common.bean.Region;
import com.zenreno.internal.common.network.RegionRegistry;
import com.zenreno.internal.common.network.SwitchingResultCallback;
import com.zenreno.internal.common.network.api.ApiBase;
import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.internal.common.util.store.StoreUtils;
import com.zenreno.sdk.api.IRRUserManager;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.IotUser;
import com.zenreno.sdk.bean.IotUserKt;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import app.bluetooth.EncryptedMmkvStorage;

import mqtt.dedup.BoundedQueue;
import mqtt.dedup.ProductCache;
import mqtt.dedup.DeviceCache;

import app.device.DeviceServiceManager;

public final class UserManager2 implements IRRUserManager {
    public static volatile UserManager2 instance;

    //用户信息缓存
    public volatile Object cache;
    /**
     * Monitor for getLogger on the Class path; getInstance stores an EncryptedMmkvStorage here
     * instead.
     */
    public Object lock;
    /**
     * Holds the class name String for getLogger, or the UserApi that onDestroy and logout cast it
     * to.
     */
    public Object api;

    // 用于按类名获取日志记录器
    public UserManager2(Class o) {
        lock = new Object();
        api = o.getName();
    }

    public UserManager2() {}

    /**
     * The casts expect products and first to be ConcurrentHashMaps and both queue maps to be
     * LinkedHashMaps; saveUser calls this after each successful commit.
     */
    public static void clearCaches() {
        ProductCache cameraSource = ProductCache.getInstance();
        ((ConcurrentHashMap) cameraSource.products).clear();
        DeviceCache deviceCache = DeviceCache.getInstance();
        ((ConcurrentHashMap) deviceCache.first).clear();
        BoundedQueue boundedQueue = BoundedQueue.getInstance();
        ((LinkedHashMap) boundedQueue.primaryMap).clear();
        ((LinkedHashMap) boundedQueue.secondaryMap).clear();
    }

    /**
     * The first read skips the lock once a logger exists, and the second read under lock lets only
     * one thread call Logger.getLogger; api must be a String, so this fits only the Class
     * constructor.
     */
    public Logger getLogger() {
        Logger logger;
        if ((logger = (Logger)this.cache) != null) {
            return logger;
        } else {
            synchronized(this.lock) {
                if ((logger = (Logger)this.cache) != null) {
                    return logger;
                } else {
                    String name = (String)this.api;
                    logger = Logger.getLogger(name);

                    this.cache = logger;
                    return logger;
                }
            }
        }
    }

    public static UserManager2 getInstance() {
        if (instance == null) {
            synchronized (UserManager2.class) {
                if (instance == null) {
                    UserManager2 manager2 = new UserManager2();
                    manager2.api = new UserApi();
                    // All fields are set before the volatile write of instance, so other threads
                    // never see a half-built manager.
                    manager2.lock = new EncryptedMmkvStorage(6, (byte) 0);
                    instance = manager2;
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isUserLogin() {
        // Called for its side effect of loading cache from preferences; TextUtils.isEmpty treats
        // null and empty alike, so both getU and getS must have text.
        getRRUser();
        return cache != null && !TextUtils.isEmpty(((IotUser) cache).getU()) && !TextUtils.isEmpty(((IotUser) cache).getS());
    }

    @Override
    public void onDestroy() {
        ((UserApi) api).cancelAll();
        instance = null;
    }

    @Override
    public IotUser getRRUser() {
        // A missing key or failed decode leaves cache null, so each later call reads preferences
        // again.
        if (cache == null) {
            SharedPreferences preferences = StoreUtils.getPrefs();
            IotUser user = null;
            String jsonUser = preferences.getString("RR_USER", null);
            if (jsonUser != null) {
                try {
                    // The nullable serializer lets a stored JSON null decode to null rather than
                    // throw.
                    user = (IotUser) JsonFormat.DEFAULT.decodeFromString(
                            (DeserializationStrategy) BuiltinSerializersKt.getNullable(IotUser.Companion.serializer()), jsonUser);
                } catch (Exception e) {
                    androidx.camera.core.impl.utils.AndroidLog.error("UserStorageV2", e);
                }
            }
            cache = user;
        }
        return (IotUser) cache;
    }

    @Override
    public boolean removeUser() {
        // Clears the key before memory: a getRRUser in between would load the user back from the key.
        SharedPreferences.Editor editor = StoreUtils.getPrefs().edit();
        editor.putString("RR_USER", null);
        editor.remove("RR_USER");
        boolean removed = editor.commit();
        // cache is cleared even when commit returns false.
        cache = null;
        return removed;
    }

    @Override
    public void logout(IResultDataCallback iResultDataCallback) {
        ApiBase userApi = (UserApi) api;
        // Logout only enqueues the request; it leaves the stored user and cache untouched.
        SwitchingResultCallback resultCallback = new SwitchingResultCallback(this, 6, iResultDataCallback, false);
        userApi.enqueue(IotClients.api().logout(), resultCallback, false);
    }

    @Override
    public boolean saveUser(IotUser iotUser) {
        if (iotUser == null) {
            // A null user counts as success and changes nothing.
            return true;
        }
        // The cache holds the clone's result, and that object, not the argument, is what gets
        // serialized below.
        cache = IotUserKt.clone(iotUser);

        // The registry region changes only when the user carries a non-empty API URL.
        if(!iotUser.getR().getApiUrl().isEmpty()) {
            RegionRegistry registry = RegionRegistry.getInstance();
            Region region = iotUser.getR();
            Log.d("OooO00o", "update region to: " + region);
            if (region != null) {
                registry.region = region;
            }
        }

        IotUser savedUser = (IotUser) cache;
        SharedPreferences.Editor editor = StoreUtils.getPrefs().edit();
        editor.putString("RR_USER", JsonFormat.DEFAULT.encodeToString((SerializationStrategy) IotUser.Companion.serializer(), savedUser));

        boolean save = editor.commit();
        androidx.camera.core.impl.utils.AndroidLog.info("RRUserManager", "handleLogin(" + save + ")");

        // Caches are emptied before the device service stops and restarts; if commit fails, save
        // returns false and neither caches nor the service are touched.
        if (save) {
            clearCaches();
            DeviceServiceManager.getInstance().stopService();
            DeviceServiceManager.getInstance().startService();
        }

        return save;
    }
}
