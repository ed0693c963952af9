/*
 * Builds bullet list items with spans. OooO0O0 drops a zero-length BulletMark at the end of the
 * text, and OooO00o replaces the last such mark with a ListMarginSpan running from the mark to the
 * end of the text. Both methods first start a new line when the text is non-empty and does not
 * already end with one.
 */
package app.richtext.lists;

import android.text.Editable;

import kotlin.text.StringsKt;

import zendesk.core.ui.android.internal.xml.richtext.lists.ListTag;

public final class BulletListTag implements ListTag {
    @Override
    public final void OooO00o(Editable text, int i) {
        if (text.length() > 0 && StringsKt.last(text) != '\n') {
            text.append("\n");
        }

        Object[] spans = text.getSpans(0, text.length(), BulletMark.class);
        spans.getClass();

        Object markSpan = spans.length == 0 ? null : spans[spans.length - 1];
        BulletMark mark = (BulletMark) markSpan;
        if (mark != null) {
            ListMarginSpan listSpan = new ListMarginSpan(i, "•");
            int start = text.getSpanStart(mark);
            text.removeSpan(mark);
            int end = text.length();
            // Example: the mark sits at 6 after "Intro\n", and "Apple" plus the added newline
            // brings the length to 12, so the span covers 6 to 12; an item with no text gets no
            // span, though its mark is still removed.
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

        BulletMark bulletMark = new BulletMark();
        int end = text.length();
        text.setSpan(bulletMark, end, end, 17);
    }
}
