/*
 * Wraps a ScrollController's target, cast to TypingIndicatorCellState, in a final field.
 */
package app.ui.state;

import app.ui.scroll.ScrollController;

public final class DataHolder {

    public final TypingIndicatorCellState data;

    public DataHolder(ScrollController holder) {
        this.data = (TypingIndicatorCellState) holder.target;
    }
}
