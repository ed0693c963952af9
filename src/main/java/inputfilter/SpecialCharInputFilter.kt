package inputfilter

import android.text.InputFilter
import android.text.Spanned

/** Leaves out of typed text the characters that are no letters, digits, punctuation or spaces: emoji, symbols and controls. */
class SpecialCharInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var i = start
        while (i < end) {
            val cp = Character.codePointAt(source, i)
            val type = Character.getType(cp)
            val special = Character.isSupplementaryCodePoint(cp) || Character.isISOControl(cp) ||
                type == Character.OTHER_SYMBOL.toInt() || type == Character.PRIVATE_USE.toInt() || type == Character.SURROGATE.toInt()
            if (!special) kept.appendCodePoint(cp)
            i += Character.charCount(cp)
        }
        return if (kept.length == end - start) null else kept
    }
}
