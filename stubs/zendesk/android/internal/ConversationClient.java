// Stand-in for the messaging SDK's conversation-client handle, which no registry serves.
package zendesk.android.internal;

/**
 * The conversation client one SDK instance holds. invalidate() ends its session: later calls find
 * no user session until the SDK is initialized again. NONE is the handle of an SDK with no
 * client (before initialize, after invalidation).
 */
public class ConversationClient {
    public static final ConversationClient NONE = new ConversationClient(null);

    /** Channel key the client talks for; null for the no-client handle. */
    public final String channelKey;
    private volatile boolean invalidated;

    public ConversationClient(String channelKey) {
        this.channelKey = channelKey;
    }

    public void invalidate() {
        invalidated = true;
    }

    public boolean isInvalidated() {
        return invalidated;
    }
}
