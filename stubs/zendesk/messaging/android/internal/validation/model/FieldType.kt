// Stand-in for the messaging SDK's conversation-field type enum (validation model), which no registry serves.
package zendesk.messaging.android.internal.validation.model

/** The kinds of conversation field a value is validated against. */
enum class FieldType {
    TEXT,
    MULTI_LINE,
    CHECKBOX,
    DATE,
    REGEXP,
    NUMBER,
    DECIMAL,
    DROP_DOWN,
    MULTI_SELECT
}
