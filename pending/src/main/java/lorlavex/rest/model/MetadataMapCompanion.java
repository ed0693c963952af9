/*
 * Returns KeyValueStoreFactory.INSTANCE, typed as the kotlinx KSerializer used for MetadataMap
 * values.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MetadataMapCompanion {
    @NotNull
    public final KSerializer<MetadataMap> serializer() {
        return KeyValueStoreFactory.INSTANCE;
    }
}
