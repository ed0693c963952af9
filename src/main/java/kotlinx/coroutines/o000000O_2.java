package kotlinx.coroutines;

import com.bumptech.glide.load.engine.o00000O_2;

import java.util.HashMap;
import java.util.Map;

/** R8-merged map helpers (React's MapBuilder): a new builder, and a map of one entry. */
public final class o000000O_2 {
    private o000000O_2() {
    }

    /** A new map builder. */
    public static o00000O_2 OooO0Oo() {
        return new o00000O_2();
    }

    /** A map of one entry. */
    public static <K, V> Map<K, V> OooOOo0(K key, V value) {
        Map<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
