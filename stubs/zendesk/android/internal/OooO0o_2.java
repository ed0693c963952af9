// Stand-in for the messaging SDK's conversation-client handle (R8 name zendesk.android.internal.OooO0o_2), which no registry serves.
package zendesk.android.internal;

/**
 * The conversation client one SDK instance holds. invalidate() ends its session: later calls find
 * no user session until the SDK is initialized again. OooO00o is the handle of an SDK with no
 * client (before initialize, after invalidation).
 */
public class OooO0o_2 {
    public static final OooO0o_2 OooO00o = new OooO0o_2(null);

    /** Channel key the client talks for; null for the no-client handle. */
    public final String channelKey;
    private volatile boolean invalidated;

    public OooO0o_2(String channelKey) {
        this.channelKey = channelKey;
    }

    public void invalidate() {
        invalidated = true;
    }

    public boolean isInvalidated() {
        return invalidated;
    }
}
