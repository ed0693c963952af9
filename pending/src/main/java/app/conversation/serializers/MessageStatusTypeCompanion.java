/*
 * Returns the serializer cached on MessageStatus$StatusType's lazy delegate. The delegate builds
 * it on first access and every later call reuses it.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageStatus$StatusType;

public final class MessageStatusTypeCompanion {
    @NotNull
    public final KSerializer<MessageStatus$StatusType> serializer() {
        return (KSerializer) MessageStatus$StatusType.$cachedSerializer$delegate.getValue();
    }
}
