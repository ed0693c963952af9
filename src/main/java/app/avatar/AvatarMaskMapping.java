/*
 * Builds, when the class loads, a table indexed by AvatarMask ordinal: NONE maps to 1, CIRCLE to
 * 2, and any other constant stays 0.
 */
package app.avatar;

import zendesk.ui.android.conversation.avatar.AvatarMask;

// Maps AvatarMask constants to switch indices.
public abstract class AvatarMaskMapping {
    public static final int[] $SwitchMap$zendesk$ui$android$conversation$avatar$AvatarMask;

    static {
        int[] mapping = new int[AvatarMask.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[AvatarMask.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AvatarMask.CIRCLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$zendesk$ui$android$conversation$avatar$AvatarMask = mapping;
    }
}
