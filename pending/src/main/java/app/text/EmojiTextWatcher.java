/*
 * Reprocesses a TextView's emoji text after a callback. OooO0O0 posts this object to the view's
 * handler, and run then replaces the view's text with the processed text. Both the view and the
 * filter are held weakly, so a pending callback does not keep either alive. run works only while
 * the filter is still installed on the view and the view is attached.
 */
package app.text;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.OooOo_2;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher extends androidx.emoji2.text.OooOo00_2 implements Runnable {

    public final WeakReference textViewRef;
    public final WeakReference filterRef;

    public EmojiTextWatcher(
            TextView textView,
            EmojiInputFilter emojiInputFilter
    ) {
        this.textViewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(emojiInputFilter);
    }

    @Override
    public final void OooO0O0() {
        Handler handler;
        TextView textView = (TextView) textViewRef.get();
        // With no handler, nothing is posted and the callback is dropped.
        if (textView != null && (handler = textView.getHandler()) != null) {
            handler.post(this);
        }
    }

    @Override
    public final void run() {
        TextView textView = (TextView) textViewRef.get();
        InputFilter inputFilter = (InputFilter) filterRef.get();
        // Either reference may have been cleared since construction, in which case nothing
        // happens.
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters == null) {
                return;
            }
            int i = 0;
            while (true) {
                if (i >= filters.length) {
                    return;
                }
                // The filter is matched by identity. If it was removed from the view, the loop
                // ends without reprocessing.
                if (filters[i] == inputFilter) {
                    if (!textView.isAttachedToWindow()) {
                        return;
                    }
                    CharSequence text = textView.getText();
                    OooOo_2 processor = OooOo_2.OooO00o();
                    // Runs over the whole text, from 0 to its length, with length 0 when the text
                    // is null.
                    CharSequence text2 = processor.OooO0oO(0, text == null ? 0 : text.length(), 0, text);
                    // Getting the same object back is taken to mean there is nothing to replace,
                    // so setText is skipped.
                    if (text == text2) {
                        return;
                    }
                    // Both ends are read from the processed text before setText, so the restore
                    // below uses its positions.
                    int selectionStart = Selection.getSelectionStart(text2);
                    int selectionEnd = Selection.getSelectionEnd(text2);
                    textView.setText(text2);
                    if (text2 instanceof Spannable) {
                        Spannable spannable = (Spannable) text2;
                        // If both ends are valid the range is restored. If only one is valid the
                        // caret goes there, and if neither is valid the selection is left alone.
                        if (selectionStart < 0 || selectionEnd < 0) {
                            if (selectionStart >= 0) {
                                Selection.setSelection(spannable, selectionStart);
                                return;
                            } else if (selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionEnd);
                                return;
                            } else {
                                return;
                            }
                        }
                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                        return;
                    }
                    return;
                }
                i++;
            }
        }
    }
}
