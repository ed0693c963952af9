/*
 * Class loading sets defaultValue to 0, then passes a fresh random UUID string, "-" and "" to a
 * text helper and keeps no result.
 */
package app.upload;

import java.util.UUID;

import kotlin.text.o0OOO0o_2;

public abstract class RandomIdHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        o0OOO0o_2.OoooO00(uuid, "-", "");
    }
}
