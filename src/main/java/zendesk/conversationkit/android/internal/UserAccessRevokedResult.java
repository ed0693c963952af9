/*
 * Carries one ConversationResult as an ActionResult, comparing, hashing and printing by that
 * result alone.
 */
package zendesk.conversationkit.android.internal;

import zendesk.lorlavex.android.ConversationResult;

public final class UserAccessRevokedResult extends ActionResult{

    public final ConversationResult result;

    public UserAccessRevokedResult(ConversationResult result) {
        this.result = result;
    }

    @Override
   public final boolean equals(Object obj)  {
        if( this != obj ) {
            if( !(obj instanceof UserAccessRevokedResult) ) {
                return false;
            }
            // Assumes a non-null result, as hashCode does.
            if( !this.result.equals( ((UserAccessRevokedResult)obj).result ) ) {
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
   public final
    String toString() {
        // The label printed here is "UserAccessRevoked", without the class name's "Result" suffix.
        return "UserAccessRevoked(result=" + this.result + ")";
    }
}
