package androidx.camera.core.streamsharing;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/** Orders items by the value selector returns for them (Kotlin's compareBy); kind 3. */
public final class OooO00o_2 implements Comparator {
    public final Function1 selector;
    public final int kind;

    public OooO00o_2(Function1 selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
    }
}
