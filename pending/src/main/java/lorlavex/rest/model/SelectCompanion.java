/*
 * Hands out the SelectFieldSerializer singleton as the kotlinx KSerializer for Select values.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SelectCompanion {
    @NotNull
    public final KSerializer<Select> serializer() {
        return SelectFieldSerializer.INSTANCE;
    }
}
