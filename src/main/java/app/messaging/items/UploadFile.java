/*
 * Immutable description of a file to upload: uri, name, size and MIME type, with all four fields
 * used for comparing, hashing and printing.
 */
package app.messaging.items;

import androidx.camera.core.impl.OooO0o_2;

public final class UploadFile {
    public final String mimeType;
    public final String name;
    public final long size;
    public final String uri;

    /**
     * Arguments go size, uri, name, mimeType, unlike the field order. The three strings compile in
     * any order, so swapping them goes unnoticed.
     */
    public UploadFile(long j, String str, String str2, String str3) {
        this.uri = str;
        this.name = str2;
        this.size = j;
        this.mimeType = str3;
    }

    public final boolean equals(Object obj) {
        // Distinct objects compare uri, name, size and mimeType in turn and return false at the
        // first mismatch. Each string field of this object must be non-null.
        if (this != obj) {
            if (!(obj instanceof UploadFile)) {
                return false;
            }
            UploadFile uploadFile = (UploadFile) obj;
            if (!this.uri.equals(uploadFile.uri)) {
                return false;
            }
            if (!this.name.equals(uploadFile.name)) {
                return false;
            }
            if (this.size != uploadFile.size) {
                return false;
            }
            if (!this.mimeType.equals(uploadFile.mimeType)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from uri's hash times 31, passes name and then size through OooO0o_2 with 31
        // each, and adds mimeType's hash last. The same four fields as in equals decide the
        // result.
        return this.mimeType.hashCode() + OooO0o_2.hashLong(OooO0o_2.hashString(this.uri.hashCode() * 31, 31, this.name), 31, this.size);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UploadFile(uri=");
        sb.append(this.uri);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(")");
        return sb.toString();
    }
}
