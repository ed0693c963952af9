/*
 * Turns single-argument events from the conversation screen into work on a
 * ConversationScreenCoordinator, using a variant fixed at construction. Upload events pass a list
 * of files to the dispatchUploadFilesAction block, together with the coordinator's lifecycleScope.
 * User actions go to URI, web-view or postback handling. A permission result either starts the
 * camera or gallery or dismisses. A file message is sent on as a ViewAttachment action. Variants 3
 * and 4 do no work themselves; they return new callbacks bound to the same coordinator and the
 * given string.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import actions.CarouselAction;
import actions.FormAction;
import actions.PostbackAction;
import actions.UserAction;
import actions.WebViewAction;
import logging.LoggerHolder;
import app.conversation.serializers.FileContent;
import messagemodel.Message;
import messagemodel.MessageContent;
import uimodel.UploadFile;

import zendesk.android.messaging.UrlSource;
import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;

/** Coordinator callbacks; {@code variant} selects which one this instance performs. */
public final class ConversationEventHandler implements Function1 {
    /**
     * Chooses the branch in invoke: 0 is a single upload, 1 a list upload, 2 a user action, 3 and
     * 4 build callbacks, 5 is the camera permission result, 6 the gallery permission result, and
     * any other value a file message.
     */
    public final int variant;

    public final ConversationScreenCoordinator coordinator;

    public ConversationEventHandler(ConversationScreenCoordinator conversationScreenCoordinator, int variant) {
        this.variant = variant;
        this.coordinator = conversationScreenCoordinator;
    }

    /**
     * Routes by the concrete action type. Carousel URLs go to uriHandler with openInApp false,
     * postbacks start sendPostbackMessage with the action's id and label, and web-view actions
     * pass url and size to webViewUriHandler. Form actions and any other type make no call and
     * still return Unit.
     */
    private Object handleUserAction(UserAction userAction) {
        ConversationScreenCoordinator conversationScreenCoordinator = this.coordinator;
        // A null action throws here, before any routing, so no handler ever receives null.
        Intrinsics.checkNotNullParameter(userAction, "action");
        if (userAction instanceof CarouselAction) {
            userAction.toString();
            Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
            CarouselAction carouselAction = (CarouselAction) userAction;
            // The action's own sourceType is forwarded unchanged, alongside the fixed CAROUSEL
            // source.
            conversationScreenCoordinator.uriHandler.handleUri(carouselAction.url, UrlSource.CAROUSEL, false, carouselAction.sourceType);
        } else if (userAction instanceof PostbackAction) {
            String id = userAction.id;
            Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
            String label = userAction.label;
            // Only id and label are read, from the UserAction fields themselves, so no cast to
            // PostbackAction is needed.
            kotlinx.coroutines.o000000_2.OooOo00(conversationScreenCoordinator.lifecycleScope, null, null, new ConversationScreenCoordinator$sendPostbackMessage$1(conversationScreenCoordinator, id, label, null), 3);
        } else if (userAction instanceof WebViewAction) {
            userAction.toString();
            Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
            WebViewAction webViewAction = (WebViewAction) userAction;
            // Unlike the carousel branch, this one also forwards the action's size. The source
            // WEBVIEW_MESSAGE_ACTION is the value that WebViewActionCallback compares against.
            conversationScreenCoordinator.webViewUriHandler.handleWebViewUri(webViewAction.url, webViewAction.size, UrlSource.WEBVIEW_MESSAGE_ACTION, webViewAction.sourceType);
        } else if (userAction instanceof FormAction) {
            userAction.toString();
            Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
        } else {
            userAction.toString();
            Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0: {
                UploadFile uploadFile = (UploadFile) arg;
                // Calling getClass on a null file throws NullPointerException, so a null upload
                // stops here.
                uploadFile.getClass();
                // OooOOOo turns the single file into a List, so both upload variants feed the same
                // dispatchUploadFilesAction block.
                List list = com.badlogic.gdx.utils.OooOOOO_2.OooOOOo(uploadFile);
                ConversationScreenCoordinator conversationScreenCoordinator = this.coordinator;
                Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
                Logger$Priority priority = Logger$Priority.VERBOSE;
                kotlinx.coroutines.o000000_2.OooOo00(conversationScreenCoordinator.lifecycleScope, null, null, new ConversationScreenCoordinator$dispatchUploadFilesAction$1(list, conversationScreenCoordinator, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) arg;
                Intrinsics.checkNotNullParameter(list, "it");
                ConversationScreenCoordinator conversationScreenCoordinator = this.coordinator;
                Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
                Logger$Priority priority = Logger$Priority.VERBOSE;
                kotlinx.coroutines.o000000_2.OooOo00(conversationScreenCoordinator.lifecycleScope, null, null, new ConversationScreenCoordinator$dispatchUploadFilesAction$1(list, conversationScreenCoordinator, null), 3);
                return Unit.INSTANCE;
            }
            case 2:
                // Any argument that is not a UserAction fails at this cast.
                return handleUserAction((UserAction) arg);
            case 3:
                // Nothing is stored yet. The returned FormListCallback variant 0 holds this
                // coordinator and the given conversation id, and acts only when it is invoked.
                return new FormListCallback(0, this.coordinator, (String) arg);
            case 4:
                // The String-first constructor yields TypingCallback variant 0. If the id is null,
                // that callback does nothing when invoked.
                return new TypingCallback((String) arg, this.coordinator);
            case 5: {
                boolean granted = ((Boolean) arg).booleanValue();
                ConversationScreenCoordinator conversationScreenCoordinator2 = this.coordinator;
                ConversationScreenViewModel conversationScreenViewModel = conversationScreenCoordinator2.store;
                // When permission is granted, FormFocusGained is dispatched before the camera
                // opens. When it is denied, only DismissAction is dispatched and the camera never
                // starts.
                if (granted) {
                    conversationScreenViewModel.dispatchAction(FormFocusGained.instance);
                    conversationScreenCoordinator2.launchCamera();
                } else {
                    conversationScreenViewModel.dispatchAction(DismissAction.instance);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                boolean granted = ((Boolean) arg).booleanValue();
                ConversationScreenCoordinator conversationScreenCoordinator3 = this.coordinator;
                ConversationScreenViewModel conversationScreenViewModel2 = conversationScreenCoordinator3.store;
                // Mirrors variant 5 for the gallery. ConversationFragmentActions passes this
                // variant only on API level 32 and below.
                if (granted) {
                    conversationScreenViewModel2.dispatchAction(FormFocusGained.instance);
                    conversationScreenCoordinator3.launchGallery();
                } else {
                    conversationScreenViewModel2.dispatchAction(DismissAction.instance);
                }
                return Unit.INSTANCE;
            }
            default: {
                Message message = (Message) arg;
                Intrinsics.checkNotNullParameter(message, "message");
                MessageContent messageContent = message.content;
                // Null content throws here. Content of any type other than FileContent fails at
                // the cast on the next line.
                Intrinsics.checkNotNull(messageContent, "null cannot be cast to non-null type messagemodel.FileContent");
                String mediaUrl = ((FileContent) messageContent).mediaUrl;
                UrlSource urlSource = UrlSource.FILE;
                Intrinsics.checkNotNullParameter(mediaUrl, "url");
                Intrinsics.checkNotNullParameter(urlSource, "source");
                // The whole message is passed to ViewAttachment, not just its media URL.
                this.coordinator.store.dispatchAction(new ViewAttachment(message));
                return Unit.INSTANCE;
            }
        }
    }
}
