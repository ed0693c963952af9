/*
 * Builds static lookup tables from the ordinals of three enums, message position, message shape
 * and message direction, to case numbers starting at 1, which a switch over those enums can index.
 * Each table is sized to its enum's value count, so any ordinal not assigned below stays 0 and
 * matches no numbered case. The tables are filled once, when the class is initialized, and are
 * read by indexing with a constant's ordinal().
 */
package app.messaging.ui;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.core.ui.android.internal.model.MessagePosition;
import zendesk.core.ui.android.internal.model.MessageShape;

public abstract class ReceiptEnumMaps {
    public static final int[] $SwitchMap$zendesk$core$ui$android$internal$model$MessagePosition;
    public static final int[] $SwitchMap$zendesk$core$ui$android$internal$model$MessageShape;
    public static final int[] $SwitchMap$zendesk$core$ui$android$internal$model$MessageDirection;

    static {
        // Each assignment has its own try, so a constant missing at runtime raises
        // NoSuchFieldError for that entry alone, which stays 0 while the rest still fill in.
        int[] positionMapping = new int[MessagePosition.values().length];
        try {
            // Example: STANDALONE's slot gets 1 and GROUP_BOTTOM's slot gets 4, so
            // positionMapping[GROUP_TOP.ordinal()] reads 2.
            positionMapping[MessagePosition.STANDALONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            positionMapping[MessagePosition.GROUP_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            positionMapping[MessagePosition.GROUP_MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) { }
        try {
            positionMapping[MessagePosition.GROUP_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) { }
        $SwitchMap$zendesk$core$ui$android$internal$model$MessagePosition = positionMapping;

        // The shape table repeats the position numbering, four constants mapped to 1 through 4.
        int[] shapeMapping = new int[MessageShape.values().length];
        try {
            shapeMapping[MessageShape.STANDALONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            shapeMapping[MessageShape.GROUP_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            shapeMapping[MessageShape.GROUP_MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) { }
        try {
            shapeMapping[MessageShape.GROUP_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) { }
        $SwitchMap$zendesk$core$ui$android$internal$model$MessageShape = shapeMapping;

        // Only two directions are numbered, INBOUND as 1 and OUTBOUND as 2; any other direction
        // constant reads 0.
        int[] directionMapping = new int[MessageDirection.values().length];
        try {
            directionMapping[MessageDirection.INBOUND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            directionMapping[MessageDirection.OUTBOUND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        $SwitchMap$zendesk$core$ui$android$internal$model$MessageDirection = directionMapping;
    }
}
