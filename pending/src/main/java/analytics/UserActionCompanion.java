/*
 * Gives callers the kotlinx.serialization serializer for UserActionDto by returning
 * UserActionSerializer.INSTANCE.
 */
package analytics;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UserActionCompanion {
    @NotNull
    public final KSerializer<UserActionDto> serializer() {
        return UserActionSerializer.INSTANCE;
    }
}
