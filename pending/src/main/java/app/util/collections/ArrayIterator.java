/*
 * Walks a flat array of alternating keys and values, moving the inherited index two slots per
 * call, and yields the pair as an entry, the key or the value depending on kind.
 */
package app.util.collections;

public final class ArrayIterator extends BaseArrayIterator {
    // 0 yields entries, 1 keys, anything else values.
    public final int kind;

    public ArrayIterator(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // For example, at index 4 this returns an entry of array[4] and array[5] and
                // leaves index at 6; the other branches return array[4] or array[5].
                int i = this.index;
                this.index = i + 2;
                Object[] objArr = this.array;
                return new MapEntry(0, objArr[i], objArr[i + 1]);
            case 1:
                int i2 = this.index;
                this.index = i2 + 2;
                return this.array[i2];
            default:
                int i3 = this.index;
                this.index = i3 + 2;
                return this.array[i3 + 1];
        }
    }
}
