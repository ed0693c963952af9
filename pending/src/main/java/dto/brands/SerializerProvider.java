/*
 * Hands out the shared ArticleDtoSerializer instance as the kotlinx serializer for ArticleDto
 * values.
 */
package dto.brands;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {
    @NotNull
    public final KSerializer<ArticleDto> serializer() {
        return ArticleDtoSerializer.INSTANCE;
    }
}
