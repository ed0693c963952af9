/*
 * Gives callers the single shared PostbackActionSerializer instance as the KSerializer for
 * PostbackAction values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PostbackActionCompanion {

    @NotNull
    public final KSerializer<PostbackAction> serializer() {
        return PostbackActionSerializer.INSTANCE;
    }
}
