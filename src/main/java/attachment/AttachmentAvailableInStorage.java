/*
 * An attachment state marking that the attachment is held as a local file. Equality, hashing and
 * text form are all based solely on that file.
 */
package attachment;

import java.io.File;

import model.AttachmentState;

public final class AttachmentAvailableInStorage extends AttachmentState {
    public final File file;

    public AttachmentAvailableInStorage(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances are equal when their File objects are equal, and File.equals compares
        // abstract pathnames, not file contents.
        if (this != other) {
            return (other instanceof AttachmentAvailableInStorage) && this.file.equals(((AttachmentAvailableInStorage) other).file);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }

    @Override
    public final String toString() {
        return "AttachmentAvailableInStorage(file=" + this.file + ")";
    }
}
