/*
 * Converts between a TextField and an ItemBuilder in either direction, chosen by the type code:
 * type 0 writes the builder's text into a copy of the stored field, and any other type builds a
 * new ItemBuilder from the field's sizes, placeholder, label and text.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.jvm.functions.Function1;

import app.conversation.serializers.TextField;
import app.form.ItemBuilder;

public final class FieldUpdateMapper implements Function1 {
    public final int type;
    public final TextField message;

    public FieldUpdateMapper(TextField message, int type) {
        this.type = type;
        this.message = message;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0: {
                ItemBuilder builder = (ItemBuilder) argument;
                builder.getClass();
                String text = builder.text;
                // A null builder text becomes an empty string, so the copied field never receives
                // null text from this branch.
                if (text == null) {
                    text = "";
                }
                return TextField.copy(this.message, null, 0, 0, text, 63);
            }
            default: {
                ((ItemBuilder) argument).getClass();
                ItemBuilder builder = new ItemBuilder();
                TextField field = this.message;
                int minSize = field.minSize;
                // A negative minSize is clamped, so -3 becomes 0, while maxSize is copied
                // unchanged.
                if (minSize < 0) {
                    minSize = 0;
                }
                // Each copy sets one value on the previous builder; the incoming argument is only
                // null-checked and never read.
                builder = ItemBuilder.copy(builder, null, minSize, 0, null, null, 0, 0, 0, 0, 0, 0, 2045);
                builder = ItemBuilder.copy(builder, null, 0, field.maxSize, null, null, 0, 0, 0, 0, 0, 0, 2043);
                builder = ItemBuilder.copy(builder, null, 0, 0, field.placeholder, null, 0, 0, 0, 0, 0, 0, 2039);
                builder = ItemBuilder.copy(builder, null, 0, 0, null, field.label, 0, 0, 0, 0, 0, 0, 2031);
                return ItemBuilder.copy(builder, field.text, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 2046);
            }
        }
    }
}
