package app.bridge2;

import java.util.HashMap;

/**
 * Two roles: the shared instance keeps each device's sequence state (device id to
 * SessionIdentity), and an instance of kind 19 hands out Bluetooth frame ids, one byte that
 * counts up and wraps.
 */
public final class MultiRoleAdapter {
    private static final MultiRoleAdapter INSTANCE = new MultiRoleAdapter(0);

    public final int kind;
    /** Device id to SessionIdentity; only the shared instance has it. */
    public final Object target;
    private byte lastId;

    public MultiRoleAdapter(int kind) {
        this.kind = kind;
        this.target = kind == 0 ? new HashMap<String, SessionIdentity>() : null;
    }

    public static MultiRoleAdapter getInstance() {
        return INSTANCE;
    }

    /** The next frame id; after 127 it wraps to -128, so 256 frames pass before an id repeats. */
    public synchronized byte nextByteId() {
        lastId++;
        return lastId;
    }
}
