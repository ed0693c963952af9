/*
 * Handles values emitted by the conversation view model's flows, and the kind number chooses which
 * handler runs. Kind 0 records proactive referral data once, and kind 1 rebuilds typingIndicators
 * from the conversation's messages. Kind 2 reports shown messages to the event tracker, kind 3
 * turns typing states into activity actions, and any other kind writes a TimeState into
 * screenState. Each branch casts the emitted value to its own expected type, so a collector must
 * only be attached to the flow its kind expects.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.oo00oO_2;

import androidx.recyclerview.widget.o000O00_2;

import app.conversation.serializers.Conversation;
import app.conversation.serializers.Message2;

import app.conversation.ConversationBridge;
import datetime.DateTimeUtils;
import app.messaging.events.MessagesShown;
import app.messaging.events.ZendeskMessage;
import fenrabex.TimeState;

import zendesk.android.events.ZendeskRole;
import zendesk.lorlavex.android.model.ActivityData;
import zendesk.lorlavex.android.model.AuthorType;

public final class ConversationScreenCollector implements FlowCollector {
    /**
     * Chooses the branch of emit. Values 0 to 3 each have their own handling, and every other
     * value falls to the TimeState branch.
     */
    public final int kind;
    public final ConversationScreenViewModel owner;

    public ConversationScreenCollector(ConversationScreenViewModel conversationScreenViewModel, int i) {
        this.kind = i;
        this.owner = conversationScreenViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                if (((ConversationScreenRepositoryEvent) obj) instanceof NoneRepositoryEvent) {
                    ConversationScreenViewModel conversationScreenViewModel = this.owner;
                    // Runs only while a notification id is known and the referral data has not yet
                    // been sent, so later NoneRepositoryEvent emissions leave the repository's
                    // ProactiveParams as they are.
                    if (conversationScreenViewModel.notificationId != null && !conversationScreenViewModel.hasSentProactiveReferralData) {
                        ConversationScreenRepository conversationScreenRepository = conversationScreenViewModel.conversationController;
                        Integer num = conversationScreenViewModel.notificationId;
                        if (conversationScreenViewModel.hasSentProactiveReferralData) {
                            num = null;
                        }
                        ProactiveParams proactiveParams = conversationScreenRepository.ids;
                        proactiveParams.proactiveNotificationId = conversationScreenViewModel.notificationId;
                        proactiveParams.hasSendReferralInfo = num;
                        // The flag is set both in memory and under
                        // HAS_SENT_PROACTIVE_REFERRAL_DATA in savedStateHandle, so the check above
                        // is false for every later event.
                        conversationScreenViewModel.hasSentProactiveReferralData = true;
                        conversationScreenViewModel.savedStateHandle.set("HAS_SENT_PROACTIVE_REFERRAL_DATA", Boolean.TRUE);
                    }
                } else {
                    o000O00_2.OooO0Oo();
                    return null;
                }
                return Unit.INSTANCE;
            case 1:
                ConversationScreenState conversationScreenState = (ConversationScreenState) obj;
                oo00oO_2 oo00oo_2 = this.owner.typingIndicators;
                Object value;
                Object messages;
                // Reads the current value, builds a fresh list from the emitted state, and repeats
                // until OooO0o0 returns true for the value read and the new list.
                do {
                    value = oo00oo_2.getValue();
                    List list = (List) value;
                    Conversation conversation = conversationScreenState.conversation;
                    List list2;
                    if (conversation != null && (list2 = conversation.messages) != null) {
                        Iterable<Message2> iterable = list2;
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        messages = arrayList;
                        for (Message2 message2 : iterable) {
                            // Creates one ZendeskMessage per message, in list order. A BUSINESS
                            // author becomes ZendeskRole.BUSINESS, any other author type becomes
                            // ZendeskRole.USER, and the timestamp is converted to epoch seconds.
                            arrayList.add(new ZendeskMessage(message2.id, message2.author.type == AuthorType.BUSINESS ? ZendeskRole.BUSINESS : ZendeskRole.USER, DateTimeUtils.toEpochSeconds(message2.getTimestamp())));
                        }
                    } else {
                        // A missing conversation or message list stores an empty list rather than
                        // null.
                        messages = EmptyList.INSTANCE;
                    }
                } while (!oo00oo_2.OooO0o0(value, messages));
                return Unit.INSTANCE;
            case 2:
                List list3 = (List) obj;
                ConversationScreenViewModel conversationScreenViewModel2 = this.owner;
                Conversation conversation2 = ((ConversationScreenState) conversationScreenViewModel2.uiState.flow.getValue()).conversation;
                String str = conversation2 != null ? conversation2.conversationId : null;
                // Nothing is reported while the current UI state has no conversation id. Otherwise
                // each emitted list becomes one MessagesShown event, carrying a fresh random UUID
                // and the current time in epoch seconds.
                if (str != null) {
                    ConversationBridge conversationBridge = conversationScreenViewModel2.eventTracker;
                    String uuid = UUID.randomUUID().toString();
                    long epochSeconds = DateTimeUtils.toEpochSeconds(new Date());
                    conversationBridge.getClass();
                    uuid.getClass();
                    list3.getClass();
                    conversationBridge.callback.invoke(new MessagesShown(epochSeconds, uuid, str, list3));
                }
                return Unit.INSTANCE;
            case 3:
                ScreenStateBase screenStateBase = (ScreenStateBase) obj;
                boolean z = screenStateBase instanceof TypingStart2;
                ConversationScreenViewModel conversationScreenViewModel3 = this.owner;
                // TypingStart2 and TypingStop2 each dispatch a SendActivityData with TYPING_START
                // or TYPING_STOP and their own conversation id. Any other ScreenStateBase takes
                // the fallback path.
                if (z) {
                    conversationScreenViewModel3.dispatchAction(new SendActivityData(ActivityData.TYPING_START, ((TypingStart2) screenStateBase).conversationId));
                } else if (screenStateBase instanceof TypingStop2) {
                    conversationScreenViewModel3.dispatchAction(new SendActivityData(ActivityData.TYPING_STOP, ((TypingStop2) screenStateBase).conversationId));
                } else {
                    o000O00_2.OooO0Oo();
                    return null;
                }
                return Unit.INSTANCE;
            default:
                TimeState timeState = (TimeState) obj;
                oo00oO_2 oo00oo_22 = this.owner.screenState;
                // Repeats until OooO0o0 accepts a copy of the current state, built by copy$default
                // with the emitted TimeState. The return on success is the loop's only exit.
                while (true) {
                    Object value2 = oo00oo_22.getValue();
                    if (oo00oo_22.OooO0o0(value2, ConversationScreenState.copy$default((ConversationScreenState) value2, null, null, null, null, null, false, null, false, false, null, null, null, false, null, false, false, false, null, false, null, false, null, null, timeState, false, null, 117440511))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
