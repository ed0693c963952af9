/*
 * Keeps up to three initialized MainReactNativeHost instances keyed by device model, so that a
 * plugin host can be reused instead of built again. preload creates and initializes a host, stores
 * it with its device, clears any host it replaces, and evicts the least recently accessed entries
 * beyond three. getPreloaded and reload look up by model, rebind the cached host to the given
 * device and store the pair again; reload also posts the host to the main thread. All cache access
 * goes through the shared lock, and clearCache and release clear each host before dropping it.
 */
package com.zenreno.smart.react;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.SmartAppBase;
import com.zenreno.smart.sdk.DeviceSummary;
import com.zenreno.smart.utils.AppPreferences;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.logging.Logger2;

public abstract class ReactPreLoader {
    public static final Object lock = new Object();
    /**
     * The third argument true makes the map access-ordered: get and put move an entry to the end,
     * so iteration starts at the least recently used model, which the eviction loop relies on.
     */
    public static final LinkedHashMap<String, Pair<DeviceSummary, MainReactNativeHost>> cache = new LinkedHashMap<>(4, 0.75f, true);
    public static final ConcurrentHashMap<Object, DeviceSummary> instances = new ConcurrentHashMap<>();

    public static void clearCache() {
        synchronized (lock) {
            Iterator iterator = cache.values().iterator();
            while (iterator.hasNext()) {
                ((MainReactNativeHost) ((Pair) iterator.next()).second).clear();
            }
            cache.clear();
        }
    }

    /** Drops every preloaded host and the context-to-device records, e.g. when the user signs out. */
    public static void release() {
        clearCache();
        instances.clear();
    }

    public static MainReactNativeHost getPreloaded(DeviceSummary device) {
        Pair pair;
        synchronized (lock) {
            // The lookup counts as an access and moves the model to most recent; null means no
            // host was preloaded for it.
            pair = (Pair) cache.get(device.getModel());
        }
        if (pair != null) {
            ((MainReactNativeHost) pair.second).setDevice(device);
            synchronized (lock) {
                // The pair is stored again so it records the latest DeviceSummary while keeping
                // the same host.
                cache.put(device.getModel(), new Pair(device, (MainReactNativeHost) pair.second));
            }
            return (MainReactNativeHost) pair.second;
        }
        return null;
    }

    public static MainReactNativeHost preload(DeviceSummary device) {
        SmartAppBase currentHost = ActivityDisplayUtil.getCurrentHost();
        MainReactNativeHost mainReactNativeHost = new MainReactNativeHost(currentHost);
        mainReactNativeHost.device = device;
        mainReactNativeHost.initialize();
        // hosts loaded in RN debug mode with debug type 2 are not cached
        if (!AppPreferences.getMiscBoolean(currentHost, "rn-debug") || AppPreferences.getMiscInt(currentHost, "rn_debug_type") != 2) {
            synchronized (lock) {
                Pair pairPut = (Pair) cache.put(device.getModel(), Pair.create(device, mainReactNativeHost));
                // put returns the pair previously stored for the same model, and its host is
                // cleared because the new one replaces it.
                if (pairPut != null) {
                    ((MainReactNativeHost) pairPut.second).clear();
                }
            }
            // keep at most three cached hosts, evicting the least recently used ones
            synchronized (lock) {
                // With five cached models size is 2, so the two oldest entries in access order are
                // cleared and removed, leaving three.
                int size = cache.size() - 3;
                if (size > 0) {
                    Iterator it = cache.entrySet().iterator();
                    while (size > 0) {
                        Map.Entry entry = (Map.Entry) it.next();
                        ((MainReactNativeHost) ((Pair) entry.getValue()).second).clear();
                        it.remove();
                        size--;
                    }
                }
            }
        }
        return mainReactNativeHost;
    }

    public static void reload(DeviceSummary device) {
        Pair cached;
        synchronized (lock) {
            cached = (Pair) cache.get(device.getModel());
        }
        if (cached == null) {
            return;
        }

        Logger2.info("PreLoader", "reloading: " + device.getModel() + "  " + device.getDuid());
        MainReactNativeHost second = (MainReactNativeHost) cached.second;
        second.setDevice(device);

        synchronized (lock) {
            cache.put(device.getModel(), Pair.create(device, second));
        }

        // A Handler on the main looper runs the host as a Runnable on the UI thread, and this
        // method returns before that happens.
        new Handler(Looper.getMainLooper()).post(second);
    }
}
