/*
 * Builds message receipt state from a text and a form field view. Kind 0 maps any MessageState to
 * a fresh one built on new ExtensionData, whose message comes from a kind 1 mapper with the same
 * text and view. Kind 1 uses its input item only for a null check. It creates a MessageItem from
 * the text and two values read from the view's current item, then copies it with receipt position
 * INBOUND_FAILED.
 */
package app.form;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import app.data.ExtensionData;

import app.receipt.MessageItem;
import app.receipt.MessageState;

import zendesk.ui.android.conversation.form.FieldView;
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition;

public final class ReceiptPositionMapper implements Function1 {
    public final int kind;
    public final String value;
    public final FieldView view;

    public ReceiptPositionMapper(String str, FieldView fieldView, int kind) {
        this.kind = kind;
        this.value = str;
        this.view = fieldView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        FieldView fieldView = this.view;
        String str = this.value;
        switch (kind) {
            case 0:
                MessageState messageState = (MessageState) obj;
                int ignored = FieldView.o00o0O;
                Objects.requireNonNull(messageState);
                ExtensionData builder = new ExtensionData(12, (byte) 0);
                // The nested mapper receives builder.message as its input, so kind 1's non-null
                // check applies to that value.
                builder.message = (MessageItem) new ReceiptPositionMapper(str, fieldView, 1).invoke((MessageItem) builder.message);
                return new MessageState(builder);
            default:
                MessageItem messageItem = (MessageItem) obj;
                int alsoIgnored = FieldView.o00o0O;
                Objects.requireNonNull(messageItem);
                Integer firstValue = fieldView.o00Oo0.OooO0O0().Oooooo0();
                Integer secondValue = fieldView.o00Oo0.OooO0O0().Oooooo0();
                // secondValue is passed before firstValue. The item is built with NONE and then
                // copied with INBOUND_FAILED supplied as the position.
                MessageItem item = new MessageItem(str, MessageReceiptPosition.NONE, true, secondValue, firstValue, false);
                return MessageItem.copy$default(item, null, MessageReceiptPosition.INBOUND_FAILED, false, null, null, false, 61);
        }
    }
}
