/*
 * Presents one key and its weakly held component as a read-only map entry. Equality and hashing
 * combine the key with the reference, so two entries match only when their keys are equal and both
 * referents are live components with equal OooO00o() values.
 */
package device.cache;

import com.polidea.rxandroidble2.internal.DeviceComponent;

import java.util.Map;

public final class CacheEntry implements Map.Entry<String, DeviceComponent> {

    public final String key;
    public final WeakComponentRef valueRef;

    public CacheEntry(String key, WeakComponentRef valueRef) {
        this.key = key;
        this.valueRef = valueRef;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CacheEntry) {
            CacheEntry entry = (CacheEntry) other;
            return key.equals(entry.key) && valueRef.equals(entry.valueRef);
        }
        return false;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final DeviceComponent getValue() {
        // Returns null once the referenced component has been collected.
        return (DeviceComponent) valueRef.get();
    }

    @Override
    public final int hashCode() {
        int hash = key.hashCode() * 31;
        hash = hash + valueRef.hashCode();
        return hash;
    }

    @Override
    public final DeviceComponent setValue(DeviceComponent object) {
        // Changes must go through the owning map, because this method always throws.
        throw new UnsupportedOperationException("Not implemented");
    }
}
