/*
 * Holds one shared instance and one static weak-keyed map, both created at class load.
 */
package androidx.work.impl.utils;

import java.util.WeakHashMap;

public final class o0ooOOo_2 {
    public static final o0ooOOo_2 OooO00o = new o0ooOOo_2();
    public static final WeakHashMap OooO0O0 = new WeakHashMap();
}
