/*
 * An action holding whether a form has focus. Equality, hash and text form all depend only on that
 * flag, so two instances with the same flag compare equal.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class FormFocusChanged extends ConversationActionBase {
    public final boolean isFocused;

    public FormFocusChanged(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Objects of any other type compare unequal, including the FormFocusGained and
        // FormFocusLost singletons.
        return (other instanceof FormFocusChanged) && this.isFocused == ((FormFocusChanged) other).isFocused;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isFocused);
    }

    public final String toString() {
        return "FormFocusChanged(isFocused=" + this.isFocused + ")";
    }
}
