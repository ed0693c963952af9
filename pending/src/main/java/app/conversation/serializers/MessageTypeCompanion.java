/*
 * Returns the serializer held by MessageType's cached lazy delegate, so repeated calls share one
 * lazily built instance.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageType;

public final class MessageTypeCompanion {
    @NotNull
    public final KSerializer<MessageType> serializer() {
        return (KSerializer) MessageType.$cachedSerializer$delegate.getValue();
    }
}
