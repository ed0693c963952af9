/*
 * Class loading sets defaultValue to 0, then builds a random UUID with every dash removed and
 * discards it.
 */
package app.upload;

import java.util.UUID;

public abstract class RandomTokenHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        kotlin.text.StringsKt.replace(uuid, "-", "", false);
    }
}
