/*
 * Builds lookup tables that map the ordinals of ButtonName and ConversationExtensionLoadingState
 * to small case numbers. The tables are filled once in the static initializer, so switch code can
 * branch on plain ints.
 */
package app.conversation.extension;

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState;

public abstract class ExtensionSwitchMap {
    /**
     * Indexed by ButtonName ordinal: CLOSE maps to 1 and BACK to 2, and any other constant keeps
     * 0.
     */
    public static final int[] $SwitchMap$zendesk$ui$android$conversation$conversationextension$conversationextensionheader$ConversationExtensionHeaderState$ButtonName;
    /**
     * Indexed by loading-state ordinal: IDLE 1, LOADING 2, FAILED 3, SUCCESS 4, and any unlisted
     * constant 0.
     */
    public static final int[] $SwitchMap$zendesk$ui$android$conversation$conversationextension$ConversationExtensionLoadingState;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] buttonNames = new int[ConversationExtensionHeaderState.ButtonName.values().length];
        // Each entry has its own try. If a constant is absent at run time, the NoSuchFieldError is
        // swallowed, that slot stays 0 and the other slots are still filled.
        try {
            buttonNames[ConversationExtensionHeaderState.ButtonName.CLOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonNames[ConversationExtensionHeaderState.ButtonName.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$ui$android$conversation$conversationextension$conversationextensionheader$ConversationExtensionHeaderState$ButtonName = buttonNames;
        int[] loadingStates = new int[ConversationExtensionLoadingState.values().length];
        try {
            loadingStates[ConversationExtensionLoadingState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[ConversationExtensionLoadingState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[ConversationExtensionLoadingState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[ConversationExtensionLoadingState.SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$ui$android$conversation$conversationextension$ConversationExtensionLoadingState = loadingStates;
    }
}
