/*
 * Value holding one avatar URL, equal to another StatusContent only when the URLs match and hashed
 * by the URL alone. Its text form is User(avatarUrl=...).
 */
package app.messaging.items;

import app.common.converters.ListToArrayConverter;

public final class StatusContent extends ListToArrayConverter {
    public final String avatarUrl;

    public StatusContent(String str) {
        this.avatarUrl = str;
    }

    public final boolean equals(Object obj) {
        // Only distinct objects reach the URL comparison, which throws NullPointerException if
        // this avatarUrl is null. hashCode also needs it non-null.
        if (this != obj) {
            if (!(obj instanceof StatusContent) || !this.avatarUrl.equals(((StatusContent) obj).avatarUrl)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        return this.avatarUrl.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("User(avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(")");
        return sb.toString();
    }
}
