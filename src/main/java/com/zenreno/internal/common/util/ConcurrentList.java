package com.zenreno.internal.common.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener list that may be changed while it is being walked: queryList hands every element to the
 * callback, and additions or removals made meanwhile do not disturb the walk.
 */
public class ConcurrentList<T> {

    public interface QueryListCallback<T> {
        /**
         * item is typed Object, not T, so implementations must cast it.
         */
        void deliverMessage(Object item);
    }

    public final List<T> items = new CopyOnWriteArrayList<>();

    public boolean add(T item) {
        if (item == null || items.contains(item)) {
            return false;
        }
        return items.add(item);
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public int size() {
        return items.size();
    }

    public void queryList(QueryListCallback<T> callback) {
        for (T item : items) {
            callback.deliverMessage(item);
        }
    }
}
