/*
 * A single Comparator whose ordering is chosen by classId at construction, covering marketing
 * beans, scenes, page holders, int arrays, files, conversations, messages and timestamped
 * entities. The caller must pass a classId that matches the type being sorted, or the casts throw
 * ClassCastException. Every case except 2 and 3 passes the two keys to
 * SecretDecryptUtils.compareNullable, most of them with the second object's key first.
 */
package com.zenreno.smart.refactor.usecase;

import com.zenreno.sdk.bean.Scene;
import com.zenreno.smart.refactor.data.models.MarketingBean;

import java.io.File;
import java.util.Comparator;

import app.common.base.TimestampedEntity;
import app.conversation.serializers.Conversation;
import app.conversation.serializers.Message2;
import decrypt.SecretDecryptUtils;
import pager.view.PageHolder;

public final class FieldComparator implements Comparator {
    public final int classId;

    public FieldComparator(int classId) {
        this.classId = classId;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Passes obj2's value first, the reverse of cases 15 and 16, so the two groups
                // order the same kind of key in opposite directions.
                return SecretDecryptUtils.compareNullable(((MarketingBean) obj2).getDisplayOrder(), ((MarketingBean) obj).getDisplayOrder());
            case 1:
                return SecretDecryptUtils.compareNullable(((Scene) obj2).getId(), ((Scene) obj).getId());
            case 2:
                // Plain subtraction of positions: negative when obj sits earlier, which gives
                // ascending position order.
                return ((PageHolder) obj).position - ((PageHolder) obj2).position;
            case 3:
                // Compares only element 0 of each array; the other elements are ignored, and equal
                // first elements tie.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 5:
                // Cases 5 to 12 are identical orderings of files by lastModified, with arguments
                // reversed as in case 0.
                return SecretDecryptUtils.compareNullable(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 6:
                return SecretDecryptUtils.compareNullable(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 7:
                return SecretDecryptUtils.compareNullable(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 8:
                return SecretDecryptUtils.compareNullable(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 9:
                return SecretDecryptUtils.compareNullable(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 10:
                return SecretDecryptUtils.compareNullable(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 11:
                return SecretDecryptUtils.compareNullable(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 12:
                return SecretDecryptUtils.compareNullable(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 14:
                return SecretDecryptUtils.compareNullable(((Conversation) obj2).getLastUpdatedAt(), ((Conversation) obj).getLastUpdatedAt());
            case 15:
                // Here obj comes first, so messages are ordered in the direction their timestamps
                // compare.
                return SecretDecryptUtils.compareNullable(((Message2) obj).getTimestamp(), ((Message2) obj2).getTimestamp());
            case 16:
                return SecretDecryptUtils.compareNullable(((Message2) obj).getTimestamp(), ((Message2) obj2).getTimestamp());
            case 17:
                // Cases 17 to 20 all compare getDate with the arguments reversed.
                return SecretDecryptUtils.compareNullable(((TimestampedEntity) obj2).getDate(), ((TimestampedEntity) obj).getDate());
            case 18:
                return SecretDecryptUtils.compareNullable(((TimestampedEntity) obj2).getDate(), ((TimestampedEntity) obj).getDate());
            case 19:
                return SecretDecryptUtils.compareNullable(((TimestampedEntity) obj2).getDate(), ((TimestampedEntity) obj).getDate());
            case 20:
                return SecretDecryptUtils.compareNullable(((TimestampedEntity) obj2).getDate(), ((TimestampedEntity) obj).getDate());
            case 21:
                return SecretDecryptUtils.compareNullable(((Conversation) obj2).getLastUpdatedAt(), ((Conversation) obj).getLastUpdatedAt());
            // Cases 14 and 21, and any id without its own case, such as 4 or 13, use this reversed
            // lastUpdatedAt comparison.
            default:
                return SecretDecryptUtils.compareNullable(((Conversation) obj2).getLastUpdatedAt(), ((Conversation) obj).getLastUpdatedAt());
        }
    }
}
