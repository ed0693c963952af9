/*
 * Orders values by a comparable timestamp, with the integer tag picking what is compared. Tag 0
 * sorts conversations by last update, newest first, and any other tag sorts messages by timestamp
 * in the helper's natural order. Both cases defer to SecretDecryptUtils.compareNullable, so
 * missing timestamps are handled however that helper handles them.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.Comparator;

import decrypt.SecretDecryptUtils;
import app.conversation.serializers.Conversation;
import serializers.Message;

public final class o0000O_2 implements Comparator {
    public final int Ooooooo;

    public o0000O_2(int i) {
        this.Ooooooo = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.Ooooooo) {
            case 0:
                // Descending order: the second argument is compared first.
                Conversation t = (Conversation) obj;
                Conversation t2 = (Conversation) obj2;
                Comparable str = t2.lastUpdatedAt;
                Comparable str2 = t.lastUpdatedAt;
                return SecretDecryptUtils.compareNullable(str, str2);
            default:
                // Unlike case 0, the arguments keep their given order here.
                Comparable timestamp = ((Message) obj).getTimestamp();
                Message t3 = (Message) obj2;
                Comparable str3 = t3.getTimestamp();
                return SecretDecryptUtils.compareNullable(timestamp, str3);
        }
    }
}
