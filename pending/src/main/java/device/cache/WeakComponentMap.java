/*
 * Maps string keys to device components that are held only through weak references, so a component
 * can be collected while its key is still stored. The put, putAll and remove methods run
 * purgeCleared afterwards, and size and isEmpty run it first. These calls drop keys whose referent
 * is gone. The get, containsKey, containsValue, entrySet and values methods instead skip cleared
 * references as they read, without removing anything. The keySet method returns the backing map's
 * live key view without purging, so it can still hold keys of collected components.
 */
package device.cache;

import com.facebook.imagepipeline.request.OooO0O0_2;
import com.polidea.rxandroidble2.internal.DeviceComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class WeakComponentMap implements Map<String, DeviceComponent> {

    public final HashMap<String, WeakComponentRef> entries;
    public final OooO0O0_2 pool;

    // Drops every entry whose component has already been collected.
    public final void purgeCleared() {
        // The explicit iterator is needed so that entries can be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, WeakComponentRef>> entries = this.entries.entrySet().iterator();
        while (entries.hasNext()) {
            WeakComponentRef value = entries.next().getValue();
            if (value.get() == null) {
                entries.remove();
            }
        }
    }

    public WeakComponentMap() {
        this.pool = new OooO0O0_2(29);
        this.entries = new HashMap<>();
    }

    @Override
    public final DeviceComponent get(Object key) {
        WeakComponentRef weakReference = entries.get(key);
        return weakReference != null ? (DeviceComponent) weakReference.get() : null;
    }

    @Override
    public final void clear() {
        entries.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key whose component was collected but not yet purged reports false here.
        return entries.containsKey(key) && get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        Collection<WeakComponentRef> values = entries.values();
        for (WeakComponentRef ref : values) {
            DeviceComponent deviceComponent = (DeviceComponent) ref.get();
            // Components are matched by their OooO00o() values compared with ==, not by object
            // identity. A value that is not a DeviceComponent never matches.
            if (value instanceof DeviceComponent && deviceComponent != null && deviceComponent.OooO00o() == ((DeviceComponent) value).OooO00o()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        // Builds a fresh snapshot set, so adding to or removing from it has no effect on this map.
        Set<Object> set = new HashSet<>();
        Set<Entry<String, WeakComponentRef>> entries = this.entries.entrySet();
        for (Entry<String, WeakComponentRef> next : entries) {
            WeakComponentRef weakReference = next.getValue();
            if (weakReference.get() == null) {
                continue;
            }

            String text = next.getKey();
            DeviceComponent deviceComponent = (DeviceComponent) weakReference.get();
            Set set2 = set;
            WeakComponentRef ref = new WeakComponentRef(deviceComponent);
            CacheEntry entry = new CacheEntry(text, ref);
            set2.add(entry);
        }
        return set;
    }

    @Override
    public final boolean isEmpty() {
        purgeCleared();
        return entries.isEmpty();
    }

    @Override
    public final Set<String> keySet() {
        // Removing a key through this view also removes it from the backing HashMap.
        return entries.keySet();
    }

    @Override
    public final DeviceComponent put(String key, DeviceComponent deviceComponent) {
        WeakComponentRef weakReference = new WeakComponentRef(deviceComponent);
        entries.put(key, weakReference);
        purgeCleared();
        // Returns the component just stored rather than any value it replaced.
        return deviceComponent;
    }

    @Override
    public final void putAll(Map<? extends String, ? extends DeviceComponent> map) {
        Set<? extends Map.Entry<? extends String, ? extends DeviceComponent>> entries = map.entrySet();
        for (Map.Entry<? extends String, ? extends DeviceComponent> entry : entries) {
            this.entries.put(entry.getKey(), new WeakComponentRef(entry.getValue()));
            purgeCleared();
        }
    }

    @Override
    public final DeviceComponent remove(Object key) {
        // The entry is removed before purging, so the returned component comes from the removed
        // reference. The result is null when the key was absent or its component was already
        // collected.
        WeakComponentRef reference = entries.remove(key);
        purgeCleared();
        return reference != null ? (DeviceComponent) reference.get() : null;
    }

    @Override
    public final int size() {
        purgeCleared();
        return entries.size();
    }

    @Override
    public final Collection<DeviceComponent> values() {
        // Returns a new list of live components, so later changes to the map do not show in it.
        Collection<DeviceComponent> values = new ArrayList<>();
        Collection<WeakComponentRef> entries = this.entries.values();
        Iterator<WeakComponentRef> iterator = entries.iterator();
        while (iterator.hasNext()) {
            WeakComponentRef ref = iterator.next();
            if (ref.get() == null) {
                continue;
            }
            values.add((DeviceComponent) ref.get());
        }
        return values;
    }
}
