/*
 * Rebuilds a TextCellRendering for a text message row. invoke copies the incoming click handler
 * and state into a new TextCellBuilder. It then replaces the state with the output of a
 * MessageStateMapper built from the stored item, cell view, resources and fifteen int values.
 * Finally it replaces every callback with adapters that wrap the stored handlers. The int values
 * pass through unchanged and by position, so their order in this constructor and in
 * MessageStateMapper's has to match.
 */
package app.messaging.ui;

import com.zenreno.smart.container.web.WebDispatchFunction;
import com.zenreno.smart.refactor.data.repo.product.MultiActionFunction;

import functions.IndexedFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.messaging.items.TextMessageContainer;

import rendering.TextCellBuilder;

import textcell.MessageCellState;
import textcell.TextCellRendering;

import zendesk.messaging.android.internal.UriHandler;
import zendesk.ui.android.conversation.textcell.TextCellView;

public final class MessageListMapper implements Function1 {
    public final int actionColor;
    public final int actionHeight;
    public final int actionTint;
    public final int actionWidth;
    public final int captionSize;
    public final int columnCount;
    public final int iconMargin;
    public final int iconSize;
    public final MessageImageLoader imageLoader;
    public final int innerSpacing;
    public final TextMessageContainer item;
    public final Function2 onAction;
    public final Function1 onClick;
    public final WebDispatchFunction onDismiss;
    public final WebDispatchFunction onLongClick;
    public final CallbackAdapter onRetry;
    public final int outerSpacing;
    public final int rowIndex;
    public final MessageViewHolder2 resources;
    public final int sectionIndex;
    public final int spacing;
    public final int subtitleSize;
    public final TextCellView textCell;
    public final int titleSize;
    public final UriHandler uriHandler;

    /**
     * Parameters map by position: function1 becomes onClick, function12 onLongClick, function13
     * onDismiss and function14 onAction. The field names follow this mapping, not the numbering of
     * the parameters.
     */
    public MessageListMapper(TextMessageContainer textMessageContainer, int i, int i2, int i3, int i4, int i5, int i6, TextCellView textCellView, MessageViewHolder2 messageViewHolder2, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, Function1 function1, WebDispatchFunction function12, WebDispatchFunction function13, UriHandler uriHandler, MessageImageLoader messageImageLoader, CallbackAdapter callbackAdapter, Function2 function14) {
        this.item = textMessageContainer;
        this.sectionIndex = i;
        this.rowIndex = i2;
        this.columnCount = i3;
        this.spacing = i4;
        this.innerSpacing = i5;
        this.outerSpacing = i6;
        this.textCell = textCellView;
        this.resources = messageViewHolder2;
        this.iconSize = i7;
        this.iconMargin = i8;
        this.titleSize = i9;
        this.subtitleSize = i10;
        this.captionSize = i11;
        this.actionWidth = i12;
        this.actionHeight = i13;
        this.actionColor = i14;
        this.actionTint = i15;
        this.onLongClick = function12;
        this.onClick = function1;
        this.onDismiss = function13;
        this.uriHandler = uriHandler;
        this.imageLoader = messageImageLoader;
        this.onRetry = callbackAdapter;
        this.onAction = function14;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TextCellRendering rendering = (TextCellRendering) obj;
        rendering.getClass();
        TextCellBuilder builder = new TextCellBuilder();
        // Seeding the builder from the incoming rendering gives it starting values. Both are
        // overwritten below, and the incoming state is still read as the mapper's input.
        builder.onClick = rendering.onClick;
        MessageCellState state = rendering.state;
        builder.state = state;
        TextMessageContainer textMessageContainer = this.item;
        int i = this.sectionIndex;
        int i2 = this.rowIndex;
        int i3 = this.columnCount;
        int i4 = this.spacing;
        int i5 = this.innerSpacing;
        int i6 = this.outerSpacing;
        TextCellView textCellView = this.textCell;
        MessageViewHolder2 messageViewHolder2 = this.resources;
        int i7 = this.iconSize;
        int i8 = this.iconMargin;
        int i9 = this.titleSize;
        int i10 = this.subtitleSize;
        int i11 = this.captionSize;
        int i12 = this.actionWidth;
        int i13 = this.actionHeight;
        int i14 = this.actionColor;
        int i15 = this.actionTint;
        MessageStateMapper function1 = new MessageStateMapper(textMessageContainer, i, i2, i3, i4, i5, i6, textCellView, messageViewHolder2, i7, i8, i9, i10, i11, i12, i13, i14, i15);
        // The incoming state is transformed once by MessageStateMapper, which receives every
        // stored layout value on each call.
        builder.state = (MessageCellState) function1.invoke(state);
        // Click and long-click each wrap the item with two handlers, told apart by kind 6 and kind
        // 7. onClick appears in both pairs, first in one and second in the other.
        builder.onClick = new MultiActionFunction(this.item, 6, this.onClick, this.onLongClick);
        builder.onLongClick = new MultiActionFunction(this.item, 7, this.onDismiss, this.onClick);
        // Link clicks go through the resources holder and the URI handler. Image loading, retry
        // and action each wrap one stored handler, so every invoke creates fresh adapter objects.
        builder.onLinkClick = new UrlClickHandler(this.resources, this.uriHandler, 1);
        builder.onLoadImage = new androidx.sqlite.db.framework.OooO0O0_2(this.imageLoader, 2);
        builder.onRetry = new IndexedFunction(this.onRetry, 1);
        builder.onAction = new StringPairAdapter(this.onAction, 1);
        // The result is a new rendering built from the builder; invoke never writes to the
        // rendering it was given.
        return new TextCellRendering(builder);
    }
}
