/*
 * Caps an editable text at maxLength characters, counting the existing text minus the range being
 * replaced. Input that fits passes unchanged and runs onBlocked. Input that overflows runs
 * onOverflow and is cut to fit, or dropped when no room is left.
 */
package app.text.filter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.functions.Function0;

public final class LengthLimitFilter implements InputFilter {
    public final int maxLength;
    public final Function0 onOverflow;
    public final Function0 onBlocked;

    public LengthLimitFilter(int maxLength, Function0 onOverflow, Function0 onBlocked) {
        this.maxLength = maxLength;
        this.onOverflow = onOverflow;
        this.onBlocked = onBlocked;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        int destLength = spanned.length();
        int keptLength = destLength - (dend - dstart);
        int remaining = this.maxLength - keptLength;
        // With max 10, a 12-character field and a 2-character replaced range, 10 are kept, so 0
        // remain and the input is rejected.
        if (remaining <= 0) {
            this.onOverflow.invoke();
            return "";
        } else if (remaining >= end - start) {
            this.onBlocked.invoke();
            return null;
        } else {
            this.onOverflow.invoke();
            // With max 10, 8 kept and 5 characters inserted from start 0, remaining is 2, so the
            // cut ends at 2.
            int cutEnd = remaining + start;
            int lastIndex = cutEnd - 1;
            // Do not split a surrogate pair at the cut point
            if (Character.isHighSurrogate(charSequence.charAt(lastIndex))) {
                cutEnd--;
                // A single high surrogate at the cut leaves nothing to insert, so an empty string
                // is returned.
                if (cutEnd == start) {
                    return "";
                }
            }
            return charSequence.subSequence(start, cutEnd);
        }
    }
}
