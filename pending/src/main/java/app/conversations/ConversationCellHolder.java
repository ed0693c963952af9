/*
 * Holder for conversation rows that keeps the ConversationCellView typed, so binding can render a
 * state on it without casting.
 */
package app.conversations;

import zendesk.ui.android.conversations.cell.ConversationCellView;

public final class ConversationCellHolder
   extends BaseViewHolder
{
   public final ConversationCellView cellView;

   public ConversationCellHolder(ConversationCellView conversationCellView) {
      super(conversationCellView);
      this.cellView = conversationCellView;
   }
}
