/*
 * Hands out the shared ArticleAttachmentDtoSerializer singleton as the kotlinx serializer for
 * ArticleAttachmentDto objects.
 */
package dto.brands;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ArticleAttachmentDtoCompanion {
    @NotNull
    public final KSerializer<ArticleAttachmentDto> serializer() {
        return ArticleAttachmentDtoSerializer.INSTANCE;
    }
}
