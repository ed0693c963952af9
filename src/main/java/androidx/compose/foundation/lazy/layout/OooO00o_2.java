package androidx.compose.foundation.lazy.layout;

/**
 * Backoff state of the MQTT reconnect: OooO00o is the base delay in ms, -1 before the first retry.
 */
public final class OooO00o_2 {
    public long OooO00o;
}
