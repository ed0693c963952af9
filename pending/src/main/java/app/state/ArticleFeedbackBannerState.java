/*
 * An immutable trio of banner colors with value equality. equals and hashCode both use textColor,
 * backgroundColor and buttonColor, in that order.
 */
package app.state;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class ArticleFeedbackBannerState {
    public final int backgroundColor;
    public final int buttonColor;
    public final int textColor;

    public ArticleFeedbackBannerState(int textColor, int backgroundColor, int buttonColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.buttonColor = buttonColor;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any other type, null included, or a single differing color gives false. The same
            // reference is equal without any field being compared.
            if (!(obj instanceof ArticleFeedbackBannerState) || this.textColor != ((ArticleFeedbackBannerState) obj).textColor || this.backgroundColor != ((ArticleFeedbackBannerState) obj).backgroundColor || this.buttonColor != ((ArticleFeedbackBannerState) obj).buttonColor) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        int result = Integer.hashCode(this.textColor) * 31;
        int withBackground = OooO0o_2.OooO0OO(this.backgroundColor, result, 31);
        return OooO0o_2.OooO0OO(this.buttonColor, withBackground, 31);
    }

    public final String toString() {
        // The text always ends with the literal options=null, since this class holds no options
        // value.
        StringBuilder builder = OooOO0O_2.OooOo00(this.textColor, this.backgroundColor, "ArticleFeedbackBannerState(textColor=", ", backgroundColor=", ", buttonColor=");
        return OooOO0O_2.OooO0oo(this.buttonColor, ", options=null)", builder);
    }
}
