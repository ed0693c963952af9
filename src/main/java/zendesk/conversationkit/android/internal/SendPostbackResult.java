/*
 * Wraps one ConversationResult as an ActionResult with value semantics: instances are equal when
 * their results are equal, and the hash and text come from the result.
 */
package zendesk.conversationkit.android.internal;

import zendesk.lorlavex.android.ConversationResult;

public final class SendPostbackResult extends ActionResult {
    public final ConversationResult result;

    public SendPostbackResult(ConversationResult result) {
        this.result = result;
    }

    @Override
   public final boolean equals(Object other) {
        // A reference to the same object returns true without comparing results.
        if( this != other ) {
            if( !(other instanceof SendPostbackResult) ) {
                return false;
            }
            // Assumes a non-null result, as hashCode does.
            if( !this.result.equals( ((SendPostbackResult)other).result ) ) {
                return false;
            }
        }
        return true;
    }

    @Override
   public final int hashCode() {
        return  this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "SendPostbackResult(result=" + this.result + ")";
    }

}
