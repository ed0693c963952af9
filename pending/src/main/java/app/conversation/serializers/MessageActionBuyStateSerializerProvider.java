/*
 * Returns the KSerializer for MessageActionBuyState by calling getValue on that type's cached
 * serializer delegate, with an unchecked cast.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageActionBuyState;

public final class MessageActionBuyStateSerializerProvider {
    @NotNull
    public final KSerializer<MessageActionBuyState> serializer() {
        return (KSerializer) MessageActionBuyState.$cachedSerializer$delegate.getValue();
    }
}
