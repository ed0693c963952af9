/*
 * Supplies a value chosen by `type` on each call: type 0 gives a new Date, type 1 a pair
 * serializer of String and cache entry, and type 2 a pair serializer of Int and a list of Strings.
 * Every other type returns Unit.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.bootstrap.Bootstrap;

import logging.Logger2;

import serialization.IntSerializer;
import serialization.PairSerializer;
import serialization.StringSerializer;

import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;
import zendesk.messaging.android.internal.conversationscreen.cache.CacheSerializer;

public final class ConversationScreenProvider implements Function0 {

    public final int type;

    public ConversationScreenProvider(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // A new Date is built on each call, so it holds the time of the call, not of
                // construction.
                return new Date();
            case 1:
                return new PairSerializer(StringSerializer.INSTANCE, CacheSerializer.INSTANCE);
            case 2:
                return new PairSerializer(IntSerializer.INSTANCE, Logger2.listSerializer(StringSerializer.INSTANCE));
            // Type 3, and any value outside 0 to 2, breaks out of the switch and reaches the Unit
            // return below.
            case 3:
                Logger$LogReceiver logReceiver = Bootstrap.logReceiver;
                Logger$Priority priority = Logger$Priority.VERBOSE;
                break;
            default:
                Logger$LogReceiver logReceiver2 = Bootstrap.logReceiver;
                Logger$Priority priority2 = Logger$Priority.VERBOSE;
                break;
        }
        return Unit.INSTANCE;
    }
}
