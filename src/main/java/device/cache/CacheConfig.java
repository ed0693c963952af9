/*
 * Holds one static OooOO0O_2 instance, which is created with 29 when the class loads.
 */
package device.cache;

import com.facebook.internal.OooOO0O_2;

public abstract class CacheConfig {

    public static final OooOO0O_2 POOL;

    static {
        POOL = new OooOO0O_2(29);
    }
}
