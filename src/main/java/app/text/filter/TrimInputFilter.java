/*
 * Trims leading and trailing whitespace from input typed into an empty field; once the field holds
 * any text, input passes through unchanged.
 */
package app.text.filter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class TrimInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() == 0) {
            return StringsKt.trim(source);
        }
        return source;
    }
}
