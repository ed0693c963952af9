/*
 * Pairs a file path with a file name as a value object whose equality, hash and text form depend
 * on both fields.
 */
package app.upload;

import androidx.camera.camera2.internal.OooOO0O_2;

public final class ZipFileDescriptor {
    public final String filePath;
    public final String fileName;

    public ZipFileDescriptor(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ZipFileDescriptor)) {
            return false;
        } else {
            ZipFileDescriptor that = (ZipFileDescriptor) other;
            // Both fields must be non-null, because equals and hashCode call methods on them.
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
        // Computes 31 × hash(filePath) + hash(fileName); for example, hashes 2 and 5 give 67, so
        // equal objects always hash alike.
        return fileName.hashCode() + hash * 31;
    }

    @Override
    public String toString() {
        return OooOO0O_2.OooOOO("ZipFileDescriptor(filePath=", filePath, ", fileName=", fileName, ")");
    }
}
