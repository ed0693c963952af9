// Cut out of LinkClickableSpan.kt: its chat-SDK branch (variant 1), a link in a conversation's text cell
// (zendesk.ui.android's TextCellView, whose SDK UI is in no file); the NPS dialog uses variant 0 only.
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import zendesk.ui.android.conversation.textcell.TextCellView

  constructor(viewHolder: TextCellView, linkText: String, linkUrl: URLSpan) {
    variant = 1
    source = viewHolder
    payload = linkText
    viewModel = linkUrl
  }

      1 -> {
        val listener = (source as TextCellView).ooOO.OooO0O0
        // A set listener receives the link text; otherwise the URLSpan's default click handling
        // runs.
        if (listener != null) {
          listener.invoke(payload as String)
        } else {
          (viewModel as URLSpan).onClick(p1)
        }
      }
      1 -> super.updateDrawState(ds)
