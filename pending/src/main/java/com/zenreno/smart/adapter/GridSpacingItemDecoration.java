/*
 * Sets item offsets for a grid list so that columns are split by a fixed horizontal gap and rows
 * by a vertical gap, with no added space on the outer left, right, top or bottom edges. The
 * one-argument constructor fixes the column count at 11 and uses one gap for both directions,
 * while the two-argument constructor fixes it at 2 and takes separate gaps.
 */
package com.zenreno.smart.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o000O00O_2;
import androidx.recyclerview.widget.o000OO00_2;
import androidx.recyclerview.widget.o00O0OO0_2;
import androidx.recyclerview.widget.o00O0_2;

public final class GridSpacingItemDecoration extends o000OO00_2 {
    public final int spanCount;
    public final int spacing;
    public final int verticalSpacing;
    public GridSpacingItemDecoration(int spacing){
        this.spanCount = 11;
        this.spacing = spacing;
        this.verticalSpacing = spacing;
    }
    public GridSpacingItemDecoration(int spacing, int verticalSpacing){
        this.spanCount = 2;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
    }

    // Spreads the horizontal spacing evenly over the columns; half the vertical spacing above and below inner rows.
    @Override
    public final void OooO0o(Rect outRect, View view, RecyclerView parent, o00O0_2 state) {
        com.google.android.gms.internal.maps.OooOo00_2.OooOOO0(outRect, "outRect");
        com.google.android.gms.internal.maps.OooOo00_2.OooOOO0(view, "view");
        com.google.android.gms.internal.maps.OooOo00_2.OooOOO0(parent, "parent");
        com.google.android.gms.internal.maps.OooOo00_2.OooOOO0(state, "state");

        o00O0OO0_2 viewHolder = RecyclerView.Oooo0oO(view);
        int position = (viewHolder != null) ? viewHolder.OooO0OO() : -1;
        // When no view holder is found, position is -1, and Java's remainder keeps the sign, so
        // column becomes -1.
        int column = position % spanCount;

        // With spanCount 2 and spacing 20, column 0 gets left 0 and right 10, and column 1 gets
        // left 10 and right 0, so every gap between columns adds up to 20.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing / 2;
        }
        o000O00O_2 adapter = parent.getAdapter();
        com.google.android.gms.internal.maps.OooOo00_2.OooOO0(adapter);
        int itemCount = adapter.OooO00o();
        // Rounds the row count up, so 5 items in 2 columns give 3 rows.
        int rowCount = (itemCount % spanCount == 0) ? (itemCount / spanCount) : (itemCount / spanCount + 1);
        // Only items before the last row get a bottom offset: with 5 items and 3 rows, positions 0
        // to 3 pass because position + 1 <= 4, and position 4 does not.
        if (position + 1 <= (rowCount - 1) * spanCount) {
            outRect.bottom = verticalSpacing / 2;
        }
    }
}
