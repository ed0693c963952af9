/*
 * Implements a one-argument function whose behaviour is picked by an integer tag fixed at
 * construction and applied to one captured object. Tag 0 reports a focus flag to a view model. Tag
 * 1 drops a file path from a cache value's map. Tag 2 copies a message with an item's text. Any
 * other tag narrows a select field's chosen options to those matching an event's item ids.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.form.ConversationEvent;
import app.form.ConversationItem;
import app.form.ConversationScreenItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.conversation.serializers.AttachmentMessage;
import app.conversation.serializers.FieldOption;
import app.conversation.serializers.Select;
import zendesk.messaging.android.internal.conversationscreen.cache.OooO0o_2;

public final class o00000_2 implements Function1 {
    /**
     * Selects the case that invoke runs; 0, 1 and 2 are handled explicitly and every other value
     * falls through to the select-field filter.
     */
    public final int Ooooooo;
    public final Object o0OoOo0;

    public o00000_2(Object obj, int i) {
        this.Ooooooo = i;
        this.o0OoOo0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.Ooooooo) {
            case 0:
                o00_2 viewModel = (o00_2) this.o0OoOo0;
                boolean isFocused = ((Boolean) obj).booleanValue();
                // The focus flag is wrapped in an OooOOO_2 and passed to the view model, and the
                // function itself returns Unit.
                viewModel.OooO(new OooOOO_2(isFocused));
                return Unit.INSTANCE;
            case 1:
                String fileAbsolutePath = (String) this.o0OoOo0;
                OooO0o_2 cacheData = (OooO0o_2) obj;
                // Removes the entry from a copy of the cache's map, leaving the original untouched.
                Map updated = new LinkedHashMap(cacheData.OooO0OO);
                updated.remove(fileAbsolutePath);
                // A new cache value is built from the original value, null and the reduced map; if
                // the path was absent, the map keeps the same entries.
                result = OooO0o_2.OooO00o(cacheData, null, updated, 3);
                return result;
            case 2:
                AttachmentMessage message = (AttachmentMessage) this.o0OoOo0;
                ConversationItem conversationItem = (ConversationItem) obj;
                String str = conversationItem.text;
                // A missing item text becomes an empty string, so the copied message never carries
                // null in that position.
                if (str == null) {
                    str = "";
                }
                result = message.copy(message.id, message.name, message.label, message.placeholder, str);
                return result;
            default:
                Select field = (Select) this.o0OoOo0;
                ConversationEvent conversationEvent = (ConversationEvent) obj;
                Iterable list = (Iterable) field.options;
                ArrayList arrayList = new ArrayList();
                // Keeps only the options whose name matches an item id of the event.
                for (Object obj2 : list) {
                    FieldOption obj3 = (FieldOption) obj2;
                    Iterable conversationItems = (Iterable) conversationEvent.items;
                    // The list of item ids is rebuilt for each option, and an option whose name is
                    // not in it is dropped; an event with no items yields an empty selection.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(conversationItems, 10));
                    for (ConversationScreenItem item : (Iterable<ConversationScreenItem>) conversationItems) {
                        arrayList2.add(item.id);
                    }
                    if (arrayList2.contains(obj3.name)) {
                        arrayList.add(obj2);
                    }
                }
                // The full option list is passed through unchanged, and only the final argument
                // carries the filtered subset.
                result = field.copy(field.id, field.name, field.label, field.placeholder, field.options, field.getSelectSize(), arrayList);
                return result;
        }
    }
}
