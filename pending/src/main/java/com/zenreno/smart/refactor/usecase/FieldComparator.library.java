/*
 * One Comparator serves many element types: classId, fixed at construction, picks the branch in
 * compare, and each branch casts both arguments to its own type, so an instance must only sort
 * elements of the type its classId expects or compare throws ClassCastException. Most branches
 * delegate to SecretDecryptUtils.compareNullable, and the order of the two arguments sets the
 * direction; branches 2, 3, 4 and 13 compute the result inline.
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
import encoding.EncodedElement;
import pager.view.PageHolder;
import reporting.ErrorReporter;

public final class FieldComparator implements Comparator {
    /**
     * Read on every compare call; values above 21, and negative ones, fall to the default branch.
     */
    public final int classId;

    public FieldComparator(int classId) {
        this.classId = classId;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // obj2 is passed first, so this orders opposite to the obj-first branches 15 and
                // 16; branches 1, 5 to 12, 14, 17 to 21 and the default use the same swap.
                return SecretDecryptUtils.compareNullable(((MarketingBean) obj2).getDisplayOrder(), ((MarketingBean) obj).getDisplayOrder());
            case 1:
                return SecretDecryptUtils.compareNullable(((Scene) obj2).getId(), ((Scene) obj).getId());
            case 2:
                // Ascending by position: positions 3 and 7 give 3 - 7 = -4, so the first holder
                // sorts first.
                return ((PageHolder) obj).position - ((PageHolder) obj2).position;
            case 3:
                // Only the first element counts, so {2, 9} and {2, 1} compare equal.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 4: {
                // Each encoded array must hold at least one byte, since bytes[0] is read before
                // any length check.
                byte[] bytes = ((EncodedElement) obj).encoded;
                byte[] bytes2 = ((EncodedElement) obj2).encoded;
                // the first byte is compared with bit 0x20 masked out
                int head = bytes[0] & 0xdf;
                int head2 = bytes2[0] & 0xdf;
                if (head != head2) {
                    return head < head2 ? -1 : 1;
                }
                // Only the common prefix is compared and length is never a tiebreak: lengths 3 and
                // 5 give last = 2, the loop checks index 1, index 2 is compared below, and if both
                // match the result is 0.
                int last = Math.min(bytes.length, bytes2.length) - 1;
                for (int i = 1; i < last; i++) {
                    if (bytes[i] != bytes2[i]) {
                        // Compared as unsigned values, so 0x80 (128) sorts after 0x7f (127)
                        // although it is negative as a Java byte.
                        return (bytes[i] & 0xff) < (bytes2[i] & 0xff) ? -1 : 1;
                    }
                }
                // With a one-byte array last is 0, the loop is skipped and byte 0 is compared
                // again without the mask: {0x41} against {0x61} have equal masked heads but give
                // -1 here.
                int tail = bytes[last] & 0xff;
                int tail2 = bytes2[last] & 0xff;
                if (tail < tail2) {
                    return -1;
                }
                return tail > tail2 ? 1 : 0;
            }
            case 5:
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
            case 13: {
                org.chromium.net.OooO0OO_2 provider = (org.chromium.net.OooO0OO_2) obj;
                org.chromium.net.OooO0OO_2 provider2 = (org.chromium.net.OooO0OO_2) obj2;
                // A provider whose OooO0Oo() value equals this string sorts after the other; the
                // first argument is checked first.
                if ("Fallback-Cronet-Provider".equals(provider.OooO00o.OooO0Oo())) {
                    return 1;
                }
                if ("Fallback-Cronet-Provider".equals(provider2.OooO00o.OooO0Oo())) {
                    return -1;
                }
                String version = provider.OooO00o.OooO0o0();
                String version2 = provider2.OooO00o.OooO0o0();
                // A missing version on either side is reported and the pair compares equal.
                if (version == null || version2 == null) {
                    ErrorReporter.report("The input values cannot be null");
                    return 0;
                }
                // higher versions sort first
                String[] parts = version.split("\\.");
                String[] parts2 = version2.split("\\.");
                // Segments compare as integers, higher first: "100.0" against "99.1" gives 100 vs
                // 99 and returns -1, an order plain string comparison would not give.
                for (int i = 0; i < parts.length && i < parts2.length; i++) {
                    try {
                        int number = Integer.parseInt(parts[i]);
                        int number2 = Integer.parseInt(parts2[i]);
                        if (number != number2) {
                            return -Integer.signum(number - number2);
                        }
                    } catch (NumberFormatException e) {
                        org.webrtc.OooO0OO_2.OooO0oO(androidx.camera.camera2.internal.OooOO0O_2.OooOOO0("Unable to convert version segments into integers: ", parts[i], " & ", parts2[i]), e);
                        return 0;
                    }
                }
                // With a shared prefix the longer version sorts first: "1.2.3" against "1.2" gives
                // -signum(3 - 2) = -1.
                return -Integer.signum(parts.length - parts2.length);
            }
            case 14:
                return SecretDecryptUtils.compareNullable(((Conversation) obj2).getLastUpdatedAt(), ((Conversation) obj).getLastUpdatedAt());
            case 15:
                // Message2 branches pass obj first, the opposite direction to the Conversation and
                // TimestampedEntity branches.
                return SecretDecryptUtils.compareNullable(((Message2) obj).getTimestamp(), ((Message2) obj2).getTimestamp());
            case 16:
                return SecretDecryptUtils.compareNullable(((Message2) obj).getTimestamp(), ((Message2) obj2).getTimestamp());
            case 17:
                return SecretDecryptUtils.compareNullable(((TimestampedEntity) obj2).getDate(), ((TimestampedEntity) obj).getDate());
            case 18:
                return SecretDecryptUtils.compareNullable(((TimestampedEntity) obj2).getDate(), ((TimestampedEntity) obj).getDate());
            case 19:
                return SecretDecryptUtils.compareNullable(((TimestampedEntity) obj2).getDate(), ((TimestampedEntity) obj).getDate());
            case 20:
                return SecretDecryptUtils.compareNullable(((TimestampedEntity) obj2).getDate(), ((TimestampedEntity) obj).getDate());
            case 21:
                return SecretDecryptUtils.compareNullable(((Conversation) obj2).getLastUpdatedAt(), ((Conversation) obj).getLastUpdatedAt());
            default:
                return SecretDecryptUtils.compareNullable(((Conversation) obj2).getLastUpdatedAt(), ((Conversation) obj).getLastUpdatedAt());
        }
    }
}
