/*
 * Groups an author, metadata and an upload into one value object. Equality compares all three
 * fields, the hash combines them, and toString prints them.
 */
package lorlavex.rest.model;

import androidx.compose.material3.o0000oo_2;

public final class UploadFileDto {
    public final AuthorDto author;
    public final MetadataDto metadata;
    public final Upload upload;

    public UploadFileDto(AuthorDto author, MetadataDto metadata, Upload upload) {
        this.author = author;
        this.metadata = metadata;
        this.upload = upload;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references return true at once. Otherwise the result depends on the type check
        // and the field comparison.
        if (this != obj) {
            // Null or any other type fails instanceof and gives false.
            if (obj instanceof UploadFileDto) {
                UploadFileDto uploadFileDto = (UploadFileDto) obj;
                return this.author.equals(uploadFileDto.author) && this.metadata.equals(uploadFileDto.metadata) && this.upload.equals(uploadFileDto.upload);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes the author hash times 31 and metadata.values to o0000oo_2.OooO0oO with 31, then
        // adds the upload hash to that result.
        return this.upload.hashCode() + o0000oo_2.OooO0oO(this.metadata.values, this.author.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        AuthorDto authorDto = this.author;
        MetadataDto metadataDto = this.metadata;
        return "UploadFileDto(author=" + authorDto + ", metadata=" + metadataDto + ", upload=" + this.upload + ")";
    }
}
