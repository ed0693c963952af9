/*
 * Immutable value for a conversation extension screen, holding a loading state, seven colors, a
 * title, a url, a user agent and a back-button flag. copy builds a new instance from explicit
 * arguments, keeps the old title, url or back flag when mask bits select them, and always writes a
 * fixed user agent. equals compares every field, hashCode folds them together with multiplier 31,
 * and toString prints them under the name ConversationExtensionState.
 */
package app.conversation.extension;

import androidx.camera.core.impl.OooO0o_2;

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState;

public final class ExtensionState {
    public final ConversationExtensionLoadingState contentState;
    public final int iconColor;
    public final int backgroundColor;
    public final int buttonBackgroundColor;
    public final int textColor;
    public final int buttonColor;
    public final int indicatorColor;
    public final int navigationButtonBackgroundColor;
    public final String title;
    public final String url;
    public final String userAgent;
    public final boolean showBackButton;

    public ExtensionState(ConversationExtensionLoadingState contentState, int iconColor, int backgroundColor, int buttonBackgroundColor, int textColor, int buttonColor, int indicatorColor, int navigationButtonBackgroundColor, String title, String url, String userAgent, boolean showBackButton) {
        this.contentState = contentState;
        this.iconColor = iconColor;
        this.backgroundColor = backgroundColor;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.textColor = textColor;
        this.buttonColor = buttonColor;
        this.indicatorColor = indicatorColor;
        this.navigationButtonBackgroundColor = navigationButtonBackgroundColor;
        this.title = title;
        this.url = url;
        this.userAgent = userAgent;
        this.showBackButton = showBackButton;
    }

    // Mask bits 0x200, 0x400 and 0x1000 keep the current title, url and showBackButton.
    public static ExtensionState copy(ExtensionState extensionState, ConversationExtensionLoadingState contentState, int iconColor, int backgroundColor, int buttonBackgroundColor, int textColor, int buttonColor, int indicatorColor, int navigationButtonBackgroundColor, String title, String url, boolean showBackButton, int mask) {
        // For example, mask 0x600 keeps the old title and url but takes showBackButton from the
        // argument. contentState and every color always come from the arguments.
        String newTitle = (mask & 0x200) != 0 ? extensionState.title : title;
        String newUrl = (mask & 0x400) != 0 ? extensionState.url : url;
        boolean newShowBackButton = (mask & 0x1000) != 0 ? extensionState.showBackButton : showBackButton;
        // userAgent never comes from the old state or from the arguments; every copy gets this
        // literal.
        return new ExtensionState(contentState, iconColor, backgroundColor, buttonBackgroundColor, textColor, buttonColor, indicatorColor, navigationButtonBackgroundColor, newTitle, newUrl, "2.35.0", newShowBackButton);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtensionState)) {
            return false;
        }
        ExtensionState extensionState = (ExtensionState) other;
        // contentState is compared by reference, which is exact for enum constants. A null title,
        // url or userAgent on this instance throws NullPointerException, while a null on the other
        // instance gives false.
        return this.contentState == extensionState.contentState && this.iconColor == extensionState.iconColor && this.backgroundColor == extensionState.backgroundColor && this.buttonBackgroundColor == extensionState.buttonBackgroundColor && this.textColor == extensionState.textColor && this.buttonColor == extensionState.buttonColor && this.indicatorColor == extensionState.indicatorColor && this.navigationButtonBackgroundColor == extensionState.navigationButtonBackgroundColor && this.title.equals(extensionState.title) && this.url.equals(extensionState.url) && this.userAgent.equals(extensionState.userAgent) && this.showBackButton == extensionState.showBackButton;
    }

    @Override
    public final int hashCode() {
        // A null contentState throws here; fields are then folded in declaration order.
        int hashCode = this.contentState.hashCode() * 31;
        hashCode = OooO0o_2.hashInt(this.iconColor, hashCode, 31);
        hashCode = OooO0o_2.hashInt(this.backgroundColor, hashCode, 31);
        hashCode = OooO0o_2.hashInt(this.buttonBackgroundColor, hashCode, 31);
        hashCode = OooO0o_2.hashInt(this.textColor, hashCode, 31);
        hashCode = OooO0o_2.hashInt(this.buttonColor, hashCode, 31);
        hashCode = OooO0o_2.hashInt(this.indicatorColor, hashCode, 31);
        // A constant 0 is folded in as its own step between navigationButtonBackgroundColor and
        // title, in the same position where toString prints focusedStateBorderColor=0.
        hashCode = OooO0o_2.hashString(OooO0o_2.hashString(OooO0o_2.hashString(OooO0o_2.hashInt(0, OooO0o_2.hashInt(this.navigationButtonBackgroundColor, hashCode, 31), 31), 31, this.title), 31, this.url), 31, this.userAgent);
        // The boolean's hash is added last, with no further multiply.
        return Boolean.hashCode(this.showBackButton) + hashCode;
    }

    @Override
    public final String toString() {
        // The printed name and the constant focusedStateBorderColor entry do not come from fields
        // of this class.
        return "ConversationExtensionState(contentState=" + this.contentState + ", iconColor=" + this.iconColor + ", backgroundColor=" + this.backgroundColor + ", buttonBackgroundColor=" + this.buttonBackgroundColor + ", textColor=" + this.textColor + ", buttonColor=" + this.buttonColor + ", indicatorColor=" + this.indicatorColor + ", navigationButtonBackgroundColor=" + this.navigationButtonBackgroundColor + ", focusedStateBorderColor=0, title=" + this.title + ", url=" + this.url + ", userAgent=" + this.userAgent + ", showBackButton=" + this.showBackButton + ")";
    }
}
