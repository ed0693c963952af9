/*
 * Pairs a file path with a file name as a value object compared, hashed and printed by both
 * fields.
 */
package app.upload;

import androidx.camera.camera2.internal.OooOO0O_2;

public final class ZipFileRef {
    public final String filePath;
    public final String fileName;

    public ZipFileRef(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ZipFileRef)) {
            // The exact type check means a ZipFileDescriptor holding the same strings is never
            // equal to this object.
            return false;
        } else {
            ZipFileRef that = (ZipFileRef) other;
            if (!filePath.equals(that.filePath)) {
                return false;
            } else {
                return fileName.equals(that.fileName);
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = filePath.hashCode();
        // Uses 31 × path hash + name hash; for example, 3 and 4 give 97.
        return fileName.hashCode() + hash * 31;
    }

    @Override
    public String toString() {
        return OooOO0O_2.OooOOO("ZipFileRef(filePath=", filePath, ", fileName=", fileName, ")");
    }
}
