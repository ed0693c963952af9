/*
 * Turns a list of form fields plus three stored integers into a ConversationListModel of
 * label/value MessageEntry pairs, in one of two modes picked by the type code. Type 0 wraps that
 * work: it builds a fresh FormStateHolder whose builder target is replaced by a type-1 mapper's
 * result, so both modes share the same items, index, start and end.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.ble.scan.DataAdapter;
import app.conversation.serializers.AttachmentMessage;
import app.conversation.serializers.FieldOption;
import app.conversation.serializers.FormField;
import app.conversation.serializers.Select;
import app.conversation.serializers.TextField;
import app.form.ConversationListModel;
import app.form.FormStateHolder;
import app.form.MessageEntry;

public final class ConversationItemsMapper implements Function1 {
    public final int type;
    public final List items;
    public final int index;
    public final int start;
    public final int end;

    public ConversationItemsMapper(List items, int index, int start, int end, int type) {
        this.type = type;
        this.items = items;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0: {
                FormStateHolder holder = (FormStateHolder) argument;
                holder.getClass();
                DataAdapter builder = new DataAdapter(7);
                List items = this.items;
                int index = this.index;
                int start = this.start;
                int end = this.end;
                // The nested mapper copies every stored value and changes only the mode, so the
                // model it returns is built from this.items, not from the incoming holder.
                ConversationItemsMapper mapper = new ConversationItemsMapper(items, index, start, end, 1);
                // The type-1 branch calls getClass on its argument, so builder.target must already
                // be non-null after DataAdapter(7) is constructed or a NullPointerException is
                // thrown.
                builder.target = (ConversationListModel) mapper.invoke((ConversationListModel) builder.target);
                return new FormStateHolder(builder);
            }
            default: {
                ConversationListModel form = (ConversationListModel) argument;
                form.getClass();
                List<FormField> formFields = (List<FormField>) this.items;
                List messages = new ArrayList(kotlin.collections.oo000o_2.Oooo0(formFields, 10));
                for (FormField field : formFields) {
                    String name = field.getLabel();
                    // Only a Select field gets an empty-string fallback; a TextField or
                    // AttachmentMessage whose value is null yields an entry holding null.
                    String value = null;
                    if (field instanceof TextField) {
                        value = ((TextField) field).text;
                    } else if (field instanceof AttachmentMessage) {
                        value = ((AttachmentMessage) field).value;
                    } else if (field instanceof Select) {
                        FieldOption firstChoice = (FieldOption) kotlin.collections.o00Ooo_2.OooooOo(((Select) field).choices);
                        if (firstChoice != null) {
                            value = firstChoice.label;
                        }
                        if (value == null) {
                            value = "";
                        }
                    } else {
                        androidx.recyclerview.widget.o000O00_2.OooO0Oo();
                        return null;
                    }
                    messages.add(new MessageEntry(name, value));
                }
                // Field order is kept: entry i of the model holds the label and value of field i.
                int index = this.index;
                int start = this.start;
                int end = this.end;
                return new ConversationListModel(index, start, end, messages);
            }
        }
    }
}
