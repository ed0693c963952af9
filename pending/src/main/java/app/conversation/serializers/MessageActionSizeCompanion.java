/*
 * Returns the serializer held by MessageActionSize's cached lazy delegate, so repeated calls share
 * one lazily built instance.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageActionSize;

public final class MessageActionSizeCompanion {
    @NotNull
    public final KSerializer<MessageActionSize> serializer() {
        return (KSerializer) MessageActionSize.$cachedSerializer$delegate.getValue();
    }
}
