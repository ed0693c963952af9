// Stands in for the chat SDK's conversation-added event (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android;

/** A conversation (OooO00o) was added. */
public final class OooO0o_2 extends o0OO00O_2 {
    public final Conversation OooO00o;

    public OooO0o_2(Conversation conversation) {
        this.OooO00o = conversation;
    }

    /** The added conversation; OooO00o is its id. */
    public static final class Conversation {
        public final String OooO00o;

        public Conversation(String id) {
            this.OooO00o = id;
        }
    }
}
