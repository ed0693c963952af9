/*
 * Turns a click on a section adapter's row into the adapter's item click, with the row's position
 * looked up when the click happens.
 */
package clicklistener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter;

/** A section adapter's row click: handed to the adapter's item click listener with the row's position. */
public final class ItemViewClickListener implements View.OnClickListener {
    private final BaseSectionAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    public ItemViewClickListener(BaseSectionAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read on each click rather than stored, so it stays right after rows
        // move. NO_POSITION, or no listener set, drops the click.
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(adapter, view, position);
        }
    }
}
