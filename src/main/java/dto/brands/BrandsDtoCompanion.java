/*
 * Returns the single BrandsDtoSerializer instance for BrandsDto on every call.
 */
package dto.brands;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BrandsDtoCompanion {
    @NotNull
    public final KSerializer<BrandsDto> serializer() {
        return BrandsDtoSerializer.INSTANCE;
    }
}
