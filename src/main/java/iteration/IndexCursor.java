package iteration;

/** A cursor over the indices first..last of a list, one step at a time. */
public final class IndexCursor {
    private final int last;
    private int next;
    public boolean hasNext;

    public IndexCursor(int first, int last) {
        this.last = last;
        this.next = first;
        this.hasNext = first <= last;
    }

    public int nextInt() {
        if (!hasNext) {
            throw new java.util.NoSuchElementException();
        }
        int value = next;
        if (value == last) {
            hasNext = false;
        } else {
            next++;
        }
        return value;
    }

    /** The indices of a collection: 0 until its size. */
    public static final class Indices {
        public final int size;

        public Indices(int size) {
            this.size = size;
        }

        public IndexCursor iterator() {
            return new IndexCursor(0, size - 1);
        }
    }
}
