/*
 * Routes a click on a chat message by kind, reading its inputs from four untyped arguments. Kind 1
 * handles a file message and takes its URL from the content. The other kind handles an image
 * message and gets its URL as the call argument. In both, a failed status passes the message to
 * the failure callback, a sent status opens the URL through the UriHandler with UrlSource.IMAGE,
 * and the result is always Unit.
 */
package com.zenreno.smart.refactor.ui.develop;

import chat.FirstChatMessagesAdapter;
import chat.OutChatMessagesAdapter;

import com.zenreno.smart.container.web.WebDispatchFunction;
import app.messaging.items.FileMessageContainer;
import app.messaging.items.ImageMessageContainer;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import conversation.MessageStatusSent;

import helpers.MessageHelper;

import app.common.base.MessageSourceTypeCompanion;

import zendesk.android.messaging.UrlSource;
import zendesk.messaging.android.internal.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The chat SDK's message clicks that R8 merged into ActionHandler (kinds 1 and 2); nothing of the program uses them. */
final class ActionHandlerLibrary {
    /**
     * The argument is read only in the default branch, where it is the URL to open; kind 1 ignores
     * it.
     */
    public final Object invoke(Object obj) {
        switch (action) {
            case 1: {
                FirstChatMessagesAdapter state = (FirstChatMessagesAdapter) this.firstArg;
                Function1 onFailedMessageClick = (Function1) this.secondArg;
                UriHandler uriHandler = (UriHandler) this.thirdArg;
                FileMessageContainer content = (FileMessageContainer) this.fourthArg;
                MessageStatus status = state.status;
                // A status that is neither failed nor sent does nothing, but Unit is still
                // returned.
                if (status instanceof MessageStatusFailed) {
                    onFailedMessageClick.invoke(state.message);
                } else if (status instanceof MessageStatusSent) {
                    String url = content.url;
                    UrlSource source = UrlSource.IMAGE;
                    String sourceType = content.sourceType.getValue();
                    // Always passes false as the third argument, while the default branch asks
                    // MessageHelper for it.
                    uriHandler.OooO00o(url, source, false, MessageSourceTypeCompanion.fromValue(sourceType));
                }
                return Unit.INSTANCE;
            }
            default: {
                OutChatMessagesAdapter state = (OutChatMessagesAdapter) this.firstArg;
                UriHandler uriHandler = (UriHandler) this.secondArg;
                ImageMessageContainer message = (ImageMessageContainer) this.thirdArg;
                WebDispatchFunction onFailedMessageClick = (WebDispatchFunction) this.fourthArg;
                // The argument must be a String, or the cast throws ClassCastException.
                String url = (String) obj;
                MessageStatus status = state.status;
                if (status instanceof MessageStatusSent) {
                    UrlSource source = UrlSource.IMAGE;
                    // Decided per message, so two sent images can open differently.
                    boolean openInWebView = MessageHelper.shouldOpenInWebView(message);
                    String sourceType = message.sourceType.getValue();
                    uriHandler.OooO00o(url, source, openInWebView, MessageSourceTypeCompanion.fromValue(sourceType));
                } else if (status instanceof MessageStatusFailed) {
                    onFailedMessageClick.invoke(state.message);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
