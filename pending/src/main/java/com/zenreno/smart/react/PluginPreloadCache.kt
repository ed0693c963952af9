/*
 * Keeps up to three preloaded React cache holders keyed by device model, so a plugin screen can
 * reuse a prepared host. preload builds, prepares and caches a holder. refreshCached and reload
 * put newer device data into an existing entry, and clearAll releases everything. Every access to
 * the shared map goes through lock, but holder calls such as updateDevice and prepare run outside
 * it.
 */
package com.zenreno.smart.react

import android.os.Handler
import android.os.Looper
import android.util.Pair
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import com.zenreno.smart.AppHolder
import com.zenreno.smart.sdk.DeviceModel
import com.zenreno.smart.utils.PluginCacheUtils
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

abstract class PluginPreloadCache {
    companion object {
        /**
         * Access order (third argument true) makes iteration start at the least recently read or
         * written entry, which the trimming in preload relies on. Because a get also reorders the
         * map, reads are locked too.
         */
        @JvmField
        val cache = LinkedHashMap<String?, Pair<DeviceModel, ReactCacheHolder>>(4, 0.75f,true)
        @JvmField
        val pool = ConcurrentHashMap<Any,Any>()
        @JvmField
        val lock = Any()

        @JvmStatic
        fun refreshCached(device: DeviceModel): ReactCacheHolder? {
            // The lookup and the later put are separate locked blocks, so another thread may
            // change the entry in between.
            val store = synchronized(lock) { cache[device.model] }
            if (null != store) {
                store.second.updateDevice(device)
                synchronized(lock) {
                    cache.put(
                        device.model,
                        Pair.create(device, store.second))
                }
                return store.second
            }
            return null
        }

        @JvmStatic
        fun preload(device: DeviceModel): ReactCacheHolder {
            val context = AppHolder.getApp()
            val target = ReactCacheHolder(context)
            target.device = device
            target.prepare()
            // When rn-debug is on and rn_debug_type is 2, the prepared holder is returned without
            // being cached, so each call builds a new one.
            if (PluginCacheUtils.getBoolean(context, "rn-debug")) {
                val type = PluginCacheUtils.getInt(
                    context,
                    "rn_debug_type"
                )
                if (type == 2) {
                    return target
                }
            }
            synchronized(lock) {
                val vs = cache.put(
                    device.model,
                    Pair.create(device, target)
                )
                // A holder already cached for the same model is replaced and released.
                vs?.second?.release()
            }
            // keep at most three entries, dropping the least recently used ones
            synchronized(lock) {
                // Example: with four entries, remove is 1, so only the least recently used entry
                // is released and removed. The new entry is the most recent and stays.
                if (cache.size > 3) {
                var remove: Int = cache.size - 3
                    val integerObjectIterator = cache.entries.iterator()
                    while (remove-- > 0) {
                        integerObjectIterator.next().value.second.release()
                        integerObjectIterator.remove()
                    }
                }
            }
            return target
        }


        @JvmStatic
        fun reload(device: DeviceModel) {
            // Only models that are already cached are reloaded. Any other model returns with no
            // effect.
            val store = synchronized(lock) { cache[device.model] } ?: return
            AppLogger.log("PreLoader","reloading: " + device.model + "  " + device.did)
            val c: ReactCacheHolder = store.second
            c.updateDevice(device)
            synchronized(lock) { cache.put(device.model,
                Pair.create(device,c)
            ) }
            // The holder is posted to the main looper as a Runnable, so its run executes on the UI
            // thread after reload returns.
            Handler(Looper.getMainLooper()).post(c)
        }


        @JvmStatic
        fun clearAll() {
            synchronized(lock) {
                // Every holder is released before the map is emptied, all within one lock.
                cache.forEach { it.value.second.release() }
                cache.clear()
            }
        }
    }
}
