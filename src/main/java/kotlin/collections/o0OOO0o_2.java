package kotlin.collections;

import java.util.Comparator;
import java.util.List;

/** Kotlin's MutableList.sortWith under its shrunk name. */
public final class o0OOO0o_2 {
    private o0OOO0o_2() {
    }

    public static void Oooo0OO(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
