/*
 * Turns conversation activity into event objects delivered through one Function1 callback. The
 * constructor stores the callback and registers a ConversationEventListener on the given LorlaVex,
 * so SDK events reach the same callback. Each static send method builds an app-side event stamped
 * with a fresh random UUID and the current time in epoch seconds. It then invokes the callback
 * directly on the calling thread.
 */
package app.conversation;

import java.util.Date;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import datetime.DateTimeUtils;

import app.messaging.events.ConversationClear;
import app.messaging.events.ConversationExtensionOpened;
import app.messaging.events.ConversationExtensionOpenedDetails;
import app.messaging.events.ConversationMessageEvent;
import app.messaging.events.ConversationSimpleEvent;
import app.messaging.events.ConversationStarted;
import app.messaging.events.EventPayload;

import zendesk.lorlavex.android.LorlaVex;

public final class ConversationBridge {
    public final Function1 callback;

    public ConversationBridge(Function1 function1, LorlaVex lorlaVex) {
        this.callback = function1;
        // Forward the SDK's conversation events to the callback
        lorlaVex.OooOOo0(new ConversationEventListener(this));
    }

    public static void sendClearEvent(ConversationBridge bridge) {
        String uuid = UUID.randomUUID().toString();
        long epochSeconds = DateTimeUtils.toEpochSeconds(new Date());
        bridge.callback.invoke(new ConversationClear(uuid, epochSeconds));
    }

    /**
     * The long and string go unchecked into an EventPayload, so null text is passed through as is.
     */
    public static void sendEvent(ConversationBridge bridge, long j, String str) {
        String uuid = UUID.randomUUID().toString();
        long epochSeconds = DateTimeUtils.toEpochSeconds(new Date());
        bridge.callback.invoke(new ConversationMessageEvent(uuid, epochSeconds, new EventPayload(j, str)));
    }

    public static void sendStringEvent(ConversationBridge bridge, String str, String str2) {
        String uuid = UUID.randomUUID().toString();
        long epochSeconds = DateTimeUtils.toEpochSeconds(new Date());
        bridge.callback.invoke(new ConversationExtensionOpened(uuid, epochSeconds, new ConversationExtensionOpenedDetails(str, str2)));
    }

    /**
     * ConversationStarted takes the time before the id, the reverse of the argument order used by
     * the other events.
     */
    public static void sendTextEvent(ConversationBridge bridge, String str) {
        long epochSeconds = DateTimeUtils.toEpochSeconds(new Date());
        String uuid = UUID.randomUUID().toString();
        bridge.callback.invoke(new ConversationStarted(epochSeconds, uuid, str));
    }

    public static void sendSimpleEvent(ConversationBridge bridge) {
        String uuid = UUID.randomUUID().toString();
        long epochSeconds = DateTimeUtils.toEpochSeconds(new Date());
        bridge.callback.invoke(new ConversationSimpleEvent(uuid, epochSeconds));
    }
}
