/*
 * Carries a fixed capacity set at construction plus mutable public fields for a decoded message's
 * device id, data, flags, length, status, method, text and code.
 */
package app.bridge2;

import java.io.Serializable;

public final class DecodedPayload {
    public final int capacity;
    public String deviceId;
    public Serializable data;
    public int flags;
    public int length;
    public int status;
    public String method;
    public String text;
    public int code;

    public DecodedPayload(int capacity) {
        this.capacity = capacity;
    }
}
