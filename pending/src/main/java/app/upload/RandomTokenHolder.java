package app.upload;

import java.util.UUID;

import kotlin.text.o0OOO0o_2;

public abstract class RandomTokenHolder {
    public static final int defaultValue;

    static {
        // defaultValue stays zero; the UUID below never changes it.
        defaultValue = 0;
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        o0OOO0o_2.OoooO00(uuid, "-", "");
    }
}
