/*
 * Value type for a contextual menu entry whose id is fixed at 2131297461 and whose title is the
 * only stored field.
 */
package app.ui.util2;

public final class ContextualMenuOption {
    public final String optionTitle;

    public ContextualMenuOption(String str) {
        this.optionTitle = str;
    }

    // The option id is fixed, so only the title takes part in equality
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualMenuOption)) {
            return false;
        }
        ContextualMenuOption contextualMenuOption = (ContextualMenuOption) obj;
        return this.optionTitle.equals(contextualMenuOption.optionTitle);
    }

    public final int hashCode() {
        // The fixed id adds the same constant to every hash, so equal titles hash alike; a null
        // title throws here and in equals.
        return this.optionTitle.hashCode() + (Integer.hashCode(2131297461) * 31);
    }

    public final String toString() {
        return "ContextualMenuOption(optionId=2131297461, optionTitle=" + this.optionTitle + ")";
    }
}
