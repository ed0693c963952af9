/*
 * A stateless attachment state meaning the file still has to be fetched, exposed through one
 * shared instance.
 */
package attachment;

import model.AttachmentState;

public final class AttachmentToBeDownloaded extends AttachmentState {
        public static final AttachmentToBeDownloaded instance = new AttachmentToBeDownloaded();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any instance of this class counts as equal because it carries no fields, which
            // matches the fixed hash code below.
            return !(other instanceof AttachmentToBeDownloaded) ? false : true;
        }

        @Override
        public final int hashCode() {
            // A constant hash keeps every instance consistent with equals.
            return -227429599;
        }

        @Override
        public final String toString() {
            return "AttachmentToBeDownloaded";
        }
    }
