/*
 * Builds a lookup table once, at class load, mapping each FieldType ordinal to a case number from
 * 1 to 9 for switch statements over FieldType.
 */
package app.messaging.serialization;

import zendesk.messaging.android.internal.validation.model.FieldType;

public abstract class FieldTypeMapping {
    // Maps FieldType ordinals to switch case indices.
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$validation$model$FieldType;

    static {
        // The array is sized to all FieldType values, so any constant not assigned below keeps
        // slot 0.
        int[] mapping = new int[FieldType.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing at runtime raises
            // NoSuchFieldError only for itself. Its slot stays 0 while the rest of the table is
            // still filled; DATE's slot, for example, holds 4.
            mapping[FieldType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FieldType.CHECKBOX.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FieldType.MULTI_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FieldType.DATE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FieldType.REGEXP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FieldType.NUMBER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FieldType.DECIMAL.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FieldType.DROP_DOWN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FieldType.MULTI_SELECT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$zendesk$messaging$android$internal$validation$model$FieldType = mapping;
    }
}
