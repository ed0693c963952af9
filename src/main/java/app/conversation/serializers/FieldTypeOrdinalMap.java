/*
 * Builds once, at class load, an int table indexed by FieldType ordinal: TEXT maps to 1, EMAIL to
 * 2, SELECT to 3, and any other ordinal stays 0.
 */
package app.conversation.serializers;

import zendesk.lorlavex.android.model.FieldType;

// Maps FieldType ordinals to the case labels used when switching on a FieldType.
public abstract class FieldTypeOrdinalMap {
    public static final int[] $SwitchMap$zendesk$lorlavex$android$model$FieldType;

    static {
        int[] mapping = new int[FieldType.values().length];
        try {
            // A constant missing at run time only leaves its slot at 0, and class loading still
            // completes.
            mapping[FieldType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldType.SELECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$lorlavex$android$model$FieldType = mapping;
    }
}
