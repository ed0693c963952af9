/*
 * A growable ordered list: add writes at index o0OoOo0_3 and grows items when full, while get,
 * clear and the iterator touch only the first o0OoOo0_3 slots, so items may be longer than the
 * count.
 */
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * libGDX's ordered Array under the shrunk names the map code reads: o0OoOo0_3 is the element count
 * (libGDX's size field), items holds them in order.
 */
public class OooO0OO_2<T> implements Iterable<T> {
    public Object[] items;
    public int o0OoOo0_3;

    public OooO0OO_2() {
        this(16);
    }

    public OooO0OO_2(int capacity) {
        // A capacity of zero or less still yields a one-slot array.
        this.items = new Object[Math.max(capacity, 1)];
    }

    public void add(T value) {
        if (o0OoOo0_3 == items.length) {
            // Growth is by 1.75 with a floor of 8: a full 16 grows to 28, and a full 1 (1.75
            // truncates to 1) grows to 8.
            items = Arrays.copyOf(items, Math.max(8, (int) (o0OoOo0_3 * 1.75f)));
        }
        items[o0OoOo0_3++] = value;
    }

    public T get(int index) {
        // Only the upper bound is checked here; a negative index fails at the array access.
        if (index >= o0OoOo0_3) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + o0OoOo0_3);
        }
        return (T) items[index];
    }

    public void clear() {
        // Nulls only the used slots; the array keeps its length for reuse.
        Arrays.fill(items, 0, o0OoOo0_3, null);
        o0OoOo0_3 = 0;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;

            @Override
            public boolean hasNext() {
                // Reads the live count, so elements added during iteration are visited and a clear
                // ends it.
                return index < o0OoOo0_3;
            }

            @Override
            public T next() {
                if (index >= o0OoOo0_3) {
                    throw new NoSuchElementException(String.valueOf(index));
                }
                return (T) items[index++];
            }
        };
    }
}
