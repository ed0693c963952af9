/*
 * Holds a single conversationOpened event whose label is "launcher". Category, scope and default
 * metadata are filled in by ConversationEvent.
 */
package zendesk.messaging.android.internal.analytics;

public final class ConversationOpenedLauncher extends ConversationEvent {

    public static final ConversationOpenedLauncher instance;

    static {
        ConversationOpenedLauncher launcher = new ConversationOpenedLauncher("conversationOpened", "launcher");
        instance = launcher;
    }

    public ConversationOpenedLauncher(String action, String label) {
        super(action, label);
    }

    /**
     * Returns true for any ConversationOpenedLauncher, so the label passed to the constructor
     * never affects equality or the hash.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationOpenedLauncher)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 518386697;
    }

    @Override
    public final String toString() {
        return "ConversationOpenedLauncher";
    }
}
