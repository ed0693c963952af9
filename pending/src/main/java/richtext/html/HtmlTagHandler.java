/*
 * Handles custom tags while Android's Html parser fills an Editable. Tags ordered and unordered
 * push a list object onto tagStack on open and pop it on close, and listitem delegates to the
 * innermost list. A code element is marked by a zero-length span at its start; on close its text
 * is replaced and styled monospace with optional colours. A q element is wrapped in curly quotes.
 */
package richtext.html;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import androidx.core.text.OooO0OO_2;

import kotlin.collections.ArrayDeque;
import kotlin.text.o0OOO0o_2;

import app.util.holder.SharedHolder;

import app.richtext.lists.BulletListTag;
import app.richtext.lists.OrderedListTag;

import org.xml.sax.XMLReader;

import zendesk.core.ui.android.internal.xml.richtext.lists.ListTag;

public final class HtmlTagHandler implements Html.TagHandler {
    public final Integer backgroundColor;
    public final Integer foregroundColor;

    /**
     * Innermost open list is last; items receive size minus one as depth, so a top-level list
     * gives 0.
     */
    public final ArrayDeque<ListTag> tagStack;

    public HtmlTagHandler(Integer number, Integer number2) {
        this.foregroundColor = number;
        this.backgroundColor = number2;
        this.tagStack = new ArrayDeque<>();
    }

    @Override // android.text.Html.TagHandler
    public void handleTag(boolean opening, String str, Editable editable, XMLReader xmlReader) {
        int hashCode = str.hashCode();
        // The hash code narrows the tag name and equals confirms it; these list names match
        // case-sensitively, unlike code and q below.
        if (hashCode != -1207109523) {
            if (hashCode != 504691636) {
                if (hashCode == 1346284721 && str.equals("listitem")) {
                    if (opening) {
                        // A listitem outside any list finds the stack empty, and last() then
                        // throws NoSuchElementException.
                        tagStack.last().OooO0O0(editable);
                    } else {
                        tagStack.last().OooO00o(editable, tagStack.size() - 1);
                    }
                }
            } else if (str.equals("unordered")) {
                if (opening) {
                    tagStack.addLast(new BulletListTag());
                } else {
                    tagStack.removeLast();
                }
            }
        } else if (str.equals("ordered")) {
            if (opening) {
                OrderedListTag orderedListTag = new OrderedListTag();
                orderedListTag.number = 1;
                tagStack.addLast(orderedListTag);
            } else {
                tagStack.removeLast();
            }
        }
        if (str.equalsIgnoreCase("code")) {
            if (opening) {
                int length = editable.length();
                // A zero-length marker at the current end records where the code text starts.
                editable.setSpan(SharedHolder.INSTANCE, length, length, 0);
            } else {
                Object[] spans = editable.getSpans(0, editable.length(), SharedHolder.class);
                // The last marker span gives the start; with no marker the start is -1 and all
                // styling is skipped.
                int start = spans.length == 0 ? -1 : editable.getSpanStart(spans[spans.length - 1]);
                if (start != -1) {
                    editable.removeSpan(SharedHolder.INSTANCE);
                    int length2 = editable.length();
                    // Empty code text (start equals length) gets no replacement or spans.
                    if (start != length2) {
                        String encoded = TextUtils.htmlEncode(editable.subSequence(start, length2).toString());
                        CharSequence decoded = OooO0OO_2.OooO00o(o0OOO0o_2.OoooO00(o0OOO0o_2.OoooO00(encoded, "\\n", "<br>"), "\n", "<br>"), 0);
                        editable.replace(start, length2, decoded);
                        // The end comes from the replacement's length, not the old one: marker at
                        // 4, old end 10 and an 8-character replacement give spans over 4..12.
                        int length3 = decoded.length() + start;
                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not
                        // pick up these styles.
                        editable.setSpan(new TypefaceSpan("monospace"), start, length3, 33);
                        Number number = this.foregroundColor;
                        if (number != null) {
                            editable.setSpan(new ForegroundColorSpan(number.intValue()), start, length3, 33);
                        }
                        Number number2 = this.backgroundColor;
                        if (number2 != null) {
                            editable.setSpan(new BackgroundColorSpan(number2.intValue()), start, length3, 33);
                        }
                    }
                }
            }
        }
        if (str.equalsIgnoreCase("q")) {
            if (opening) {
                editable.append((CharSequence) "“");
            } else {
                editable.append((CharSequence) "”");
            }
        }
    }
}
