/*
 * Message item carrying one avatar URL, equal to another StatusItem only when the URLs match. Its
 * hash is the URL's hash plus the constant 98004200. Its text form is
 * TypingIndicatorContainer(id=CONSTANT_TYPING_INDICATOR_ID, avatarUrl=...), not this class name,
 * which matters when reading logs.
 */
package app.messaging.items;

public final class StatusItem extends BaseMessageItem {
    public final String avatarUrl;

    public StatusItem(String str) {
        this.avatarUrl = str;
    }

    public final boolean equals(Object obj) {
        // Comparing two distinct items dereferences this avatarUrl, so it must be non-null;
        // hashCode has the same need.
        if (this != obj) {
            if ((obj instanceof StatusItem) && this.avatarUrl.equals(((StatusItem) obj).avatarUrl)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.avatarUrl.hashCode() + 98004200;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TypingIndicatorContainer(id=CONSTANT_TYPING_INDICATOR_ID, avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(")");
        return sb.toString();
    }
}
