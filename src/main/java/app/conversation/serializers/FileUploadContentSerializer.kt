package app.conversation.serializers

import kotlinx.serialization.KSerializer

/**
 * The serializer named by FileUploadContent's annotation: the hand-written FileUploadFieldSerializer
 * ("file_upload"), typed for FileUploadContent.
 */
object FileUploadContentSerializer :
    KSerializer<FileUploadContent> by (FileUploadFieldSerializer.INSTANCE as KSerializer<FileUploadContent>)
