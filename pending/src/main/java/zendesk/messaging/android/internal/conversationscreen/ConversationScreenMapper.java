/*
 * Builds the conversation screen's component states from the view's current rendering, with kind
 * choosing the component. Kind 0 gives the header binding, 1 the header state, 2 a message
 * visibility handler, 3 the connection banner, 4 the message log, 5 the composer, 6 the loading
 * indicator, and any other value the wait-time banner. Most kinds null-check their input and copy
 * its fields into a builder. They then overwrite those fields with callbacks and values from
 * view.rendering, so the result follows the rendering rather than the input. Kind 0 creates a kind
 * 1 mapper for the same view, and kind 4 creates a kind 2 mapper.
 */
package zendesk.messaging.android.internal.conversationscreen;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.conversation.serializers.Conversation;
import app.conversation.serializers.Message2;

import zendesk.lorlavex.android.ConnectionStatus;
import zendesk.messaging.android.internal.UriHandler;
import zendesk.messaging.android.internal.WebViewUriHandler;

import adapters.DataAdapterBuilder;
import builders.ConnectionComponentBuilder;
import builders.MultiRoleHandlerBuilder;
import callbacks.ActionCallbacks;
import connectionbanner.ConnectionBannerState;
import app.ui.connection.ConnectionState2;
import app.ui.connection.ConnectionStateConfig;
import app.form.state.ActionBinding;
import app.form.state.ConversationHeaderState;
import app.ui.loading.LoadingIndicatorState;
import app.ui.loading.LoadingIndicatorStateHolder;
import messagecomposer.MessageComposerState;
import messagecomposer.MessageComposerViewState;
import app.messagelog.MessageLogCallbacks;
import app.messagelog.MessageLogState;
import app.messaging.items.MessagingTheme;
import fenrabex.ConfigHolder;
import fenrabex.TimeState;
import fenrabex.WaitTimeBannerState;

public final class ConversationScreenMapper implements Function1 {
    /**
     * Set at construction and never changed, so one instance always produces the same kind of
     * state.
     */
    public final int kind;
    public final ConversationScreenView view;

    public ConversationScreenMapper(ConversationScreenView conversationScreenView, int i) {
        this.kind = i;
        this.view = conversationScreenView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ActionBinding invoke = (ActionBinding) obj;
                int i = ConversationScreenView.INIT_MARKER;
                invoke.getClass();
                // Copies the existing callback and loader first. It then replaces the loader with
                // the header state mapped by a kind 1 mapper, and the callback with the
                // rendering's onBackPressed, so the back action always comes from the rendering.
                io.reactivex.internal.operators.single.OooO0o_2 headerBuilder = new io.reactivex.internal.operators.single.OooO0o_2(29);
                headerBuilder.o0OoOo0_3 = invoke.callback;
                headerBuilder.ooOO = invoke.loader;
                headerBuilder.ooOO = (ConversationHeaderState) new ConversationScreenMapper(this.view, 1).invoke((ConversationHeaderState) invoke.loader);
                headerBuilder.o0OoOo0_3 = this.view.rendering.onBackPressed;
                return new ActionBinding(headerBuilder);
            case 1:
                ConversationHeaderState conversationHeaderState = (ConversationHeaderState) obj;
                int i2 = ConversationScreenView.INIT_MARKER;
                conversationHeaderState.getClass();
                // The incoming header state is only null-checked. Every field of the result comes
                // from the rendering's state, which keeps the header in step with the latest
                // screen state.
                ConversationScreenState conversationScreenState = this.view.rendering.state;
                String str = conversationScreenState.title;
                String str2 = conversationScreenState.description;
                // The toolbar image URL is passed to Uri.parse as stored, and Uri.parse throws
                // NullPointerException on a null string.
                Uri parse = Uri.parse(conversationScreenState.toolbarImageUrl);
                ConversationScreenState conversationScreenState2 = this.view.rendering.state;
                String str3 = conversationScreenState2.accessibilityTitle;
                // The theme's primaryColor fills the first two colour slots and onPrimaryColor the
                // next two, in the order passed to the constructor below.
                Integer num = conversationScreenState2.messagingTheme.primaryColor;
                Integer num2 = this.view.rendering.state.messagingTheme.primaryColor;
                Integer num3 = this.view.rendering.state.messagingTheme.onPrimaryColor;
                Integer num4 = this.view.rendering.state.messagingTheme.onPrimaryColor;
                str.getClass();
                str3.getClass();
                return new ConversationHeaderState(str, str2, parse, str3, num, num2, num3, num4);
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Conversation conversation = this.view.rendering.state.conversation;
                // Acts only when the flag is true and a conversation exists. It reads the score of
                // the message returned by OooooO0 for the message list and passes it to
                // onImageZoom. A false flag or a missing conversation does nothing and still
                // returns Unit.
                if (conversation != null && booleanValue) {
                    double d = ((Message2) kotlin.collections.o00Ooo_2.OooooO0(conversation.messages)).score;
                    this.view.rendering.onImageZoom.invoke(d);
                }
                return Unit.INSTANCE;
            case 3:
                ConnectionStateConfig connectionStateConfig = (ConnectionStateConfig) obj;
                int i3 = ConversationScreenView.INIT_MARKER;
                connectionStateConfig.getClass();
                androidx.camera.camera2.internal.o00O0000_2 builder = new androidx.camera.camera2.internal.o00O0000_2(12);
                // ooOO first takes the incoming onClick and is then overwritten with the
                // rendering's onScrollEnd, so the incoming onClick does not reach the result.
                builder.ooOO = connectionStateConfig.onClick;
                builder.o00O0O = connectionStateConfig.state;
                Function0 onScrollEnd = this.view.rendering.onScrollEnd;
                onScrollEnd.getClass();
                builder.ooOO = onScrollEnd;
                // The incoming banner state is only null-checked before a new one replaces it.
                ConnectionBannerState bannerState = (ConnectionBannerState) builder.o00O0O;
                int i4 = ConversationScreenView.INIT_MARKER;
                bannerState.getClass();
                // -1 stands for a null connection status and matches none of the cases below.
                int i5 = -1;
                ConnectionStatus connectionStatus = this.view.rendering.state.connectionStatus;
                if (connectionStatus != null) {
                    i5 = ConnectionStatusMappings.$SwitchMap$zendesk$lorlavex$android$ConnectionStatus[connectionStatus.ordinal()];
                }
                // A mapped value of 1 gives DISCONNECTED, 2 gives RECONNECTING, 3 gives
                // RECONNECTED, and any other value gives CONNECTED. For example, a null
                // connectionStatus leaves i5 at -1, so the banner state becomes CONNECTED.
                ConnectionState2 connectionState = i5 != 1 ? i5 != 2 ? i5 != 3 ? ConnectionState2.CONNECTED : ConnectionState2.RECONNECTED : ConnectionState2.RECONNECTING : ConnectionState2.DISCONNECTED;
                MessagingTheme messagingTheme = this.view.rendering.state.messagingTheme;
                // The theme colours go in the order background, accent, onBackground, onAccent.
                builder.o00O0O = new ConnectionBannerState(connectionState, messagingTheme.backgroundColor, messagingTheme.accentColor, messagingTheme.onBackgroundColor, messagingTheme.onAccentColor);
                return new ConnectionStateConfig(builder);
            case 4:
                MessageLogCallbacks messageLogCallbacks = (MessageLogCallbacks) obj;
                int i6 = ConversationScreenView.INIT_MARKER;
                messageLogCallbacks.getClass();
                ConnectionComponentBuilder builder2 = new ConnectionComponentBuilder(2);
                // Every field copied from the incoming callbacks here is replaced further down.
                // The copy mainly lets actions be null-checked, so the result depends on the
                // rendering, not on the input.
                builder2.onInputChange = messageLogCallbacks.firstCallback;
                builder2.onQuickReply = messageLogCallbacks.secondCallback;
                builder2.uriHandler = messageLogCallbacks.uriHandler;
                builder2.onLinkClick = messageLogCallbacks.fifthCallback;
                builder2.onDateSelected = messageLogCallbacks.sixthCallback;
                builder2.onVisibilityChanged = messageLogCallbacks.seventhCallback;
                builder2.viewCallback = messageLogCallbacks.firstAction;
                builder2.onLoadMore = messageLogCallbacks.secondAction;
                builder2.onSendMessage = messageLogCallbacks.ninthCallback;
                builder2.onStateChange = messageLogCallbacks.tenthCallback;
                (builder2.state = messageLogCallbacks.actions).getClass();
                // The message list, displayed forms, announcement and scroll flags, postback error
                // text, banner flag, theme and authorization token all come from the rendering's
                // state.
                ConversationScreenState conversationScreenState3 = this.view.rendering.state;
                List list = conversationScreenState3.messageLog;
                Map map = conversationScreenState3.mapOfDisplayedForms;
                boolean z = conversationScreenState3.shouldAnnounceMessage;
                boolean z2 = conversationScreenState3.shouldSeeLatestViewVisible;
                boolean z3 = conversationScreenState3.scrollToTheBottom;
                String str4 = conversationScreenState3.postbackErrorText;
                boolean z4 = conversationScreenState3.showPostbackErrorBanner;
                MessagingTheme messagingTheme2 = conversationScreenState3.messagingTheme;
                String str5 = conversationScreenState3.authorizationToken;
                list.getClass();
                map.getClass();
                str4.getClass();
                messagingTheme2.getClass();
                // The constructor order differs from the read order. scrollToTheBottom goes
                // second, and the postback banner flag comes before its text, so keep positions
                // aligned when adding fields. The authorization token is the only one of these
                // values passed here without a null check.
                builder2.state = new MessageLogState(list, z3, map, z, z2, z4, str4, messagingTheme2, str5);
                Function1 onInputChange = this.view.rendering.onInputChange;
                onInputChange.getClass();
                builder2.onInputChange = onInputChange;
                Function1 onQuickReply = this.view.rendering.onQuickReply;
                onQuickReply.getClass();
                builder2.onQuickReply = onQuickReply;
                UriHandler uriHandler = this.view.rendering.uriHandler;
                uriHandler.getClass();
                builder2.uriHandler = uriHandler;
                WebViewUriHandler webViewUriHandler = this.view.rendering.webViewUriHandler;
                webViewUriHandler.getClass();
                builder2.webViewUriHandler = webViewUriHandler;
                Function1 onMessageAction = this.view.rendering.onMessageAction;
                onMessageAction.getClass();
                builder2.onMessageAction = onMessageAction;
                Function2 onReplyAction = this.view.rendering.onReplyAction;
                onReplyAction.getClass();
                builder2.onReplyAction = onReplyAction;
                Function1 onSendMessage = this.view.rendering.onSendMessage;
                onSendMessage.getClass();
                builder2.onSendMessage = onSendMessage;
                Function2 onRetryAction = this.view.rendering.onRetryAction;
                onRetryAction.getClass();
                builder2.onRetryAction = onRetryAction;
                Function1 onLinkClick = this.view.rendering.onLinkClick;
                onLinkClick.getClass();
                builder2.onLinkClick = onLinkClick;
                Function2 onDateSelected = this.view.rendering.onDateSelected;
                onDateSelected.getClass();
                builder2.onDateSelected = onDateSelected;
                // Visibility changes go to a kind 2 mapper on this view, which calls onImageZoom
                // only for a true value. The view callback goes to a ViewCallbackInvoker of kind
                // 2.
                builder2.onVisibilityChanged = new ConversationScreenMapper(this.view, 2);
                builder2.viewCallback = new ViewCallbackInvoker(this.view, 2);
                Function0 onLoadMore = this.view.rendering.onLoadMore;
                onLoadMore.getClass();
                builder2.onLoadMore = onLoadMore;
                Function1 onStateChange = this.view.rendering.onStateChange;
                onStateChange.getClass();
                builder2.onStateChange = onStateChange;
                return new MessageLogCallbacks(builder2);
            case 5:
                MessageComposerState messageComposerState = (MessageComposerState) obj;
                int i7 = ConversationScreenView.INIT_MARKER;
                messageComposerState.getClass();
                ActionCallbacks actionCallbacks = new ActionCallbacks(19, (byte) 0);
                // The incoming attachment, typing-stop and file callbacks are copied and then
                // replaced by the rendering's, and onRecordVoice is also set from the rendering.
                // The incoming composer state is only null-checked.
                actionCallbacks.onAttachmentClick = messageComposerState.onAttachmentClick;
                actionCallbacks.onTypingStop = messageComposerState.onTypingStop;
                actionCallbacks.onFileSelected = messageComposerState.onFileSelected;
                actionCallbacks.state = messageComposerState.state;
                Function1 onAttachmentClick = this.view.rendering.onAttachmentClick;
                onAttachmentClick.getClass();
                actionCallbacks.onAttachmentClick = onAttachmentClick;
                Function1 onRecordVoice = this.view.rendering.onRecordVoice;
                onRecordVoice.getClass();
                actionCallbacks.onRecordVoice = onRecordVoice;
                Function0 onTypingStop = this.view.rendering.onTypingStop;
                onTypingStop.getClass();
                actionCallbacks.onTypingStop = onTypingStop;
                Function1 onFileSelected = this.view.rendering.onFileSelected;
                onFileSelected.getClass();
                actionCallbacks.onFileSelected = onFileSelected;
                ((MessageComposerViewState) actionCallbacks.state).getClass();
                ConversationScreenState conversationScreenState4 = this.view.rendering.state;
                MessagingTheme messagingTheme3 = conversationScreenState4.messagingTheme;
                int i8 = messagingTheme3.surfaceColor;
                int i9 = messagingTheme3.accentColor;
                // The input is enabled unless blockChatInput is set. i10 is 8 while a form has
                // focus and 0 otherwise.
                boolean z5 = !conversationScreenState4.blockChatInput;
                boolean z6 = conversationScreenState4.isAttachmentsEnabled;
                boolean z7 = conversationScreenState4.gallerySupported;
                boolean z8 = conversationScreenState4.cameraSupported;
                int i10 = conversationScreenState4.isFormFocused ? 8 : 0;
                String str6 = conversationScreenState4.composerText;
                int i11 = messagingTheme3.iconColor;
                int i12 = messagingTheme3.hintColor;
                str6.getClass();
                // Arguments run: enabled, camera, gallery, attachments, then i10 and 4096. Colours
                // follow as surface, accent, accent, surface, accent, icon and hint, and the
                // composer text comes last. Camera and gallery come before attachments here even
                // though they are read after it.
                actionCallbacks.state = new MessageComposerViewState(z5, z8, z7, z6, i10, 4096, i8, i9, i9, i8, i9, i11, i12, str6);
                return new MessageComposerState(actionCallbacks);
            case 6:
                LoadingIndicatorStateHolder loadingIndicatorStateHolder = (LoadingIndicatorStateHolder) obj;
                int i13 = ConversationScreenView.INIT_MARKER;
                loadingIndicatorStateHolder.getClass();
                ConversationScreenStatus status = this.view.rendering.state.status;
                MultiRoleHandlerBuilder builder3 = new MultiRoleHandlerBuilder(12);
                LoadingIndicatorState loadingIndicatorState = loadingIndicatorStateHolder.loadingIndicatorState;
                loadingIndicatorState.getClass();
                builder3.delegate = loadingIndicatorState;
                // The incoming indicator state is only null-checked. The new one is shown only
                // while the status is LOADING, so any other or null status gives false, and it
                // uses the theme's accent colour.
                builder3.delegate = new LoadingIndicatorState(status == ConversationScreenStatus.LOADING, this.view.rendering.state.messagingTheme.accentColor);
                return new LoadingIndicatorStateHolder(builder3);
            default:
                ConfigHolder configHolder = (ConfigHolder) obj;
                int i14 = ConversationScreenView.INIT_MARKER;
                configHolder.getClass();
                DataAdapterBuilder builder4 = new DataAdapterBuilder(8);
                (builder4.target = configHolder.config).getClass();
                TimeState timeState = this.view.rendering.state.waitTimeBannerType;
                MessagingTheme messagingTheme4 = this.view.rendering.state.messagingTheme;
                int i15 = messagingTheme4.bannerColor;
                int i16 = messagingTheme4.onBannerColor;
                int i17 = messagingTheme4.surfaceColor;
                timeState.getClass();
                builder4.target = new WaitTimeBannerState(timeState, i15, i16, i17);
                return new ConfigHolder(builder4);
        }
    }
}
