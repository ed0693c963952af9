/*
 * Serves three kinds of conversation list rows through one adapter delegate class, with the kind
 * fixed at construction: 0 for messages dividers, 1 for status items shown as a typing indicator,
 * and any other value for the load-more row. isForViewType matches an item by its runtime class.
 * onCreateViewHolder inflates a layout and builds the matching holder. onBindViewHolder casts the
 * item and holder back and fills the views. payload has to be set before onCreateViewHolder runs:
 * a MessagingTheme for kinds 0 and 1, a Function0 otherwise.
 */
package app.messaging.ui;

import app.ui.adapter.AdapterDelegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o000O00_2;

import com.zenreno.smart.container.web.WebDispatchFunction;

import app.conversation.state.ConversationViewMapper;

import divider.MessagesDividerState;

import functions.IndexedFunction;

import graphics.DraweeControllerCache;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import app.messaging.items.BaseMessageItem;
import app.messaging.items.LoadMoreContainer;
import app.messaging.items.MessagesDivider;
import app.messaging.items.MessagingTheme;
import app.messaging.items.StatusItem;

import scroll.ScrollController;

import app.ui.state.DataHolder;

import zendesk.messaging.android.internal.model.MessageLogType;
import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.typingindicatorcell.TypingIndicatorCellView;

public final class ConversationAdapterDelegate extends AdapterDelegate {

    public final int kind;
    /**
     * Untyped and mutable, and read only in onCreateViewHolder, where it is cast by kind. A
     * payload of the wrong type fails with ClassCastException when the first holder is created.
     */
    public Object payload;

    public ConversationAdapterDelegate(int i) {
        this.kind = i;
    }

    @Override // app.ui.adapter.AdapterDelegate
    public final boolean isForViewType(Object obj, List list) {
        switch (this.kind) {
            case 0:
                BaseMessageItem item = (BaseMessageItem) obj;
                item.getClass();
                list.getClass();
                return item instanceof MessagesDivider;
            case 1:
                BaseMessageItem item2 = (BaseMessageItem) obj;
                item2.getClass();
                list.getClass();
                return item2 instanceof StatusItem;
            default:
                BaseMessageItem item3 = (BaseMessageItem) obj;
                item3.getClass();
                list.getClass();
                return item3 instanceof LoadMoreContainer;
        }
    }

    @Override // app.ui.adapter.AdapterDelegate
    public final void onBindViewHolder(Object obj, RecyclerView.ViewHolder viewHolderArg, List list) {
        int i = this.kind;
        switch (i) {
            case 0:
                MessagesDivider item = (MessagesDivider) obj;
                MessagesDividerViewHolder viewHolder = (MessagesDividerViewHolder) viewHolderArg;
                item.getClass();
                MessagingTheme messagingTheme = viewHolder.listener;
                MessageLogType v = item.type;
                // Chosen per divider type. New-message dividers use the theme's divider color for
                // both color slots, while timestamp dividers use a context color plus the
                // timestamp color passed through withAlpha with 0.65.
                MessagesDividerState v2;
                switch (v) {
                    case NewMessagesDivider: {
                        int color = messagingTheme.dividerColor;
                        // The text argument is the empty string in both branches; the two branches
                        // differ only in colors and the style constant.
                        v2 = new MessagesDividerState("", Integer.valueOf(color), Integer.valueOf(color), Integer.valueOf(2131886859));
                        break;
                    }
                    case TimeStampDivider: {
                        Context dividerContext = viewHolder.context;
                        int color = messagingTheme.timestampColor;
                        dividerContext.getClass();
                        Integer style = Integer.valueOf(2131886861);
                        v2 = new MessagesDividerState("", Integer.valueOf(ContextCompat.getColor(dividerContext, 2131100941)), DraweeControllerCache.withAlpha(0.65f, color), style);
                        break;
                    }
                    // Any other log type calls o000O00_2.OooO0Oo() and returns without rendering
                    // the divider view.
                    default:
                        o000O00_2.OooO0Oo();
                        return;
                }
                // The item and the chosen state reach the divider view wrapped together in a
                // WebDispatchFunction of kind 21.
                viewHolder.dividerView.OooO0OO(new WebDispatchFunction(21, item, v2));
                return;
            case 1:
                StatusItem item2 = (StatusItem) obj;
                TextMessageViewHolder holder = (TextMessageViewHolder) viewHolderArg;
                item2.getClass();
                // Visibility 8 is View.GONE, which hides the receipt and text views so that only
                // the typing indicator shows.
                holder.receiptView.setVisibility(8);
                holder.textView.setVisibility(8);
                LinearLayout linearLayout = holder.contentLayout;
                // Cleared first because holders are recycled; without this, every bind would add
                // another indicator to the same layout.
                linearLayout.removeAllViews();
                MessagingTheme config = holder.styleConfig;
                Context context = Objects.requireNonNull(linearLayout.getContext());
                TypingIndicatorCellView view = new TypingIndicatorCellView(context, null, 0, 0);
                // The indicator is assembled by hand. Its field is set first, then a style is
                // applied to the theme without overriding attributes already set, then the layout
                // is inflated into the view, and only then are its two renderings applied.
                view.Ooooooo = new DataHolder(new ScrollController(11));
                context.getTheme().applyStyle(2131887148, false);
                View.inflate(context, 2131493169, view);
                view.OooO0OO(new ConversationViewMapper(29));
                view.OooO0OO(new IndexedFunction(config, 2));
                linearLayout.addView(view);
                // -2 is WRAP_CONTENT, so the container shrinks to the indicator's width, and
                // requestLayout makes the change take effect.
                linearLayout.getLayoutParams().width = -2;
                linearLayout.requestLayout();
                String avatarUrl = item2.avatarUrl;
                AvatarImageView avatarView = holder.avatarView;
                // The avatar is rendered from the status item's URL and then shown; 0 is
                // View.VISIBLE.
                avatarView.OooO0OO(new WebDispatchFunction(25, holder, avatarUrl));
                avatarView.setVisibility(0);
                return;
            default:
                LoadMoreContainer item3 = (LoadMoreContainer) obj;
                LoadMoreViewHolder viewHolder2 = (LoadMoreViewHolder) viewHolderArg;
                item3.getClass();
                viewHolder2.loadMoreView.OooO0OO(new WebDispatchFunction(20, viewHolder2, item3));
                return;
        }
    }

    @Override // app.ui.adapter.AdapterDelegate
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (this.kind) {
            case 0:
                // Each branch inflates its own layout without attaching it to the parent, because
                // RecyclerView attaches holder views itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493129, viewGroup, false);
                view.getClass();
                return new MessagesDividerViewHolder(view, Objects.requireNonNull(viewGroup.getContext()), (MessagingTheme) this.payload);
            case 1:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493127, viewGroup, false);
                view2.getClass();
                return new TextMessageViewHolder(view2, (MessagingTheme) this.payload);
            default:
                View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493128, viewGroup, false);
                view3.getClass();
                return new LoadMoreViewHolder(view3, (Function0) this.payload, Objects.requireNonNull(viewGroup.getContext()));
        }
    }
}
