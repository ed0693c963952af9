package com.bumptech.glide.load.engine;

import java.util.HashMap;
import java.util.Map;

/** R8-merged map builder (React's MapBuilder.Builder): entries put one by one, then the map. */
public final class o00000O_2 {
    private Map<String, Object> map = new HashMap<>();

    /** Puts an entry; the builder, for chaining. */
    public o00000O_2 OooO0oO(String key, Object value) {
        map.put(key, value);
        return this;
    }

    /** The map built; the builder can't be used after. */
    public Map<String, Object> OooO0o() {
        Map<String, Object> built = map;
        map = null;
        return built;
    }
}
