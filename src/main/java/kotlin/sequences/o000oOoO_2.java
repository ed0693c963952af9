package kotlin.sequences;

import java.util.ArrayList;
import java.util.Iterator;

/** Kotlin's Sequence.toMutableList under its shrunk name. */
public final class o000oOoO_2 {
    private o000oOoO_2() {
    }

    public static ArrayList o0000Ooo(Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
