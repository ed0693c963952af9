/*
 * Returns the serializer cached on MessageStatus$Failure's lazy delegate. The delegate builds it
 * on first access and every later call reuses it.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageStatus$Failure;

public final class MessageStatusFailureCompanion {
    @NotNull
    public final KSerializer<MessageStatus$Failure> serializer() {
        return (KSerializer) MessageStatus$Failure.$cachedSerializer$delegate.getValue();
    }
}
