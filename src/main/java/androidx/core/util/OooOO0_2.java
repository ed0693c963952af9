package androidx.core.util;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator over a SparseArray's values in key order (core-ktx's valueIterator); kind 0. */
public final class OooOO0_2 implements Iterator {
    public final SparseArray array;
    public final int kind;
    private int index;

    public OooOO0_2(SparseArray array, int kind) {
        this.array = array;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < array.size();
    }

    @Override
    public Object next() {
        if (index >= array.size()) {
            throw new NoSuchElementException();
        }
        return array.valueAt(index++);
    }
}
