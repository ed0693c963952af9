/*
 * Holds the header's four colors and two button-visibility flags as an immutable value. equals
 * compares all six fields, hashCode folds them in the same order, and toString prints each one, so
 * two instances with equal fields behave as the same key in hash-based collections.
 */
package app.ui.articleheader;

/**
 * The article header appearance:
 * backgroundColor - the background color,
 * buttonBackgroundColor - the button background color,
 * iconColor - the icon color,
 * focusedBorderColor - the border color of a focused button,
 * showShareButton - whether the share button is shown,
 * showBackButton - whether the back button is shown.
 */
public final class ArticleHeaderAppearance {
    public final int backgroundColor;
    public final int buttonBackgroundColor;
    public final int iconColor;
    public final int focusedBorderColor;
    public final boolean showShareButton;
    public final boolean showBackButton;


    public ArticleHeaderAppearance(int backgroundColor, int buttonBackgroundColor, int iconColor, int focusedBorderColor, boolean showShareButton, boolean showBackButton) {
        this.backgroundColor = backgroundColor;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.iconColor = iconColor;
        this.focusedBorderColor = focusedBorderColor;
        this.showShareButton = showShareButton;
        this.showBackButton = showBackButton;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof ArticleHeaderAppearance)) {
            return false;
        }
        ArticleHeaderAppearance it = (ArticleHeaderAppearance) obj;
        return backgroundColor == it.backgroundColor
                && buttonBackgroundColor == it.buttonBackgroundColor
                && iconColor == it.iconColor
                && focusedBorderColor == it.focusedBorderColor
                && showShareButton == it.showShareButton
                && showBackButton == it.showBackButton;
    }

    @Override
    public final int hashCode() {
        // Computes ((((bg*31 + buttonBg)*31 + icon)*31 + focused)*31 + h(share))*31 + h(back),
        // where Integer.hashCode returns the int itself and Boolean.hashCode gives 1231 for true
        // and 1237 for false, so field order matters. Example: all colors 0 and both flags false
        // give 1237*31 + 1237 = 39584.
        return Boolean.hashCode(this.showBackButton) + ((Boolean.hashCode(this.showShareButton) + ((Integer.hashCode(this.focusedBorderColor) + ((Integer.hashCode(this.iconColor) + ((Integer.hashCode(this.buttonBackgroundColor) + (Integer.hashCode(this.backgroundColor) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Output begins with the label ArticleHeaderState rather than this class's name, so logs
        // show that label.
        builder.append("ArticleHeaderState(backgroundColor=");
        builder.append(this.backgroundColor);
        builder.append(", buttonBackgroundColor=");
        builder.append(this.buttonBackgroundColor);
        builder.append(", iconColor=");
        builder.append(this.iconColor);
        builder.append(", focusedBorderColor=");
        builder.append(this.focusedBorderColor);
        builder.append(", showShareButton=");
        builder.append(this.showShareButton);
        builder.append(", showBackButton=");
        builder.append(this.showBackButton);
        builder.append(")");
        return builder.toString();
    }
}
