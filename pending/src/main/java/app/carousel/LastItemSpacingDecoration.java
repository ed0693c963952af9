/*
 * Adds a fixed horizontal gap after the last item of a RecyclerView. The gap goes on the right
 * edge when isRtl is true and on the left edge otherwise, and other items get no offset.
 */
package app.carousel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final Context context;
    public boolean isRtl;
    /**
     * Pixel size read once from resources in the constructor.
     */
    public final int spacing;

    public LastItemSpacingDecoration(Context context) {
        this.context = context;
        this.spacing = this.context.getResources().getDimensionPixelSize(2131166243);
        // Starts true, so the gap goes on the right until the flag is changed.
        isRtl = true;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.getClass();
        view.getClass();
        state.getClass();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            RecyclerView.ViewHolder holder = RecyclerView.Oooo0o(view);
            // With no holder, -1 is used so the view does not count as the last item.
            int position = holder != null ? holder.OooO0O0() : -1;
            // With five items only position 4 gets the offset. The rect is left as passed for the
            // rest.
            if (position == adapter.getItemCount() - 1) {
                int i = spacing;
                if (isRtl) {
                    rect.right = i;
                } else {
                    rect.left = i;
                }
            }
        }
    }
}
