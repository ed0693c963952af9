/*
 * Builds a new outgoing Message2 around given Message3 content, using fresh random ids, a USER
 * author, a PendingStatus and the current time, and exposes the serializer for Message2.
 */
package app.conversation.serializers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import kotlinx.serialization.KSerializer;

import datetime.DateTimeUtils;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.AuthorType;

public final class MessageFactory {
    public static Message2 createMessage(MessageFactory messageFactory, Message3 message3, Map map, String str, int i) {
        Map metadata;
        Date date = new Date();
        // Bits of i choose defaults: bit 4 replaces map with an empty map and bit 8 sets str to
        // null, so i = 12 ignores both arguments while i = 0 keeps both.
        if ((i & 4) != 0) {
            metadata = MapsKt.emptyMap();
        } else {
            metadata = map;
        }
        if ((i & 8) != 0) {
            str = null;
        }
        // Throws NullPointerException when messageFactory is null; nothing else from the factory
        // is read.
        messageFactory.getClass();
        String uuid = UUID.randomUUID().toString();
        Message2.Companion.getClass();
        Author.Companion.getClass();
        Author author = new Author(UUID.randomUUID().toString(), AuthorType.USER, EmptyList.INSTANCE, "", null);
        PendingStatus pendingStatus = new PendingStatus();
        long time = date.getTime();
        SimpleDateFormat simpleDateFormat = DateTimeUtils.utcFormat;
        // time / 1000.0 keeps the fractional part, so 12345 ms becomes 12.345 seconds. The same
        // uuid fills two fields.
        return new Message2(uuid, author, pendingStatus, date, date, time / 1000.0, message3, metadata, (String) null, uuid, str);
    }

    @NotNull
    public final KSerializer<Message2> serializer() {
        return StatusSerializer.INSTANCE;
    }
}
