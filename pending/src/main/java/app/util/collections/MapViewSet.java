/*
 * Exposes a PersistentMap as a read-only set of either its entries or its keys, chosen once by
 * kind. Membership and size are answered directly from the map without copying. Iteration hands
 * the map's cursor to a TrieIterator together with eight ArrayIterators. Those ArrayIterators are
 * built to yield entries or keys, so the same pair arrays serve both views.
 */
package app.util.collections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.OooOo_2;

public final class MapViewSet extends OooOo_2 implements ImmutableSet {
    // 0 views the map's entries, anything else its keys.
    public final int kind;
    public final PersistentMap map;

    public MapViewSet(PersistentMap persistentMap, int i) {
        super();
        this.kind = i;
        this.map = persistentMap;
    }

    @Override // java.util.Set
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                boolean containsKey;
                // Anything that is not a Map.Entry can never be an entry of the map.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                PersistentMap persistentMap = this.map;
                Object obj2 = persistentMap.get(key);
                // A null from get is ambiguous, so containsKey decides only when the entry's value
                // is also null. For a map {a->null}, the entry (a, null) is found, (b, null) with
                // b absent is not, and (a, x) is rejected because get returned null.
                if (obj2 != null) {
                    containsKey = obj2.equals(entry.getValue());
                } else {
                    if (entry.getValue() == null) {
                        containsKey = persistentMap.containsKey(entry.getKey());
                    } else {
                        containsKey = false;
                    }
                }
                return containsKey;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                PersistentMap persistentMap = this.map;
                // getClass() is called only to throw a NullPointerException if the map is null;
                // both views report the same map size, since each key has exactly one entry.
                persistentMap.getClass();
                return persistentMap.size;
            default:
                PersistentMap persistentMap2 = this.map;
                persistentMap2.getClass();
                return persistentMap2.size;
        }
    }

    @Override // java.util.Set, java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Each call builds a fresh iterator over eight new ArrayIterators, so separate
                // iterations never share position state.
                TrieCursor trieCursor = this.map.cursor;
                BaseArrayIterator[] baseArrayIteratorArr = new BaseArrayIterator[8];
                for (int i = 0; i < 8; i++) {
                    baseArrayIteratorArr[i] = new ArrayIterator(0);
                }
                return new TrieIterator(trieCursor, baseArrayIteratorArr);
            default:
                TrieCursor trieCursor2 = this.map.cursor;
                BaseArrayIterator[] baseArrayIteratorArr2 = new BaseArrayIterator[8];
                for (int i2 = 0; i2 < 8; i2++) {
                    // Any kind other than 0 lands here, so such a set iterates keys, matching
                    // contains.
                    baseArrayIteratorArr2[i2] = new ArrayIterator(1);
                }
                return new TrieIterator(trieCursor2, baseArrayIteratorArr2);
        }
    }
}
