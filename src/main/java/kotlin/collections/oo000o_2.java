package kotlin.collections;

import java.util.Collection;

/** The capacity guess Kotlin's map/mapTo use: the size of a collection, else the default. */
public final class oo000o_2 {
    private oo000o_2() {
    }

    public static int Oooo0(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
