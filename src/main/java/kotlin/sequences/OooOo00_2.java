package kotlin.sequences;

import java.util.Iterator;

/** A sequence over an iterator (Kotlin's Iterator.asSequence); kind 1 is that role. */
public final class OooOo00_2 implements Sequence {
    public final Object source;
    public final int kind;

    public OooOo00_2(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return (Iterator) source;
    }
}
