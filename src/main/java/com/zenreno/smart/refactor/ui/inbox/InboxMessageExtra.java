/*
 * Immutable value holding four strings for an inbox message. Equality compares all four fields
 * with Objects.equals, hashCode mixes the same fields with the factor 31, and toString lists them
 * by name.
 */
package com.zenreno.smart.refactor.ui.inbox;

import textutil.StringBuilderHelper;

public final class InboxMessageExtra {
    public final String action;
    public final String imgUrl;
    public final String templateId;
    public final String url;

    public InboxMessageExtra(String str, String str2, String str3, String str4) {
        this.action = str;
        this.templateId = str2;
        this.url = str3;
        this.imgUrl = str4;
    }

    @Override
    public final int hashCode() {
        // Computes ((action*31 + templateId)*31 + url)*31 + imgUrl over the fields' hash codes,
        // with a null url or imgUrl counting as 0. Because equals compares the same four fields,
        // equal objects get equal hashes.
        int combined = (this.action.hashCode() * 31 + this.templateId.hashCode()) * 31;
        String str = this.url;
        int iHashCode = (combined + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.imgUrl;
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InboxMessageExtra(action=");
        sb.append(this.action);
        sb.append(", templateId=");
        sb.append(this.templateId);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", imgUrl=");
        return StringBuilderHelper.appendAndBuild(sb, this.imgUrl, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxMessageExtra)) {
            return false;
        }
        InboxMessageExtra inboxMessageExtra = (InboxMessageExtra) obj;
        if (!java.util.Objects.equals(this.action, inboxMessageExtra.action)) {
            return false;
        }
        if (!java.util.Objects.equals(this.templateId, inboxMessageExtra.templateId)) {
            return false;
        }
        // url and imgUrl are compared null-safely, so two nulls match.
        return java.util.Objects.equals(this.url, inboxMessageExtra.url) && java.util.Objects.equals(this.imgUrl, inboxMessageExtra.imgUrl);
    }
}
