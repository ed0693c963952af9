/*
 * Holds one shared BidiFormatter that treats text as right-to-left when it has any strong
 * right-to-left character, and as left-to-right otherwise.
 */
package com.zenreno.smart.refactor.ui.inbox;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;

public final class BidiFormatterHolder extends BaseFormatterHolder {
    public static final BidiFormatter BIDI_FORMATTER = new BidiFormatter.Builder()
            .setTextDirectionHeuristic(TextDirectionHeuristics.ANYRTL_LTR)
            .build();

    /**
     * Passes null to the base holder.
     */
    protected BidiFormatterHolder() {
        super(null);
    }
}
