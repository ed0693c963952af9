/*
 * Returns the KSerializer for MessageAction by casting the value of the lazy stored in
 * MessageAction.lazyDescriptor.
 */
package app.conversation.serializers;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValueCompanion {

    @NotNull
    public final KSerializer<MessageAction> serializer() {
        return (KSerializer) ((Lazy) MessageAction.lazyDescriptor).getValue();
    }
}
