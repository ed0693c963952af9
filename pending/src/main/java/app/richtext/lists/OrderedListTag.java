/*
 * Builds numbered list items with spans. OooO0O0 places an OrderedMark holding the current counter
 * at the end of the text and then increments the counter, and OooO00o turns the last OrderedMark
 * into a ListMarginSpan whose marker is that number followed by a dot. Both methods first add a
 * newline when the text is non-empty and does not end with one.
 */
package app.richtext.lists;

import android.text.Editable;

import kotlin.text.StringsKt;

import zendesk.core.ui.android.internal.xml.richtext.lists.ListTag;

public final class OrderedListTag implements ListTag {
    /**
     * Shared by every item on this instance; it goes up by one per OooO0O0 call and is not reset
     * here.
     */
    public int counter;

    @Override
    public final void OooO00o(Editable text, int i) {
        if (text.length() > 0 && StringsKt.last(text) != '\n') {
            text.append("\n");
        }

        Object[] spans = text.getSpans(0, text.length(), OrderedMark.class);
        spans.getClass();

        Object lastSpan = spans.length == 0 ? null : spans[spans.length - 1];
        OrderedMark mark = (OrderedMark) lastSpan;
        if (mark != null) {
            // Example: a mark holding 3 yields the marker "3.".
            ListMarginSpan listSpan = new ListMarginSpan(i, mark.number + ".");
            int start = text.getSpanStart(mark);
            text.removeSpan(mark);
            int end = text.length();
            if (start != end) {
                text.setSpan(listSpan, start, end, 33);
            }
        }
    }

    @Override
    public final void OooO0O0(Editable text) {
        if (text.length() > 0 && StringsKt.last(text) != '\n') {
            text.append("\n");
        }

        OrderedMark orderedMark = new OrderedMark(counter);
        int end = text.length();
        text.setSpan(orderedMark, end, end, 17);

        counter = counter + 1;
    }
}
