/*
 * Supplies the rows of a conversations list. Each item is mapped to a cell type, a view and holder
 * are built for that type, and the item is then bound onto the holder. Conversation rows render a
 * ConversationCellState from AppUtils.bindAvatar, and load-more rows get an IndexedAction. Clicks
 * return through AdapterCallback objects, which call the public onConversationClick and
 * onLoadMoreClick fields.
 */
package app.conversations;

import android.view.ViewGroup;

import androidx.recyclerview.widget.o000O00_2;
import androidx.recyclerview.widget.o000_2;
import androidx.recyclerview.widget.o00O0OOO_2;
import androidx.recyclerview.widget.o0Oo0oo_2;

import com.zenreno.smart.container.web.IndexedAction;

import kotlin.jvm.functions.Function1;

import app.common.base.ConversationActionTarget;
import app.common.base.TimestampedEntity;
import app.common.base.ConversationStateTarget;

import app.network.adapter.ConversationCellState;

import app.util2.AppUtils;

import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListCellViewType;
import zendesk.ui.android.common.loadmore.LoadMoreView;
import zendesk.ui.android.conversations.cell.ConversationCellView;

public final class ConversationsListAdapter extends o000_2 {
   /**
    * The constructor leaves this null, and AdapterCallback invokes it directly, so a click before
    * it is assigned throws NullPointerException.
    */
   public Function1 onConversationClick;
   public Function1 onLoadMoreClick;

   public ConversationsListAdapter(o0Oo0oo_2 diffCallback) {
      super(diffCallback);
   }

   @Override
   public int OooO0OO(int position) {
      // -1 is returned as it is, without reading the list. A ConversationStateTarget item maps to
      // the CONVERSATION ordinal and a ConversationActionTarget item to LOAD_MORE. Any other item
      // calls o000O00_2.OooO0Oo and yields 0.
      if (position == -1) {
          return -1;
      } else {
          int ordinal;
          TimestampedEntity cell = (TimestampedEntity)this.OooO0Oo.OooO0o.get(position);
          if (cell instanceof ConversationStateTarget) {
              ordinal = ConversationsListCellViewType.CONVERSATION.ordinal();
          } else if (cell instanceof ConversationActionTarget) {
              ordinal = ConversationsListCellViewType.LOAD_MORE.ordinal();
          } else {
             o000O00_2.OooO0Oo();
             ordinal = 0;
          }
          return ordinal;
      }
   }

   @Override
   public void OooO0o(o00O0OOO_2 holder, int position) {
      // The two checks are independent; a holder matches at most one, and a holder of neither type
      // is left unbound.
      if (holder instanceof ConversationCellHolder) {
          ConversationCellHolder cellHolder = (ConversationCellHolder) holder;
          Object item = this.OooO0Oo.OooO0o.get(position);
          
          // Type 2 falls into AdapterCallback's default branch, so it also reaches
          // onConversationClick. The item is cast to ConversationStateTarget, so any other item
          // type throws ClassCastException.
          AdapterCallback adapterCallback = new AdapterCallback(this, 2);
          ConversationCellState state = AppUtils.bindAvatar((ConversationStateTarget) item, holder.OooO00o_3, adapterCallback);
          cellHolder.cellView.OooOOo0(state);
          
      }
      if (holder instanceof LoadMoreViewHolder) {
          LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder)holder;
          Object item2 = this.OooO0Oo.OooO0o.get(position);
          ConversationActionTarget newState = (ConversationActionTarget) item2;
          loadMoreViewHolder.loadMoreView.OooO0OO(new IndexedAction(27, loadMoreViewHolder, newState));
      }
   }

   @Override
   public o00O0OOO_2 OooO0oo(ViewGroup viewGroup, int position) {
      // The int is the view type returned above, used as an index into the enum values, so within
      // range the ordinal equals it. -1 or an index past the end throws
      // ArrayIndexOutOfBoundsException.
      int ordinal = ConversationsListCellViewType.values()[position].ordinal();
      ConversationsListCellViewType conversationsListCellViewType = ConversationsListCellViewType.CONVERSATION;
      if (ordinal == conversationsListCellViewType.ordinal()) {
         AdapterCallback callback = new AdapterCallback(this, 0);
         ConversationCellView cellView = new ConversationCellView(viewGroup.getContext());
         ConversationCellState state = AppUtils.bindAvatar(null, viewGroup, callback);
         cellView.OooOOo0(state);
         return new ConversationCellHolder(cellView);
      } else {
         // Every type other than CONVERSATION gets a load-more row, sized -1 wide (MATCH_PARENT)
         // and -2 high (WRAP_CONTENT).
         LoadMoreView loadMoreView = new LoadMoreView(viewGroup.getContext(), null, 0, 0, 14, null);
         AdapterCallback loadMoreCallback = new AdapterCallback(this, 1);
         loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
         return new LoadMoreViewHolder(loadMoreView, loadMoreCallback);
      }
   }
}
