package zendesk.messaging.android.internal.model

/**
 * The state of loading older items: idle, loading, or failed (with a retry offered).
 */
public enum class LoadMoreStatus {
    NONE,
    LOADING,
    FAILED,
}
