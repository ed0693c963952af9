/*
 * Immutable set of 26 integer colors for messaging views, compared and hashed by value. The
 * constructor takes the colors by position. equals checks every field, hashCode folds every field
 * into one int and toString names them all, each in the constructor's order. A new color needs a
 * parameter, an assignment, an equals check, a hash step, a toString entry and one more argument
 * in DEFAULT. If the equals check is left out, two themes that differ only in that color compare
 * equal.
 */
package app.messaging.items;

import androidx.camera.core.impl.OooO0o_2;

public final class MessagingTheme {
    /**
     * Shared theme with all 26 colors set to 0. Any theme built from 26 zero arguments equals it
     * and reads the same fields for its hash.
     */
    public static final MessagingTheme DEFAULT;
    /**
     * Fields are declared alphabetically, which is not the constructor's parameter order; the
     * constructor body gives the mapping.
     */
    public final int actionColor;
    public final int backgroundColor;
    public final int cardColor;
    public final int disabledColor;
    public final int elevatedColor;
    public final int errorColor;
    public final int iconColor;
    public final int inboundMessageColor;
    public final int inputColor;
    public final int messageColor;
    public final int notifyColor;
    public final int onActionColor;
    public final int onBackgroundColor;
    /**
     * Set from constructor position 8, right after inboundMessageColor at 7.
     */
    public final int onBusinessMessageColor;
    public final int onCardColor;
    public final int onElevatedColor;
    public final int onErrorColor;
    public final int onInputColor;
    public final int onMessageColor;
    public final int onNotifyColor;
    public final int onPrimaryColor;
    /**
     * Set from position 24, after secondaryActionColor at 23. It has no Color suffix, and toString
     * prints it under this name.
     */
    public final int onSecondaryAction;
    public final int onSuccessColor;
    public final int primaryColor;
    public final int secondaryActionColor;
    public final int successColor;

    static {
        DEFAULT = new MessagingTheme(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Parameters run as color/on-color pairs: primary, message, action, then inboundMessageColor
     * with onBusinessMessageColor, then card, background, elevated, notify, success and error.
     * After that come disabled, icon, and secondaryActionColor with onSecondaryAction.
     * onInputColor comes 25th and inputColor 26th, the one pair with the on-color first. All 26
     * are plain ints, so swapping two arguments compiles and silently exchanges those colors.
     */
    public MessagingTheme(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, int i26) {
        this.primaryColor = i;
        this.onPrimaryColor = i2;
        this.messageColor = i3;
        this.onMessageColor = i4;
        this.actionColor = i5;
        this.onActionColor = i6;
        this.inboundMessageColor = i7;
        this.onBusinessMessageColor = i8;
        this.cardColor = i9;
        this.onCardColor = i10;
        this.backgroundColor = i11;
        this.onBackgroundColor = i12;
        this.elevatedColor = i13;
        this.onElevatedColor = i14;
        this.notifyColor = i15;
        this.onNotifyColor = i16;
        this.successColor = i17;
        this.onSuccessColor = i18;
        this.errorColor = i19;
        this.onErrorColor = i20;
        this.disabledColor = i21;
        this.iconColor = i22;
        this.secondaryActionColor = i23;
        this.onSecondaryAction = i24;
        this.onInputColor = i25;
        this.inputColor = i26;
    }

    /**
     * Identity returns true at once. Otherwise the object must be a MessagingTheme, and null never
     * is, and all 26 fields must match as raw ints, checked in constructor order with a return at
     * the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessagingTheme)) {
            return false;
        }
        MessagingTheme messagingTheme = (MessagingTheme) obj;
        if (this.primaryColor != messagingTheme.primaryColor) {
            return false;
        }
        if (this.onPrimaryColor != messagingTheme.onPrimaryColor) {
            return false;
        }
        if (this.messageColor != messagingTheme.messageColor) {
            return false;
        }
        if (this.onMessageColor != messagingTheme.onMessageColor) {
            return false;
        }
        if (this.actionColor != messagingTheme.actionColor) {
            return false;
        }
        if (this.onActionColor != messagingTheme.onActionColor) {
            return false;
        }
        if (this.inboundMessageColor != messagingTheme.inboundMessageColor) {
            return false;
        }
        if (this.onBusinessMessageColor != messagingTheme.onBusinessMessageColor) {
            return false;
        }
        if (this.cardColor != messagingTheme.cardColor) {
            return false;
        }
        if (this.onCardColor != messagingTheme.onCardColor) {
            return false;
        }
        if (this.backgroundColor != messagingTheme.backgroundColor) {
            return false;
        }
        if (this.onBackgroundColor != messagingTheme.onBackgroundColor) {
            return false;
        }
        if (this.elevatedColor != messagingTheme.elevatedColor) {
            return false;
        }
        if (this.onElevatedColor != messagingTheme.onElevatedColor) {
            return false;
        }
        if (this.notifyColor != messagingTheme.notifyColor) {
            return false;
        }
        if (this.onNotifyColor != messagingTheme.onNotifyColor) {
            return false;
        }
        if (this.successColor != messagingTheme.successColor) {
            return false;
        }
        if (this.onSuccessColor != messagingTheme.onSuccessColor) {
            return false;
        }
        if (this.errorColor != messagingTheme.errorColor) {
            return false;
        }
        if (this.onErrorColor != messagingTheme.onErrorColor) {
            return false;
        }
        if (this.disabledColor != messagingTheme.disabledColor) {
            return false;
        }
        if (this.iconColor != messagingTheme.iconColor) {
            return false;
        }
        if (this.secondaryActionColor != messagingTheme.secondaryActionColor) {
            return false;
        }
        if (this.onSecondaryAction != messagingTheme.onSecondaryAction) {
            return false;
        }
        if (this.onInputColor != messagingTheme.onInputColor) {
            return false;
        }
        if (this.inputColor != messagingTheme.inputColor) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns its argument, so the seed is primaryColor times 31; a
        // primaryColor of 2 gives 62. Each later field except inputColor passes through
        // OooO0o_2.hashInt with the running value and 31.
        int hash = Integer.hashCode(this.primaryColor) * 31;
        hash = OooO0o_2.hashInt(this.onPrimaryColor, hash, 31);
        hash = OooO0o_2.hashInt(this.messageColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onMessageColor, hash, 31);
        hash = OooO0o_2.hashInt(this.actionColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onActionColor, hash, 31);
        hash = OooO0o_2.hashInt(this.inboundMessageColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onBusinessMessageColor, hash, 31);
        hash = OooO0o_2.hashInt(this.cardColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onCardColor, hash, 31);
        hash = OooO0o_2.hashInt(this.backgroundColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onBackgroundColor, hash, 31);
        hash = OooO0o_2.hashInt(this.elevatedColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onElevatedColor, hash, 31);
        hash = OooO0o_2.hashInt(this.notifyColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onNotifyColor, hash, 31);
        hash = OooO0o_2.hashInt(this.successColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onSuccessColor, hash, 31);
        hash = OooO0o_2.hashInt(this.errorColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onErrorColor, hash, 31);
        hash = OooO0o_2.hashInt(this.disabledColor, hash, 31);
        hash = OooO0o_2.hashInt(this.iconColor, hash, 31);
        hash = OooO0o_2.hashInt(this.secondaryActionColor, hash, 31);
        hash = OooO0o_2.hashInt(this.onSecondaryAction, hash, 31);
        hash = OooO0o_2.hashInt(this.onInputColor, hash, 31);
        // inputColor is added last with no further factor, so hashCode reads the same 26 fields
        // that equals compares.
        return Integer.hashCode(this.inputColor) + hash;
    }

    /**
     * Each color prints as a plain decimal int, not hex, in constructor order, so a value with the
     * top bit set prints as negative.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MessagingTheme(primaryColor=");
        sb.append(this.primaryColor);
        sb.append(", onPrimaryColor=");
        sb.append(this.onPrimaryColor);
        sb.append(", messageColor=");
        sb.append(this.messageColor);
        sb.append(", onMessageColor=");
        sb.append(this.onMessageColor);
        sb.append(", actionColor=");
        sb.append(this.actionColor);
        sb.append(", onActionColor=");
        sb.append(this.onActionColor);
        sb.append(", inboundMessageColor=");
        sb.append(this.inboundMessageColor);
        sb.append(", onBusinessMessageColor=");
        sb.append(this.onBusinessMessageColor);
        sb.append(", cardColor=");
        sb.append(this.cardColor);
        sb.append(", onCardColor=");
        sb.append(this.onCardColor);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", onBackgroundColor=");
        sb.append(this.onBackgroundColor);
        sb.append(", elevatedColor=");
        sb.append(this.elevatedColor);
        sb.append(", onElevatedColor=");
        sb.append(this.onElevatedColor);
        sb.append(", notifyColor=");
        sb.append(this.notifyColor);
        sb.append(", onNotifyColor=");
        sb.append(this.onNotifyColor);
        sb.append(", successColor=");
        sb.append(this.successColor);
        sb.append(", onSuccessColor=");
        sb.append(this.onSuccessColor);
        sb.append(", errorColor=");
        sb.append(this.errorColor);
        sb.append(", onErrorColor=");
        sb.append(this.onErrorColor);
        sb.append(", disabledColor=");
        sb.append(this.disabledColor);
        sb.append(", iconColor=");
        sb.append(this.iconColor);
        sb.append(", secondaryActionColor=");
        sb.append(this.secondaryActionColor);
        sb.append(", onSecondaryAction=");
        sb.append(this.onSecondaryAction);
        sb.append(", onInputColor=");
        sb.append(this.onInputColor);
        sb.append(", inputColor=");
        sb.append(this.inputColor);
        sb.append(")");
        return sb.toString();
    }
}
