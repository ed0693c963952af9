/*
 * Returns the serializer for login request bodies, which is the shared DimensionUtils instance.
 */
package app.account;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class NestedSerializerCompanion {
    @NotNull
    public final KSerializer<LoginRequestBody> serializer() {
        return DimensionUtils.INSTANCE;
    }
}
