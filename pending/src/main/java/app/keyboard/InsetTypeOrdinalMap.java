/*
 * Builds, once when the class loads, an int array that gives each InsetType constant's ordinal a
 * fixed case number: TOP 1, BOTTOM 2, HORIZONTAL 3.
 */
package app.keyboard;

import zendesk.core.ui.android.internal.xml.InsetType;

public abstract class InsetTypeOrdinalMap {
    // Maps InsetType ordinals to switch case numbers.
    public static final int[] $SwitchMap$zendesk$core$ui$android$internal$xml$InsetType;

    static {
        int[] map = new int[InsetType.values().length];
        // Each assignment has its own try, so a constant absent at runtime raises NoSuchFieldError
        // and only its own slot stays 0.
        try {
            map[InsetType.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[InsetType.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[InsetType.HORIZONTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$zendesk$core$ui$android$internal$xml$InsetType = map;
    }
}
