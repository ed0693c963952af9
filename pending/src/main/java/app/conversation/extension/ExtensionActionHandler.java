/*
 * Turns one integer index into one of several callbacks bound to a ConversationExtensionView, so a
 * single Function1 class can serve as a title setter, three rendering transformers and a
 * header-button handler. Each rendering branch takes the incoming holder, copies it into a
 * builder, replaces the builder's state with colors and text read from the view's o0OO00O.state,
 * and wraps the builder in a new holder of the same type. The header branch installs another
 * instance with index 4 as the button callback, so header clicks come back into this class's
 * default branch. The retry branch installs an ExtensionCallbackInvoker with index 1.
 */
package app.conversation.extension;

import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.bluetooth.MultiRoleHandler;
import app.retryerror.CallbackHolder;
import app.retryerror.RetryErrorState;
import app.ui.header.HeaderActionConfig;
import app.ui.header.ResultHolder;
import app.ui.loading.LoadingIndicatorState;
import app.ui.loading.LoadingIndicatorStateHolder;
import app.ui.misc.CallbackDispatcher;

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState;

public final class ExtensionActionHandler implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke: 0 to 3 each pick a fixed case, and any other value, including
     * 4, reaches the header-button branch.
     */
    public final int index;
    public final ConversationExtensionView view;

    public ExtensionActionHandler(ConversationExtensionView conversationExtensionView, int index) {
        this.index = index;
        this.view = conversationExtensionView;
    }

    @Override
    public final Object invoke(Object input) {
        // Returned by the title branch and the button branch; the rendering branches return a new
        // holder instead.
        Unit result = Unit.INSTANCE;
        ConversationExtensionView view = this.view;
        switch (this.index) {
            case 0: {
                // A non-String input throws ClassCastException; a null title passes through to the
                // callback.
                String title = (String) input;
                view.o0OO00O.onTitleChanged.invoke(title);
                return result;
            }
            case 1: {
                LoadingIndicatorStateHolder rendering = (LoadingIndicatorStateHolder) input;
                MultiRoleHandler builder = new MultiRoleHandler(12);
                // The copied state is replaced two lines down, so only the view's indicatorColor
                // and the true first argument reach the new holder.
                builder.state = rendering.state;
                int indicatorColor = view.o0OO00O.state.indicatorColor;
                builder.state = new LoadingIndicatorState(true, indicatorColor);
                return new LoadingIndicatorStateHolder(builder);
            }
            case 2: {
                ResultHolder rendering = (ResultHolder) input;
                MultiModeDispatcher builder = new MultiModeDispatcher(28);
                // Only focusedStateBorderColor is taken from the incoming header state; every
                // other header field comes from the view's ExtensionState, and the incoming click
                // handler is replaced below.
                builder.onButtonClicked = rendering.onButtonClicked;
                HeaderActionConfig headerState = rendering.state;
                builder.state = headerState;
                ExtensionState state = view.o0OO00O.state;
                boolean showBackButton = state.showBackButton;
                int iconColor = state.iconColor;
                int backgroundColor = state.backgroundColor;
                int buttonBackgroundColor = state.buttonBackgroundColor;
                String title = state.title;
                int textColor = state.textColor;
                int focusedStateBorderColor = headerState.focusedStateBorderColor;
                // Arguments go in this order: background, button background, icon color, border
                // color, back flag, title, text color. This differs from the field order of
                // ExtensionState.
                builder.state = new HeaderActionConfig(backgroundColor, buttonBackgroundColor, iconColor, focusedStateBorderColor, showBackButton, title, textColor);
                // Index 4 sends header button clicks to the default branch below, which dispatches
                // CLOSE and BACK.
                builder.onButtonClicked = new ExtensionActionHandler(view, 4);
                return new ResultHolder(builder);
            }
            case 3: {
                CallbackHolder rendering = (CallbackHolder) input;
                // The message and the button label both come from string resources, and both take
                // the view state's textColor.
                String message = view.getContext().getString(2131821437);
                CallbackDispatcher builder = rendering.newBuilder();
                int buttonTextColor = view.o0OO00O.state.textColor;
                String buttonText = view.getContext().getString(2131821444);
                int messageTextColor = view.o0OO00O.state.textColor;
                builder.state = new RetryErrorState(message, messageTextColor, buttonText, buttonTextColor);
                // Index 1 takes ExtensionCallbackInvoker's default branch, which invokes onHelp.
                builder.onRetry = new ExtensionCallbackInvoker(view, 1);
                return new CallbackHolder(builder);
            }
            default: {
                // Reached for index 4 and for any index outside 0 to 3, so the input must be a
                // ButtonName.
                ConversationExtensionHeaderState.ButtonName name = (ConversationExtensionHeaderState.ButtonName) input;
                switch (name) {
                    case CLOSE:
                        view.o0OO00O.onClose.invoke();
                        break;
                    case BACK:
                        view.o0OO00O.onBack.invoke();
                        break;
                    default:
                        // Any ButtonName other than CLOSE or BACK calls this helper, and the
                        // method then returns null instead of Unit.
                        androidx.recyclerview.widget.o000O00_2.OooO0Oo();
                        result = null;
                        break;
                }
                return result;
            }
        }
    }
}
