package sorting;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CollectionSorter {
    private CollectionSorter() {
    }

    /** Sorts the list in place; the sort is stable, so equal items keep their order. */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
    }
}
