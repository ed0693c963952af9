/*
 * Returns the serializer held by MessageActionType's cached lazy delegate, so repeated calls share
 * one lazily built instance.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageActionType;

public final class MessageActionTypeCompanion {
    @NotNull
    public final KSerializer<MessageActionType> serializer() {
        return (KSerializer) MessageActionType.$cachedSerializer$delegate.getValue();
    }
}
