/*
 * Returns the shared FileUploadFieldSerializer instance as the KSerializer used for
 * FileUploadContent values in both directions.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FileUploadCompanion {

    @NotNull
    public final KSerializer<FileUploadContent> serializer() {
        return FileUploadFieldSerializer.INSTANCE;
    }
}
