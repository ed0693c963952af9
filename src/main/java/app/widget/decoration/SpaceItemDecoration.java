/*
 * Spaces RecyclerView items horizontally: each item gets half the spacing dimension on sides
 * facing a neighbour and none on its outer edge, so the first and last items sit flush. In
 * right-to-left layouts the left and right roles swap.
 */
package app.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean isRtl = false;
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int itemPosition;
        if (holder != null) {
            itemPosition = holder.getAbsoluteAdapterPosition();
        } else {
            // Position -1 matches neither edge unless the item count is 0, so such a view normally
            // gets half spacing on both sides.
            itemPosition = -1;
        }
        int itemCount = state.getItemCount();
        if (view.getContext().getResources().getConfiguration().getLayoutDirection() == 1) {
            isRtl = true;
        }
        // getDimension returns pixels as a float; with 16 px each inner side gets 8, making 16
        // between neighbours, and 15 truncates to 7 per side.
        float space = view.getContext().getResources().getDimension(2131166156);
        if (isRtl) {
            if (itemPosition == itemCount - 1) {
                outRect.left = (int) 0.0f;
            } else {
                outRect.left = (int) (space / 2);
            }
            if (itemPosition == 0) {
                outRect.right = (int) 0.0f;
                return;
            } else {
                outRect.right = (int) (space / 2);
                return;
            }
        }
        if (itemPosition == itemCount - 1) {
            outRect.right = (int) 0.0f;
        } else {
            outRect.right = (int) (space / 2);
        }
        if (itemPosition == 0) {
            outRect.left = (int) 0.0f;
        } else {
            outRect.left = (int) (space / 2);
        }
    }

}
