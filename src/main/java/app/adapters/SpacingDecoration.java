/*
 * Item offsets for a grid of spanCount columns. The horizontal spacing is split so columns get
 * about equal total insets and the outer edges get none, and the vertical spacing is split between
 * neighbouring rows.
 */
package app.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public int verticalSpacing;

    public SpacingDecoration() {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = this.spanCount;
        int spacing = this.spacing;
        int verticalSpacing = this.verticalSpacing;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        // Example with spanCount 2 and spacing 20: column 0 gets left 0 and right 20 - 20/2 = 10;
        // column 1 gets left 10 and right 20 - 40/2 = 0, so the columns sit 20 apart.
        int column = position % spanCount;
        outRect.left = (column * spacing) / spanCount;
        outRect.right = spacing - (((column + 1) * spacing) / spanCount);
        // Every row but the first gets half the vertical spacing on top, every row but the last at the bottom.
        if (position >= spanCount) {
            outRect.top = verticalSpacing / 2;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();
        int rowCount;
        // Rounds up: 5 items in 2 columns give 3 rows.
        if (itemCount % spanCount == 0) {
            rowCount = itemCount / spanCount;
        } else {
            rowCount = itemCount / spanCount + 1;
        }
        position++;
        rowCount--;
        // With 5 items, positions become 1 to 5 and rowCount becomes 2, so items up to 1-based
        // index 4 get a bottom inset and item 5 in the last row does not.
        if (position <= rowCount * spanCount) {
            outRect.bottom = verticalSpacing / 2;
        }
    }

    /**
     * Fixes the grid at two columns.
     */
    public SpacingDecoration(int i, int i2) {
        this.spanCount = 2;
        this.spacing = i;
        this.verticalSpacing = i2;
    }
}
