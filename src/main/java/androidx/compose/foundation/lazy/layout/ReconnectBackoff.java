package androidx.compose.foundation.lazy.layout;

/**
 * Backoff state of the MQTT reconnect: baseDelayMs is the base delay in ms, -1 before the first retry.
 */
public final class ReconnectBackoff {
    public long baseDelayMs;
}
